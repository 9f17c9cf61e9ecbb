/*
 * Adapts an RxJava Disposable to the Cancellable interface, so cancelling disposes the
 * subscription.
 */
package com.didi.global.merchant.foundation.utility.support;

import com.didi.app.nova.skeleton.tools.Cancellable;

import io.reactivex.disposables.Disposable;

public class DisposableCancellable implements Cancellable {

    private Disposable disposable;

    public DisposableCancellable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        // A null or already disposed subscription means there is nothing to do, so repeated cancel
        // calls have no further effect.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
