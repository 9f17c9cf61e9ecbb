package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * Push sent when an order is cancelled; type tells who cancelled it ("1" the system, "2" the
 * customer).
 */
@JsonNullPolicy
public class OrderCanceledMessage extends OrderPushEntity {

    @JsonField("type")
    public String type = "";
}
