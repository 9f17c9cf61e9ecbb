/*
 * Keeps the presenter's view both as a strong field and as a weak reference. attachView sets both
 * and detachView clears both. The view property reads the weak one, while isViewAttached checks
 * the strong one.
 */
package com.didi.beatles.im.basemvp

import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference

open class IIMPresenter<V : IIMView> : LifecycleObserver {

    var mView: V? = null

    private var mWeakReference: WeakReference<V>? = null

    fun attachView(view: V) {
        mView = view
        mWeakReference = WeakReference(view)
    }

    /**
     * 取消订阅和弱引再处理
     */
    fun detachView() {
        mView = null
        if (mWeakReference != null) {
            mWeakReference?.clear()
            mWeakReference = null
        }
    }

    /**
     * 获取弱引用的代理
     * @return mvp(view)
     */
    val view: V?
        get() = if (mWeakReference != null) {
            // Returns null after detachView, since the reference itself is dropped, not just
            // cleared.
            mWeakReference?.get()
        } else null

    /**
     * 判断当前的Mview是否被添加
     *
     * @return true代表的是已经添加了
     */
    val isViewAttached: Boolean
        get() = mView != null

}
