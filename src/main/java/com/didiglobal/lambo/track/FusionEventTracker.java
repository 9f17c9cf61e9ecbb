/*
 * Single-method contract for recording a named fusion event with parameters.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface FusionEventTracker {

    void track(String eventName, Map<String, Object> params);

}
