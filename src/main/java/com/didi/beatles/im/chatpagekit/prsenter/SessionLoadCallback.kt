/*
 * Runs when sessions load. It copies the fields of the first loaded session onto thisRun, then
 * sets the presenter's business id, the resource business id, the business config, the session id
 * and the push engine's held session id. Last, it continues the view's creation with the stored
 * width and height.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.access.core.IMPushEngine
import com.didi.beatles.im.module.IMSessionCallback
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.resource.IMResource

class SessionLoadCallback(private val thisRun: IMSession, private val presenter: IMChatPagePresenter, private val mSession: IMSession, private val width: Int?, private val height: Int?) : IMSessionCallback {
    override fun onSessionLoad(sessions: List<IMSession>?) {
        // With a null or empty list, thisRun keeps its current fields, but every step after this
        // block still runs.
        if (sessions != null && sessions.isNotEmpty()) {
            val sessionItem: IMSession = sessions[0]
            //将加载到的会话信息同步到当前会话上
            thisRun.sessionEnable = sessionItem.sessionEnable
            thisRun.extendSessionInfo = sessionItem.extendSessionInfo
            thisRun.setClientExtendInfo(sessionItem.clientExtendSessionInfo)
            thisRun.setServiceExtendInfo(sessionItem.serviceExtendSessionInfo)
            thisRun.recentMessages = sessionItem.recentMessages
            thisRun.sessionName = sessionItem.sessionName
            thisRun.sessionImg = sessionItem.sessionImg
            thisRun.type = sessionItem.type
            thisRun.draft = sessionItem.draft
            thisRun.businessId = sessionItem.businessId
            // Both flags change only when extended info exists: an ack of 1 turns on read status,
            // and any non-null lag_ty turns on translation.
            sessionItem.extendSessionInfo?.let {
                thisRun.supportMsgReadStatus = sessionItem.extendSessionInfo?.ack == 1
                thisRun.supportTranslate = sessionItem.extendSessionInfo?.lag_ty != null
            }
        }
        //赋值
        presenter.mBusinessID = thisRun.businessId
        // Type 4 takes its business id from the business param. The test reads mSession's type,
        // not the type just copied onto thisRun.
        if (mSession.type == 4) {
            IMResource.setBusinessId(presenter.mIMBusinessParam.businessId)
        } else {
            IMResource.setBusinessId(presenter.mBusinessID)
        }
        // This lookup uses the mBusinessID set above and thisRun's type, so it must follow those
        // assignments.
        presenter.mIMBusinessConfig = IMEngine.getInstance(IMContextInfoHelper.getContext()).getCurrentBusinessConfig(thisRun.type, presenter.mBusinessID)
        presenter.mSessionId = thisRun.sessionId
        IMPushEngine.holdMessageSessionId = presenter.mSessionId
        // This goes last so the continued creation sees the updated ids and config.
        presenter.onViewCreateLoadDataAfter(width, height)
    }

    /**
     * Option results and status updates are ignored.
     */
    override fun onSessionOptionResult(sessions: List<IMSession>, status: Int) {}
    override fun onSessionStatusUpdate(sessions: List<IMSession>) {}

}
