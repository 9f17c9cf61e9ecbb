/*
 * Contract for a host that either shows one FeedbackConfig or hides whatever it is showing.
 */
package app.merchant.feedback

import com.didi.global.merchant.foundation.widget.feedback.FeedbackConfig

interface FeedbackDisplay {
    fun showFeedback(feedbackModel: FeedbackConfig)
    fun hideFeedback()
}
