package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * A push that the platform took the shop offline, with the time it may open again.
 */
@JsonNullPolicy
public class PushFirstOrderUnreceivedEntity extends PushCommonEntity {

    @JsonField("openTimeStr")
    public String openTimeStr = "";

    @JsonField("text")
    public String text = "";
}
