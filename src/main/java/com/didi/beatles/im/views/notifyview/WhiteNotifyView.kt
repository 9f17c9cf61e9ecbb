/*
 * Builds a white-styled floating notification view for an incoming IM message, and decides which
 * messages use it. getCustomNotifyView inflates the layout and fills the title, content and avatar
 * from the message. It then picks either a restyled layout for system and send-failed messages, or
 * a quick-reply panel whose items send a reply through the callback and later close the window.
 * Tapping the reply area goes through NotifyClickListener into handleQuickReplyClick, which swaps
 * the reply button for the list. When the callback is null, sends, dismissals and cancelling the
 * auto-dismiss task are all skipped.
 */
package com.didi.beatles.im.views.notifyview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.IMEngine
import com.didi.beatles.im.access.style.custom.IMNotifyCusView
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMMessageReadStatusManager
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.omega.OmegaUtil
import com.didi.beatles.im.utils.IMCommandUtils
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.IMViewUtil
import com.didi.beatles.im.utils.UiThreadHandler
import com.didi.beatles.im.utils.imageloader.BtsImageLoader
import com.didi.beatles.im.views.IMInterceptEventLinearLayout
import com.didi.beatles.im.views.imageView.IMRoundedImageView

class WhiteNotifyView : IMNotifyCusView() {

    companion object {

        private const val TAG = "WhiteNotifyView"

        /**
         * Marks the message read, hides the reply button views and shows the list container and
         * footer. It cancels the pending auto-dismiss so the user has time to choose a reply, then
         * resizes the list to its first three rows once layout has run.
         */
        @JvmStatic
        fun handleQuickReplyClick(msg: IMMessage, replyArea: View, replyTxt: View?, replyIv: View?, replyContainer: View?, footerTv: TextView?, footerIv: ImageView?, imNotifyCusCallBack: IMNotifyCusView.IMNotifyCusCallBack?, recyclerView: RecyclerView?, layoutManager: LinearLayoutManager, context: Context, view: View?) {
            // 标记此消息已读
            IMMessageReadStatusManager.getInstance().ackHasReadMsg(msg)
            replyArea.visibility = View.GONE
            replyTxt?.visibility = View.GONE
            replyIv?.visibility = View.GONE
            replyContainer?.visibility = View.VISIBLE
            footerTv?.visibility = View.VISIBLE
            footerIv?.visibility = View.VISIBLE
            imNotifyCusCallBack?.cusRequestCancelDismissTask()
            OmegaUtil.trackFloatWindowOmega("ddim_fc_all_qkrply_ck", msg)
            //动态设置recyclerview的高度
            recyclerView?.post {
                val adapter = recyclerView.adapter ?: return@post
                // With fewer than three replies, the height from the layout is kept unchanged.
                if (adapter.itemCount < 3) return@post
                var totalItemHeight = 0
                for (i in 0 until 3.coerceAtMost(adapter.itemCount)) {
                    layoutManager.findViewByPosition(i)?.let { totalItemHeight += it.height }
                }
                val layoutParams = recyclerView.layoutParams
                // For example, three rows of 40 px each plus three gaps of dp2px(7.9f), say 16 px,
                // give a height of 120 + 48 = 168 px.
                layoutParams.height = totalItemHeight + IMViewUtil.dp2px(context, 7.9f) * 3
                recyclerView.layoutParams = layoutParams
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun getCustomNotifyView(context: Context, msg: IMMessage, isSendFailedView: Boolean, isShowQuickReplyBtn: Boolean, quickReplyList: ArrayList<String>?, imNotifyCusCallBack: IMNotifyCusView.IMNotifyCusCallBack?): View? {
        IMLog.d(TAG, "[getCustomNotifyView]")

        // Inflating with a null parent means the root's layout_* attributes are not applied here;
        // the view is inflated from the helper's context, not the context parameter.
        val mRootView = LayoutInflater.from(IMContextInfoHelper.getContext()).inflate(R.layout.im_message_white_push_noti_view, null)
        //消息主体标题
        val title: TextView? = mRootView?.findViewById(R.id.im_title)
        //消息主体背景
        val bgLayout: ConstraintLayout? = mRootView?.findViewById(R.id.white_bg)
        // 消息内容
        val content: TextView? = mRootView?.findViewById(R.id.im_content)
        val headImg: IMRoundedImageView? = mRootView?.findViewById(R.id.head_img)
        // 底部文案和图标
        val replyFooterTv: TextView? = mRootView?.findViewById(R.id.reply_footer_tv)
        val replyFooterIv: ImageView? = mRootView?.findViewById(R.id.reply_footer_iv)

        // 如果有悬浮通知的文本，以此文本为主
        if (!TextUtils.isEmpty(msg.floatPushText)) {
            content?.text = msg.floatPushText
        }

        // 通知的标题为对方的 name
        if (!TextUtils.isEmpty(msg.nickName)) {
            title?.text = msg.nickName
        }

        // The config is chosen by the message's sidType and businessId, and it alone decides
        // whether the peer avatar is loaded.
        val businessConfig = IMEngine.getInstance(IMContextInfoHelper.getContext()).getCurrentBusinessConfig(msg.sidType, msg.businessId)
        // 配置了显示对方头像才加载
        if (businessConfig.isShowPeerAvatar) {
            BtsImageLoader.getInstance().loadInto(msg.headUrl, headImg, R.drawable.bts_im_general_default_avatar)
        }
        // Tapping the cover closes the window at once (argument 0) and records the click.
        mRootView?.findViewById<View?>(R.id.reply_float_cover)?.setOnClickListener {
            OmegaUtil.trackFloatWindowOmega("ddim_fc_all_mencng_ck", msg)
            imNotifyCusCallBack?.cusDismissAndRemoveLifecycleObserver(0)
        }
        val params = mapOf(
            "product_id" to msg.businessId,
            "head_url" to msg.headUrl,
        )
        // The show event is tracked for every message that reaches this point, whichever style
        // follows.
        OmegaUtil.trackFloatWindowOmega("pub_ddim_im_push_sw", msg, params)

        // 判断是否是单聊系统消息以及是否是发送失败消息
        if (IMCommandUtils.isSingleChatSysMsg(msg) || msg.showFailedMsg) {
            IMLog.d(TAG, "[getCustomNotifyView] use single system msg style")
            // 系统消息和发送失败消息使用单独的样式
            val constraintSet = ConstraintSet()
            // Cloning first copies the existing constraints, so applyTo below changes only these
            // four margins and keeps everything else.
            constraintSet.clone(bgLayout)
            constraintSet.setMargin(R.id.im_title, ConstraintSet.START, IMViewUtil.dp2px(context, 18f))
            constraintSet.setMargin(R.id.im_title, ConstraintSet.TOP, IMViewUtil.dp2px(context, 16f))
            constraintSet.setMargin(R.id.im_content, ConstraintSet.TOP, IMViewUtil.dp2px(context, 8f))
            constraintSet.setMargin(R.id.im_content, ConstraintSet.START, IMViewUtil.dp2px(context, 18f))
            constraintSet.applyTo(bgLayout)
            bgLayout?.requestLayout()

            title?.textSize = 14f
            title?.setTextColor(Color.BLACK)
            // Typeface.create with a null family falls back to the default family in bold, so a
            // missing title view still yields a typeface.
            val textTypeface = Typeface.create(title?.typeface, Typeface.BOLD)
            title?.typeface = textTypeface
            content?.textSize = 11f
            content?.setTextColor(Color.parseColor("#333333"))
            //如果是发送失败消息
            if (msg.showFailedMsg) {
                // For failed messages, a non-empty pushText replaces the floatPushText set above,
                // and the avatar becomes the send-failed icon.
                if (!TextUtils.isEmpty(msg.pushText)) {
                    content?.text = msg.pushText
                }
                BtsImageLoader.getInstance().loadInto(R.drawable.im_send_failed_icon, headImg)
                title?.setText(R.string.im_float_widow_send_failed_title)
            }
        } else if (isShowQuickReplyBtn) {
            // 支持快捷回复，则显示快捷回复按钮
            val quickContentV: ConstraintLayout? = mRootView?.findViewById(R.id.im_float_quick_reply)
            val replyContainer: View? = mRootView?.findViewById(R.id.reply_container)
            val replyArea: View? = mRootView?.findViewById(R.id.reply_area)
            val replyTxt: View? = mRootView?.findViewById(R.id.reply_txt)
            val replyIv: View? = mRootView?.findViewById(R.id.reply_iv)
            val recyclerView: RecyclerView? = mRootView?.findViewById(R.id.recycler_view)
            mRootView?.findViewById<View?>(R.id.push_line)?.visibility = View.VISIBLE
            quickContentV?.visibility = View.VISIBLE
            // This same layout manager is later shared with handleQuickReplyClick for height
            // measurement and with the intercept listener.
            val layoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter =
                WhiteNotificationAdapter(context, quickReplyList).also { adapter ->
                    adapter.setOnItemClickListener { holder, quickReply ->
                        val params = mapOf(
                            "mode" to 1,
                            "content" to quickReply,
                            "head_url" to msg.headUrl,
                            "product_id" to msg.businessId,
                        )
                        OmegaUtil.trackFloatWindowOmega("pub_ddim_im_push_ck", msg, params)
                        // The reply is sent at once; the item shows its sent state at 200 ms and
                        // the window closes at 1000 ms, both timed from the click.
                        imNotifyCusCallBack?.cusSendMessage(msg, quickReply)
                        // 延时 200ms 展示已发送状态
                        UiThreadHandler.postDelayed({ adapter.showHasSend(holder) }, 200L)
                        // 延时 1s 之后关闭通知浮窗
                        UiThreadHandler.postDelayed({
                            imNotifyCusCallBack?.cusDismissAndRemoveLifecycleObserver(0)
                        }, 1000L)
                    }
                }
            // Turning off over-scroll stops the edge glow when the short list is dragged past its
            // ends.
            recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
            // 点击“回复”
            replyArea?.setOnClickListener(
                NotifyClickListener(msg, replyArea, replyTxt, replyIv, replyContainer, replyFooterTv, replyFooterIv, imNotifyCusCallBack, recyclerView, layoutManager, context)
            )
            // The listener returns true only when the last visible position is at least the size
            // of quickReplyList. A null list or no visible item (position -1) gives false, and
            // three replies with last visible index 2 also give false.
            mRootView?.findViewById<IMInterceptEventLinearLayout?>(R.id.notifloat_intercept_ll)?.registerInterceptListener {
                // 根据最后一个可见项的位置决定是否拦截事件
                val lastVisableIndex = layoutManager.findLastVisibleItemPosition()
                quickReplyList != null && quickReplyList.size <= lastVisableIndex
            }
        }
        return mRootView
    }

    /**
     * Only messages with sidType 1 or a pending send failure use this view; all others return
     * false.
     */
    override fun useCustomNotifyView(msg: IMMessage): Boolean {
        val useCus = msg.sidType == 1 || msg.showFailedMsg
        IMLog.d(TAG, "[useCustomNotifyView] useCustomNotifyView=$useCus")
        return useCus
    }


    /**
     * Holds the views and state captured while building the panel, so a later click can reach them
     * after getCustomNotifyView has returned.
     */
    private class NotifyClickListener(private val msg: IMMessage,
                                      private val replyArea: View,
                                      private val replyTxt: View?,
                                      private val replyIv: View?,
                                      private val replyContainer: View?,
                                      private val footerTv: TextView?,
                                      private val footerIv: ImageView?,
                                      private val imNotifyCusCallBack: IMNotifyCusView.IMNotifyCusCallBack?,
                                      private val recyclerView: RecyclerView?,
                                      private val layoutManager: LinearLayoutManager,
                                      private val context: Context) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Forwards the clicked view along with every captured reference, in the order the
            // companion function expects.
            handleQuickReplyClick(msg, replyArea, replyTxt, replyIv,
                replyContainer, footerTv, footerIv, imNotifyCusCallBack, recyclerView, layoutManager, context, v)
        }
    }
}
