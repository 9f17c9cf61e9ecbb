package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * The long-connection ticket and the app id it was issued for.
 */
@JsonNullPolicy
public class PushTicketEntity {

    @JsonField("appid")
    public int appid;

    @JsonField("ticket")
    public String ticket;
}
