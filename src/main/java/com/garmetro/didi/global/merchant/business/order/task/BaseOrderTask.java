/*
 * Base class for order tasks run in a serial queue. The work-thread step calls execute(), turns
 * any thrown exception into an MRpcException, and then runs the success or error hook on that same
 * thread. The main-thread step then passes the stored data or exception to the optional callback.
 * onCancel sets a flag that stops the hooks and posts a failure to the callback on the main
 * looper. The constructor calls getTag() before subclass fields are assigned, so getTag must not
 * depend on them.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import android.os.Handler;
import android.os.Looper;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.nova.assembly.serial.SerialTask;
import com.garmetro.didi.global.merchant.business.order.util.OrderLogger;

public abstract class BaseOrderTask<T> extends SerialTask {
    protected OrderLogger mLogger;

    private T mData;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MRpcException mException;
    private boolean mIsCanceled;
    private BaseRpcCallback<T> mCallback;

    public BaseOrderTask() {
        mLogger = OrderLogger.forTag("OrderTaskTAG " + getTag());
    }

    public BaseOrderTask(BaseRpcCallback<T> listener) {
        this();
        mCallback = listener;
    }

    public abstract T execute();

    public abstract String getTag();

    @Override
    public void onWorkThread() {
        try {
            mData = execute();
        } catch (Exception e) {
            // Every exception type is normalized here, so onProcessException and the callback only
            // ever see MRpcException.
            mException = ExceptionUtil.toMRpcException(e);
            // A cancellation raised as an exception skips both hooks, but mException stays set.
            if (ExceptionUtil.isCancelled(mException)) {
                return;
            }
        }
        // The flag set by onCancel stops the hooks even when execute finished normally.
        if (mIsCanceled) {
            return;
        }

        if (mException != null) { // 网络请求处理失败
            onProcessException(mException);
        } else { // 网络请求处理成功
            onProcessData(mData);
        }
    }

    @Override
    public void onMainThread() {
        if (mException != null) {
            if (mCallback != null) {
                mCallback.onFailure(mException);
            }
        } else {
            if (mCallback != null) {
                mCallback.onSuccess(mData);
            }
        }
    }

    @Override
    public void onCancel() {
        mLogger.logInfo("onCancel " + getCategory());
        mIsCanceled = true;
        if (mCallback != null && mHandler != null) {
            // The callback gets a failure with code -1 and message "Cancel", posted to the main
            // looper rather than called on the canceling thread.
            mHandler.post(() -> mCallback.onFailure(new MRpcException(-1, "Cancel")));
        }
    }

    public void onProcessData(T data) {
    }

    /**
     * Whatever is stored here decides the branch in onMainThread: a non-null value goes to
     * onFailure.
     */
    public void setException(MRpcException exception) {
        mException = exception;
    }

    public void onProcessException(MRpcException e) {
        mLogger.logInfo("onProcessException code: %1$d, msg: %2$s, traceId: %3$s",
                e.getCode(), e.getMessage(), e.getTraceId());
    }
}
