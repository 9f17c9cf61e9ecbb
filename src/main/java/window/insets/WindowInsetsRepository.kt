/*
 * Shares the latest window insets across the app through one lazily created BehaviorProcessor.
 * Calling publish pushes a new WindowInsetsModel. Each subscriber gets the most recent model at
 * once and every later one on the main thread, either whole or narrowed to one inset. The get
 * methods read the current value directly and return null until the first publish.
 */
package window.insets

import androidx.core.graphics.Insets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.functions.Consumer

object WindowInsetsRepository {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls share one processor.
     */
    private val processorLazy = lazy { createProcessor() }

    fun subscribeStatusBarInsets(consumer: Consumer<Insets>): Disposable {
        return getProcessor().observeOn(AndroidSchedulers.mainThread())
            .map { it.statusBarInsets }
            .subscribe(consumer)
    }

    fun subscribeNavigationInsets(consumer: Consumer<Insets>): Disposable {
        return getProcessor().observeOn(AndroidSchedulers.mainThread())
            .map { it.navigationBarInsets }
            .subscribe(consumer)
    }

    fun subscribeCutoutInsets(consumer: Consumer<Insets>): Disposable {
        return getProcessor().observeOn(AndroidSchedulers.mainThread())
            .map { it.cutoutInsets }
            .subscribe(consumer)
    }

    fun subscribeModel(consumer: Consumer<WindowInsetsModel>): Disposable {
        return getProcessor().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
    }

    fun publish(windowInsetsModel: WindowInsetsModel) {
        getProcessor().onNext(windowInsetsModel)
    }

    fun getStatusBarInsets(): Insets? = getProcessor().value?.statusBarInsets

    fun getNavigationInsets(): Insets? = getProcessor().value?.navigationBarInsets

    fun getCutoutInsets(): Insets? = getProcessor().value?.cutoutInsets

    fun getModel(): WindowInsetsModel? = getProcessor().value

    /**
     * Exposes the processor itself, so callers can also emit to it or subscribe without the
     * main-thread hop.
     */
    fun getProcessor(): BehaviorProcessor<WindowInsetsModel> = processorLazy.value

    private fun createProcessor(): BehaviorProcessor<WindowInsetsModel> {
        return BehaviorProcessor.create()
    }
}
