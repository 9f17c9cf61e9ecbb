/*
 * Base for processors that pass one entity type through a lazily created BehaviorSubject: publish
 * wraps matching entities and pushes them, and subscribeInScope hands each non-null value to
 * processData and then overwrites it with an empty wrapper, disposing the subscription when the
 * scope is destroyed.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind.processers

import com.didi.app.nova.skeleton.ScopeContext
import io.reactivex.subjects.BehaviorSubject
import logging.Logger2

abstract class BaseMessageProcessor<T> {

    class DataWrapper(var data: Any? = null)

    companion object {

        private fun createLogger(): Logger2 = Logger2.getInstance()
        private fun createSubject(): BehaviorSubject<DataWrapper> = BehaviorSubject.create()

        /**
         * Shared holder with null data, pushed after each processed value so the subject's latest
         * value carries nothing.
         */
        @JvmField
        val emptyWrapper: DataWrapper = DataWrapper()
    }

    private val loggerLazy: Lazy<Logger2> = lazy { createLogger() }
    private fun getLogger(): Logger2 = loggerLazy.value

    private val subjectLazy: Lazy<BehaviorSubject<DataWrapper>> = lazy { createSubject() }
    fun getSubject(): BehaviorSubject<DataWrapper> = subjectLazy.value

    abstract fun getEntityClass(): Class<T>

    /**
     * 处理数据
     */
    abstract fun processData(scopeContext: ScopeContext, data: T)

    /**
     * 订阅数据
     */
    fun subscribeInScope(scopeContext: ScopeContext) {
        // A BehaviorSubject replays its latest value, so a subscriber added after publish still
        // receives the last entity.
        val disposable = getSubject().subscribe { it ->
            @Suppress("UNCHECKED_CAST")
            val data: T? = it.data as? T

            if (data == null) {
                getLogger().info("data is null")
            } else {
                processData(scopeContext, data)
                // Overwriting the latest value keeps a later subscriber from processing the same
                // entity again; that subscriber only logs.
                getSubject().onNext(emptyWrapper)
            }
        }

        // Tied to the scope's destroy so processData is no longer called once the scope ends.
        scopeContext.getLifecycle().addOnDestroy {
            disposable.dispose()
        }
    }

    /**
     * 发布数据
     */
    fun publish(entity: Any) {
        // Entities of any other class are dropped silently.
        if (getEntityClass().isInstance(entity)) {
            getSubject().onNext(DataWrapper(entity))
        }
    }
}
