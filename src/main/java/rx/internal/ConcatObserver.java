/*
 * Serializes signals from several sources into one Observer through a queue of (source,
 * notification) pairs, drained by one thread at a time. onNext, onError, setInner and onSubscribe
 * each enqueue a pair and call drainLoop. The drain acts on a pair only when its source key is the
 * current inner Disposable; pairs keyed by anything else are skipped. setInner swaps the inner
 * source inside the drain and disposes the previous one. The done flag stops new pairs and lets
 * each terminal signal reach the downstream at most once.
 */
package rx.internal;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class ConcatObserver<T> extends WipPadding implements Disposable {

    public final Observer<? super T> downstream;

    public final SpscLinkedArrayQueue<Object> queue;

    public Disposable upstream;

    public volatile Disposable inner;

    public volatile boolean done;

    /**
     * prefetchSize is the queue's capacity hint. inner starts as EmptyDisposable, so the first
     * swap always has an object to dispose.
     */
    public ConcatObserver(Observer<? super T> actual, Disposable first, int prefetchSize) {
        this.downstream = actual;
        this.upstream = first;
        this.queue = new SpscLinkedArrayQueue<Object>(prefetchSize);
        this.inner = EmptyDisposable.INSTANCE;
    }

    @Override
    public void dispose() {
        // Marks done and disposes upstream; inner is not disposed here.
        if (!done) {
            done = true;
            disposeUpstream();
        }
    }

    @Override
    public boolean isDisposed() {
        // Once upstream has been cleared, the answer falls back to done.
        Disposable upstream2 = upstream;
        return upstream2 != null ? upstream2.isDisposed() : done;
    }

    public void disposeUpstream() {
        Disposable o = this.upstream;
        // The field is cleared before disposing, so a second call finds null and does nothing.
        this.upstream = null;
        if (o != null) {
            o.dispose();
        }
    }

    public boolean onNext(T value, Disposable source) {
        if (done) {
            return false;
        }
        // The source is stored as the key so the drain can compare it against inner.
        queue.offer(source, NotificationLite.next(value));
        drainLoop();
        return true;
    }

    public boolean setInner(Disposable d) {
        if (done) {
            return false;
        }
        // The pair is keyed with the inner held at this moment, so the swap applies only if inner
        // is unchanged when the pair is drained.
        queue.offer(inner, NotificationLite.disposable(d));
        drainLoop();
        return true;
    }

    public void onError(Throwable e, Disposable source) {
        if (done) {
            // After done, errors go to the global RxJava error handler instead of the downstream.
            RxJavaPlugins.onError(e);
            return;
        }
        queue.offer(source, NotificationLite.error(e));
        drainLoop();
    }

    public void onSubscribe(Disposable d) {
        // Keyed by d, so this completion reaches the downstream only if d is the current inner
        // when drained.
        queue.offer(d, NotificationLite.complete());
        drainLoop();
    }

    public void drainLoop() {
        // Only the caller that moves wip from 0 drains; other callers just increment it and leave
        // their pairs for that thread.
        if (wip.getAndIncrement() != 0) {
            return;
        }

        SpscLinkedArrayQueue<Object> q = queue;
        Observer<? super T> a = downstream;

        for (int missed = 1; ; ) {
            Object o = q.poll();
            if (o == null) {
                // On an empty queue the work seen so far is subtracted. A non-zero result means
                // more calls arrived during the drain, so the loop runs again.
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
                continue;
            }

            // Each offer wrote two slots, so the notification always follows its key.
            Object v = q.poll();

            if (o == inner) {

                if (NotificationLite.isDisposable(v)) {
                    Disposable next = NotificationLite.getDisposable(v);

                    // The previous inner is disposed before the swap; once done is set, the new
                    // one is disposed at once instead of being kept.
                    inner.dispose();

                    if (!done) {
                        inner = next;
                    } else {
                        next.dispose();
                    }

                    continue;
                }

                if (NotificationLite.isError(v)) {
                    // On error the rest of the queue is dropped and upstream disposed before the
                    // downstream is told, so no queued value follows the terminal signal.
                    q.clear();

                    disposeUpstream();

                    Throwable ex = NotificationLite.getError(v);

                    if (!done) {
                        done = true;
                        a.onError(ex);
                    } else {
                        RxJavaPlugins.onError(ex);
                    }
                    continue;
                }

                if (NotificationLite.isComplete(v)) {
                    q.clear();
                    disposeUpstream();

                    if (!done) {
                        done = true;
                        a.onComplete();
                    }
                    continue;
                }

                // Any other notification is a value and goes to onNext.
                a.onNext(NotificationLite.getValue(v));
            }
        }
    }

}
