/*
 * Renders a chat-list item that switches a session's helper notifications off or on.
 * onFindViewById binds the views, takes the session from the card context and the forbid texts
 * from the global module, and then calls refreshState, which draws the icon, label and tip bubble
 * from the session flags. A tap on the icon or the label goes through setForbidNotify, which asks
 * the session module for the opposite state. Only on success does it update the session, show a
 * toast and redraw through refreshState, so both functions depend on mSession and mForbidConfig.
 */
package com.didi.beatles.im.views.messageCard

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMConfigResponse
import com.didi.beatles.im.common.util.IMUtils
import com.didi.beatles.im.event.IMChatPageSmoothScrollEvent
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.module.IIMSessionModule
import com.didi.beatles.im.module.IMModifyHelperForbidCallback
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.IMToastHelper
import com.didi.beatles.im.utils.IMViewUtil
import com.didi.beatles.im.utils.imageloader.BtsImageLoader
import com.didi.beatles.im.views.IMTipsToast
import com.didi.beatles.im.views.widget.TriangleView
import org.greenrobot.eventbus.EventBus

/**
 * @description 关闭/开启助手消息通知
 */

class IMCloseNotifyView(
    context: Context,
    position: Int,
    adapter: MessageAdapter
) : IMBaseRenderView<IMMsgCardCusView>(context, position, adapter) {
    companion object {
        private const val TAG = "IMCloseNotifyView"
    }

    private var mCloseNotifyTv: TextView? = null
    private var mCloseNotifyIv: ImageView? = null
    private var mCloseNotifyContentTriangleView: TriangleView? = null
    private var mCloseNotifyContentTv: TextView? = null

    private var mRoot: ConstraintLayout? = null

    /**
     * The session shown by this item. When it is null, the switch is hidden and no toggle request
     * is sent.
     */
    private var mSession: IMSession? = null

    /**
     * Supplies the optional tip text and the success toasts; when it is null, these are skipped.
     */
    private var mForbidConfig: IMConfigResponse.ForbidConfig? = null


    override fun onInflatView(parent: ViewGroup?): View {
        val closeNotifyView = inflater.inflate(
            R.layout.bts_im_item_close_notify,
            parent, false
        )
        return closeNotifyView
    }

    /**
     * Left empty: the content comes from the session rather than the message, and it is drawn from
     * onFindViewById.
     */
    override fun onSetUpView(imMessage: IMMessage?) {
    }

    override fun onUpdateView() {
    }

    override fun onViewClick() {
    }

    override fun onFindViewById() {
        mRoot = findViewById(R.id.close_notify_root)
        mCloseNotifyIv = findViewById(R.id.close_notify_iv)
        mCloseNotifyTv = findViewById(R.id.close_notify_tv)
        mCloseNotifyContentTv = findViewById(R.id.close_notify_content_tv)
        mCloseNotifyContentTriangleView = findViewById(R.id.close_notify_content_triangle_view)
        mSession = cusContext?.session
        val globalModule = IMManager.getInstance().globalModel
        mForbidConfig = globalModule?.forbidConfig
        refreshState()
    }



    /**
     * Recomputes the whole item from the session on every call, so it can be rerun after a toggle
     * to show the new flag.
     */
    private fun refreshState() {
        // A null session counts as not allowed, which hides the icon and label with GONE.
        if (mSession?.isHelperCanForbid == true) {
            //打点
            val sessionStatusEvent = IMTraceUtil.addBusinessEvent("pub_ddim_im_notification_sw")
            sessionStatusEvent.add("notify_state", mSession?.isHelperForbid).report()

            mCloseNotifyIv?.visibility = View.VISIBLE
            mCloseNotifyTv?.visibility = View.VISIBLE

            // The closed look needs both the forbid flag and the switch from IMContextInfoHelper.
            // If either one is false, the open look is shown even for a forbidden session.
            if (mSession?.isHelperForbid == true && IMContextInfoHelper.shouldShowHelperForbid()) {
                BtsImageLoader.getInstance().loadInto(R.drawable.bts_im_close_notify, mCloseNotifyIv)
                mCloseNotifyTv?.setText(R.string.im_has_forbid_helper_notify)
                val forbidTips: String? = mForbidConfig?.forbidTip
                // The tip bubble appears only when the config has non-empty tip text.
                if (!TextUtils.isEmpty(forbidTips)) {
                    mCloseNotifyContentTv?.visibility = View.VISIBLE
                    mCloseNotifyContentTriangleView?.visibility = View.VISIBLE
                    mCloseNotifyContentTv?.setText(forbidTips)
                }
            } else {
                BtsImageLoader.getInstance().loadInto(R.drawable.bts_im_open_notify, mCloseNotifyIv)
                mCloseNotifyTv?.setText(R.string.im_no_forbid_helper_notify)
                // INVISIBLE, unlike GONE, keeps the bubble's space and measured height in the
                // layout.
                mCloseNotifyContentTv?.visibility = View.INVISIBLE
                mCloseNotifyContentTriangleView?.visibility = View.INVISIBLE

            }
            mCloseNotifyTv?.setOnClickListener { v: View? -> setForbidNotify() }
            mCloseNotifyIv?.setOnClickListener { v: View? -> setForbidNotify() }
        } else {
            mCloseNotifyIv?.visibility = View.GONE
            mCloseNotifyTv?.visibility = View.GONE
            mCloseNotifyContentTv?.visibility = View.INVISIBLE
            mCloseNotifyContentTriangleView?.visibility = View.INVISIBLE
        }
    }

    private fun setForbidNotify() {
        if (!IMUtils.isFastDoubleClick()) {
            val sessionId = mSession?.sessionId
            val enable = mSession?.isHelperForbid
            //打点
            val sessionStatusEvent = IMTraceUtil.addBusinessEvent("pub_ddim_im_notification_ck")
            // Logs the state after the toggle: an isHelperForbid of false gives true, while true
            // or null gives false.
            sessionStatusEvent.add("notify_after_state", mSession?.isHelperForbid == false).report()
            IMLog.d(TAG, "setForbidNotify " + mSession?.sessionId + " " + mSession?.isHelperForbid)
            // No request is sent without a session id or a known current flag.
            if (sessionId != null && enable != null) {
                val sessionModule: IIMSessionModule? = IMManager.getInstance().sessionModel
                sessionModule?.modifyHelperForbidState(
                    sessionId,
                    !enable,
                    object : IMModifyHelperForbidCallback {
                        override fun onSucceed() {
                            // The local flag changes only after the module reports success, so a
                            // failure leaves the item as it was.
                            mSession?.setHelperForbid(!enable)
                            // The old flag was false here, so the helper has just been forbidden.
                            if (!enable) {
                                // Asks the chat page to scroll by the bubble height plus 10dp; for
                                // example, a 60px bubble at density 2 gives 80px. The height is
                                // read before refreshState updates the bubble.
                                mCloseNotifyContentTv?.let {
                                    //通知聊天页平滑滚动
                                    EventBus.getDefault().post(
                                        IMChatPageSmoothScrollEvent(
                                            it.height + IMViewUtil.dp2px(
                                                context, 10F
                                            )
                                        )
                                    )
                                }
                                mForbidConfig?.run {
                                    forbidToast?.let {
                                        showTips(R.drawable.im_toast_succeed, it)
                                    }
                                }
                            } else {
                                mForbidConfig?.run {
                                    cancelForbidToast?.let {
                                        showTips(R.drawable.im_toast_succeed, it)
                                    }
                                }
                            }
                            // Redraws with the new flag, which shows the tip bubble when the
                            // helper is forbidden.
                            refreshState()
                        }

                        override fun onFailed(errMsg: String?) {
                            // On failure, only an error toast is shown; the session and the view
                            // stay unchanged.
                            IMToastHelper.showShortError(context, errMsg)
                        }
                    })
            }
        }
    }

    /**
     * Created on the first tip and reused for later ones while this item lives.
     */
    private var sTipsToast: Toast? = null

    private fun showTips(iconResId: Int, msg: String) {
        // The toast is built with the first message; each later call replaces its text and icon
        // through IMTipsToast.
        if (null == sTipsToast) sTipsToast = IMTipsToast
            .makeText(IMContextInfoHelper.getContext(), msg, Toast.LENGTH_SHORT)
        sTipsToast?.show()
        IMTipsToast.setIconKeepSize(sTipsToast, iconResId)
        IMTipsToast.setText(sTipsToast, msg)
    }

}
