/*
 * Receives a page's typed result or failure, together with the page that produced it.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.base

import com.didi.global.merchant.foundation.skeleton.page.BasePage

interface PageResultCallback<T> {
    fun onSuccess(page: BasePage, result: T)
    fun onFailure(page: BasePage, throwable: Throwable)
}
