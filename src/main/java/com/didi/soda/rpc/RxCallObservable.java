/*
 * Turns a Call into an RxJava Observable that runs it synchronously on the subscribing thread. It
 * emits one value and then completes, or it emits an error. Disposing cancels the call, and once
 * the call is cancelled no more signals reach the observer.
 */
package com.didi.soda.rpc;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public class RxCallObservable<T> extends Observable<T> {

    public Call<T> call;

    public RpcResultHandler resultHandler;

    public RxCallObservable(Call<T> call, RpcResultHandler resultHandler) {
        this.call = call;
        this.resultHandler = resultHandler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // The disposable is handed over before execute, so the subscriber can cancel a call that
        // is still blocking.
        observer.onSubscribe(new CallDisposable(call));

        boolean terminated = false;
        try {
            T response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            // Checked again because the observer may dispose inside onNext; then onComplete is not
            // sent.
            if (!call.isCanceled()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);

            // When onComplete itself threw, a terminal event has already gone out, so the error
            // goes to the global RxJava handler instead of a second terminal event.
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    // If the observer's onError also throws, both failures go together to the
                    // global handler.
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {

        private final Call<?> call;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            // Sets the call's canceled flag, which is what isDisposed reports.
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
