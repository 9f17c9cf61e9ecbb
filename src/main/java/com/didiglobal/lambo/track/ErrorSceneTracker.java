/*
 * Reports an error scene as an "error_scene" span at level 1000 with no trace name, passing the
 * scene details as the extra that reportSpan stores under "lm_errsc_info".
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

public class ErrorSceneTracker implements ErrorSceneReporter {
    @Override
    public void reportErrorScene(String scene, String tag, String code, Map<String, Object> extra) {
        final TraceSpan span = new TraceSpan.Builder()
                .setLogType("error_scene")
                .setLogLevel(1000)
                .build();
        final ErrorSceneInfo info = new ErrorSceneInfo(scene, tag, code, extra);
        TrackManager.getInstance().sendNetSpan(null,span, info);
    }
}
