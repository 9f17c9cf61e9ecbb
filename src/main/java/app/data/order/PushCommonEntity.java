package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * The header every live-connection push carries: the platform it is meant for and its shop.
 */
@JsonNullPolicy
public class PushCommonEntity {

    @JsonField("osType")
    public int osType = -1;

    @JsonField("shopId")
    public String shopId = "";
}
