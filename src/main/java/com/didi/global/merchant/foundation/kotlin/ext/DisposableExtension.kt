/*
 * Adds a Disposable to a CompositeDisposable so it is disposed together with the composite. If the
 * composite is already disposed, the new item is disposed at once.
 */
package com.didi.global.merchant.foundation.kotlin.ext

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/*********************************************************************************
 * Disposable 扩展
 ********************************************************************************/
inline fun Disposable.addTo(composeDisposable: CompositeDisposable) {
    composeDisposable.add(this)
}
