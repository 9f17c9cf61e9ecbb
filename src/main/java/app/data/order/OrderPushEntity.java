package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * A push about the orders of a shop, with the text it shows.
 */
@JsonNullPolicy
public class OrderPushEntity {

    @JsonField("text")
    public String text = "";

    @JsonField("shopId")
    public String shopId = "";
}
