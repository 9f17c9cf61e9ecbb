/*
 * Holds one shared ErrorSceneReporter, created eagerly as an ErrorSceneTracker, in a public static
 * field that the getter returns as is.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.ErrorSceneReporter;
import com.didiglobal.lambo.track.ErrorSceneTracker;

/**
 * 异常场景事件跟踪器持有者
 *
 * @deprecated 废弃
 */
@Deprecated
public class TrackerHolder {

    /**
     * 异常场景事件跟踪器
     */
    public static ErrorSceneReporter tracker = new ErrorSceneTracker();

    /**
     * 获取异常场景事件跟踪器
     *
     * @return 异常场景事件跟踪器
     */
    public static ErrorSceneReporter getTracker() {
        return tracker;
    }
}
