/*
 * Supplies reusable RxJava transformers that move Flowable and Observable work onto the io
 * scheduler. Results are delivered either on io or on the Android main thread. Each transformer
 * factory only wraps the matching apply function, so the scheduler choice lives in one place per
 * stream type.
 */
package app.rx

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

object SchedulerTransformers {
    /**
     * Only the observeOn target differs between the background and main variants. Subscription
     * always happens on Schedulers.io().
     */
    fun <T> backgroundFlowableTransformer(): FlowableTransformer<T, T> {
        // Wrapping the apply function lets callers write compose(backgroundFlowableTransformer())
        // and keep the chain fluent.
        return FlowableTransformer<T, T> { upstream -> applyBackgroundFlowable(upstream) }
    }

    fun <T> mainFlowableTransformer(): FlowableTransformer<T, T> {
        return FlowableTransformer<T, T> { upstream -> applyMainFlowable(upstream) }
    }

    fun <T> backgroundObservableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { observable -> applyBackgroundObservable(observable) }
    }

    fun <T> mainObservableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { observable -> applyMainObservable(observable) }
    }

    /**
     * The apply functions can also be called directly on an upstream when a transformer object is
     * not wanted.
     */
    fun <T> applyBackgroundFlowable(upstream: Flowable<T>): Publisher<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    fun <T> applyMainFlowable(upstream: Flowable<T>): Publisher<T> {
        // Use this variant when the subscriber touches views, because emissions arrive on the
        // Android main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> applyBackgroundObservable(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    fun <T> applyMainObservable(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
