package com.didi.global.merchant.foundation.widget.feedback

import android.view.View

/**
 * What a feedback bubble shows (faces and title) and where its events go.
 */
class FeedbackConfig(
        val faceList: List<FeedbackFaceModel>,
        val title: String?,
        val faceSelectListener: ((FeedbackFaceModel, Int) -> Unit)? = null,
        val inputChangeListener: ((String?) -> Unit)? = null,
        val confirmClickListener: View.OnClickListener? = null,
        var closeClickListener: View.OnClickListener? = null
) {

    fun setOnClickListener(listener: View.OnClickListener?) {
        closeClickListener = listener
    }
}
