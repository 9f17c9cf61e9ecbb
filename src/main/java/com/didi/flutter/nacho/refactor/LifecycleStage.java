/*
 * Lists page or business lifecycle stages. getAllStages returns a new array on each call, in
 * declaration order.
 */
package com.didi.flutter.nacho.refactor;

/*
 * 页面或业务生命周期阶段
 */
public enum LifecycleStage {
    ON_CREATE,
    ON_START,
    ON_RE_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    LifecycleStage() {
    }

    public static LifecycleStage[] getAllStages() {
        return new LifecycleStage[]{ON_CREATE, ON_START, ON_RE_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY};
    }
}
