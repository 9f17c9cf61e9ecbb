/*
 * Lets a caller build a page's view from the given inflater and container.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.page.BasePage

public interface PageViewInflater {
    public fun onInflaterView(
        page: BasePage,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View
}
