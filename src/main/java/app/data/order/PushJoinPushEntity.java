package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * The answer to /push/joinpush.
 */
@JsonNullPolicy
public class PushJoinPushEntity {

    @JsonField("result")
    public boolean result;
}
