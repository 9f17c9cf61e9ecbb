package com.didi.beatles.im.access.style.custom

import android.view.View
import android.view.ViewGroup
import com.didi.beatles.im.api.entity.IMTopOperationBody

/**
 * A business's own bar above the chat: it builds its view, then shows the operation body in it.
 */
abstract class IMTopOperationCusView : IMCustomView() {
    abstract fun layoutView(parent: ViewGroup): View?

    abstract fun bindData(data: IMTopOperationBody)

    open fun showGuideView(guideText: String?) {}
}
