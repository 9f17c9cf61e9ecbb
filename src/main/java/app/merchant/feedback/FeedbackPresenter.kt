/*
 * Shows or hides a feedback widget for a page. createView inflates the layout and keeps its
 * FeedbackView. The show and hide calls then toggle that view's visibility, load or clear its
 * data, and log each change through the tracker.
 */
package app.merchant.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.widget.feedback.FeedbackConfig
import com.didi.global.merchant.foundation.widget.feedback.FeedbackView
import logging.Logger2

class FeedbackPresenter(private val page: Page): FeedbackDisplay {
    private val tracker = Logger2.getInstance()
    /**
     * This is set only in createView, so calling showFeedback or hideFeedback before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var  fvFeedback: FeedbackView

    override fun showFeedback(feedbackModel: FeedbackConfig) {
        fvFeedback.visibility = View.VISIBLE
        fvFeedback.setData(feedbackModel)
        tracker.log("showFeedback")
    }

    override fun hideFeedback() {
        fvFeedback.clear()
        fvFeedback.visibility = View.GONE
        tracker.log("hideFeedback")
    }

    fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_feedback, container, false).also {
            fvFeedback = it.findViewById(R.id.merchant_fv_feedback)
        }
    }
}
