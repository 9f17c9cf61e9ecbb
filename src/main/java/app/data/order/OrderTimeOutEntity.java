package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * A push that an order was not taken in time; type tells which case.
 */
@JsonNullPolicy
public class OrderTimeOutEntity {

    @JsonField("type")
    public int type = -1;
}
