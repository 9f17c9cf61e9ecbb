/*
 * Entry point for tracing. getTracer returns one shared Tracker2, a BaseTracker created at class
 * load. createTrace builds a new AbstractTracker on each call, whose getTraceName returns the
 * given name.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.AbstractTracker;
import com.didiglobal.lambo.track.BaseTracker;
import com.didiglobal.lambo.track.TraceSession;
import com.didiglobal.lambo.track.Tracker2;

/**
 * 从这里开始
 */
public class Lambo {
    public static Tracker2 tracer = new BaseTracker();


    /**
     * 获取Tracer实例
     */
    public static Tracker2 getTracer() {
        return tracer;
    }

    /**
     * 创建trace
     *
     * @param traceName trace name
     * @return trace
     */
    public static TraceSession createTrace(String traceName) {
        AbstractTracker tracker = new AbstractTracker() {
            @Override
            public String getTraceName() {
                return traceName;
            }
        };
        return tracker;
    }
}
