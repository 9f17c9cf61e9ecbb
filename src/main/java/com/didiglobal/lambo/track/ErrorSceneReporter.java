/*
 * Contract for reporting an error by scene, tag, code and extra attributes.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface ErrorSceneReporter {

    void reportErrorScene(String scene, String tag, String code, Map<String, Object> extra);
}
