package app.data.order;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * The shop's state as the push polling returns it.
 */
@JsonNullPolicy
public class PushPollingEntity {

    @JsonField("result")
    public boolean result;

    @JsonField("bizStatus")
    public int bizStatus = -1;

    @JsonField("shopOnlineStatus")
    public int shopOnlineStatus = -1;

    @JsonField("sysStatus")
    public int sysStatus = -1;

    @JsonField("busyState")
    public int busyState = -1;

    @JsonField("suspendTime")
    public String suspendTime = "0";
}
