/*
 * Callback interface that receives the Throwable behind a failed load.
 */
package loading;

/**
 * 加载失败的监听
 */

public interface LoadFailureListener {
    void onLoadFailure(Throwable throwable);
}
