package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * A push that a shop restarted.
 */
@JsonNullPolicy
public class PushShopRestartEntity {

    @JsonField("shopId")
    public String shopId = "";
}
