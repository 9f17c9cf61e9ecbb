/*
 * Contract for network trackers: record an event with error details under a trace name.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface NetTraceable {

    void track(String eventName, Map<String, Object> params, NetErrorInfo netErrorInfo);

    String getTraceName();

}
