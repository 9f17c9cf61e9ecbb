package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * An order push shown as a light notification.
 */
@JsonNullPolicy
public class LightNtfData extends OrderPushEntity {

    @JsonField("orderId")
    public String orderId = "";

    @JsonField("orderStatus")
    public int orderStatus = -1;

    @JsonField("title")
    public String title = "";

    @JsonField("msg")
    public String msg = "";
}
