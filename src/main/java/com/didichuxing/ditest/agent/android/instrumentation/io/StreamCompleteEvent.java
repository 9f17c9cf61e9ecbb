package com.didichuxing.ditest.agent.android.instrumentation.io;

import java.util.EventObject;

/**
 * 流完成事件
 */
public final class StreamCompleteEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final long bytes;
    private final Exception exception;

    /**
     * 构造流完成事件
     *
     * @param source 源
     * @param bytes  字节数
     */
    public StreamCompleteEvent(Object source, long bytes) {
        // No exception means the stream finished normally, so hasException returns false.
        this(source, bytes, null);
    }

    /**
     * 构造流完成事件
     *
     * @param source    源
     * @param bytes     字节数
     * @param exception 异常
     */
    public StreamCompleteEvent(Object source, long bytes, Exception exception) {
        super(source);
        this.bytes = bytes;
        this.exception = exception;
    }

    /**
     * 获取字节数
     *
     * @return 字节数
     */
    public long getBytes() {
        return bytes;
    }

    /**
     * 获取异常
     *
     * @return 异常
     */
    public Exception getException() {
        return exception;
    }

    /**
     * 是否有异常
     *
     * @return true/false
     */
    public boolean hasException() {
        // True only when the three-argument constructor received a non-null exception.
        return exception != null;
    }
}
