/*
 * Single-method contract for recording a named event with a parameter map.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface BlankEventTracker {

    void track(String eventName, Map<String, Object> params);

}
