package omega.bridge;

/**
 * 1、dispose 释放资源。
 * 2、通道层调用dispose方法，同步执行。
 */
public interface CallbackDisposer {
    /**
     * Called synchronously from the dispose channel handler, before the entry is removed.
     */
    void dispose(CallbackEntry cb);
}
