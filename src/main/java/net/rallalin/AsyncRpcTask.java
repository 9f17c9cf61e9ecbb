/*
 * Splits an RPC call into a work step and a main-thread delivery step. onWorkThread keeps
 * execute's outcome in result or error, so it must run before onMainThread. onMainThread then
 * calls onSuccess for a non-null result. Otherwise it converts the error, reports it to the shared
 * error repository unless a subclass claims it, and calls onRpcFailure.
 */
package net.rallalin;

import android.os.Handler;
import android.os.Looper;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.nova.assembly.serial.SerialTask;

public abstract class AsyncRpcTask<T> extends SerialTask {
    public BaseRpcCallback<T> callback;

    public T result;

    public Exception error;

    public Handler mainHandler = new Handler(Looper.getMainLooper());


    public static final String CANCEL_MESSAGE = "Cancel";

    public abstract T execute() throws Exception;

    /**
     * Subclasses return true to keep the exception out of the shared error repository; the
     * callback still gets onRpcFailure either way.
     */
    public boolean isErrorHandled(MRpcException exception) {
        return false;
    }

    @Override
    public void onCancel() {
        if (callback != null && mainHandler != null) {
            // Posted to the main looper so that the callback runs there; the code -1 with the
            // message Cancel marks the cancellation.
            mainHandler.post(() -> callback.onRpcFailure(new MRpcException(-1, CANCEL_MESSAGE)));
        }
    }

    @Override
    public void onMainThread() {
        if (callback == null) {
            return;
        }
        // A null result counts as a failure even when execute returned null without throwing, in
        // which case error is null too.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            MRpcException exception = ExceptionUtil.toMRpcException(error);
            if (!isErrorHandled(exception)) {
                RepoFactory.getRepo(ErrorRepo.class).onRpcError(exception);
            }
            callback.onRpcFailure(exception);
        }
    }

    @Override
    public void onWorkThread() {
        try {
            result = this.execute();
        } catch (Exception e) {
            error = e;
        }
    }

    public AsyncRpcTask(BaseRpcCallback<T> callback) {
        super();
        this.callback = callback;
    }

    /**
     * Without a callback, onMainThread does nothing and onCancel posts nothing.
     */
    public AsyncRpcTask() {
        super();
    }
}
