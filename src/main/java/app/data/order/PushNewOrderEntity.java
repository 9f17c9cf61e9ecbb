package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * A push of new orders.
 */
@JsonNullPolicy
public class PushNewOrderEntity extends OrderPushEntity {

    @JsonField("orderIds")
    public List<String> orderIds;
}
