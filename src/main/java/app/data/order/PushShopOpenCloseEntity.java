package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * A push that a shop opened or closed, with its new business status.
 */
@JsonNullPolicy
public class PushShopOpenCloseEntity {

    @JsonField("type")
    public String type = "";

    @JsonField("shopId")
    public String shopId = "";

    @JsonField("bizStatus")
    public int bizStatus = -1;
}
