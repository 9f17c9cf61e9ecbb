/*
 * Handles the complaint bottom bar's two actions through the shared IMChatPageLayout. doCancel
 * leaves complaint selection and restores the normal bottom area, while doNext reports the
 * selected messages and then asks the presenter for complaint type data.
 */
package com.didi.beatles.im.chatpagekit.view

import android.view.View
import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.views.bottombar.IMBaseBottomBar
import com.didi.beatles.im.views.bottombar.IMComplainBottomBar

class ComplainBarListener(
    private val layout: IMChatPageLayout,
    private val currentBottomBar: IMBaseBottomBar?
) : IMComplainBottomBar.ComplainBottomBarListener {

    override fun doCancel() {
        layout.mIMComplainBottomBar?.dettachFromParent()

        // Shows the bottom view of the bar that was active before complaint mode; when no bar was
        // passed in, nothing is shown again.
        currentBottomBar?.bottomView?.visibility = View.VISIBLE

        layout.mAdapter?.outComplainStatus()

        layout.mGagPromptView?.elevation = 1f
        layout.mNotifyBarView?.elevation = 1f
        layout.mBottomBarTopView?.elevation = 1f
        layout.mBottomBarTopExpandContainer?.elevation = 1f
    }

    override fun doNext() {
        // The trace event is sent only when the adapter returns selected message ids; the
        // presenter call below runs either way.
        layout.mAdapter?.outComplainStatusMsgId()?.let {
            val eventName = "pub_ddim_multiple_choice_ck"
            IMTraceUtil
                .addBusinessEvent(eventName)
                .add("sid", layout.mPresenter.getIMSession()?.getSessionId())
                .add("uid", IMCommonContextInfoHelper.getUid())
                .add("product", layout.mPresenter.getIMSession()?.getBusinessId())
                .add("msgs", IMTraceUtil.traceList(it))
                .report()
        }

        layout.mPresenter.getComplainTypeData()
    }
}
