package httpparams;

import java.util.TimeZone;

/**
 * The time zone of the device.
 */
public class ExtraParamPair extends ParamPair {

    @Override
    public String getKey() {
        return "Timezone";
    }

    @Override
    public String getValue() {
        return TimeZone.getDefault().getID();
    }
}
