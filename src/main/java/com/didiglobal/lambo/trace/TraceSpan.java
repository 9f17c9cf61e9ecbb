/*
 * A span record assembled through its nested Builder. Each setter writes one field on a single
 * TraceSpan and returns the builder for chaining, and build hands back that same object.
 */
package com.didiglobal.lambo.trace;

import androidx.annotation.NonNull;

import java.util.Map;

import util.IdGenerator;
import util.MonotonicClock;

public class TraceSpan {

    public String logType; // 日志类型
    public int logLevel; // 日志等级
    public String spanName; // 操作名称
    public String spanDesc; // 描述
    public Map<String, Object> spanAttr;  // 数据扩展
    /**
     * traceId and startTime are fixed when the TraceSpan is constructed, which happens when the
     * Builder is created, not when build is called. startTime takes the value from
     * MonotonicClock.nowMicros.
     */
    public final String traceId = IdGenerator.newShortId();
    public long startTime = MonotonicClock.nowMicros(); // 开始时间

    public static final class Builder {
        private final TraceSpan traceSpan;

        public Builder() {
            traceSpan = new TraceSpan();
        }

        /**
         * Every call returns the same instance, so setter calls made after build still change a
         * span already handed out.
         */
        public TraceSpan build() {
            return traceSpan;
        }

        public Builder setLogLevel(int logLevel) {
            traceSpan.logLevel = logLevel;
            return this;
        }

        public Builder setLogType(String logType) {
            traceSpan.logType = logType;
            return this;
        }

        public Builder setSpanAttr(Map<String, Object> spanAttr) {
            traceSpan.spanAttr = spanAttr;
            return this;
        }

        public Builder setSpanDesc(String spanDesc) {
            traceSpan.spanDesc = spanDesc;
            return this;
        }

        public Builder setSpanName(@NonNull String spanName) {
            // 操作标识
            traceSpan.spanName = spanName;
            return this;
        }
    }
}
