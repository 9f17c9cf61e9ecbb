package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * The answer to /push/switch.
 */
@JsonNullPolicy
public class PushSwitchEntity {

    @JsonField("result")
    public boolean result;
}
