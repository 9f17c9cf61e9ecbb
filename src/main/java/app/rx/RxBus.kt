/*
 * Provides a process-wide event bus: post() pushes events into one serialized publish processor,
 * and observeEvents() filters that stream by class. The two dispose helpers accept null and skip
 * already-disposed handles.
 */
package app.rx

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

object RxBus {
    private val bus: FlowableProcessor<Any>
    fun disposeComposite(compositeDisposable: CompositeDisposable?) {
        if (compositeDisposable != null && !compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    fun disposeDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun <T : Event> post(event: T) {
        bus.onNext(event)
    }

    fun <T : Event> observeEvents(tClass: Class<T>?): Flowable<T> {
        // Only subscribers present when an event is posted receive it, and a subscriber that
        // cannot keep up loses events instead of buffering them.
        return bus.ofType(tClass).onBackpressureDrop()
    }

    init {
        // Serializing the processor lets post() be called from several threads without breaking
        // the stream's sequential emission rule.
        bus = PublishProcessor.create<Any>().toSerialized()
    }
}
