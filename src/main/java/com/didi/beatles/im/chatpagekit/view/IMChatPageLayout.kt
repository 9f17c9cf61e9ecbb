/*
 * Builds and runs the chat page for an activity that it holds only weakly. It inflates the message
 * layout and wires together the message list, the title bar, the top operation and floating views,
 * the notice bars above the input, and a bottom input bar that can be swapped out. User actions go
 * to IMChatPagePresenter, and the presenter calls back through the overridden view methods to
 * refresh those widgets. setPresenter must run before any other call, because mPresenter is
 * lateinit. The page then expects onViewCreate, onViewCreateLoadDataAfter, onViewResume and
 * onViewPause, and finally onViewDestroy. Several flags are shared by the listeners and the
 * lifecycle methods: mShouldShrinkBottomBar, isSkipLoadOnResume and isFirstInit.
 */
package com.didi.beatles.im.chatpagekit.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.beatles.im.IMCommonContextInfoHelper
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.TimeFormatObserver
import com.didi.beatles.im.access.action.IMActionItem
import com.didi.beatles.im.access.core.IMStageFeedBack
import com.didi.beatles.im.access.style.IMStyleManager
import com.didi.beatles.im.access.style.custom.IMCustomContext
import com.didi.beatles.im.access.style.custom.IMCustomResBuilder
import com.didi.beatles.im.access.style.custom.IMCustomResHelper
import com.didi.beatles.im.access.style.custom.IMCustomViewHelper
import com.didi.beatles.im.access.style.custom.IMTitleCusView
import com.didi.beatles.im.access.utils.IMBusinessConfig
import com.didi.beatles.im.activity.IMComplainActivity
import com.didi.beatles.im.activity.IMPictureExternalPreviewActivity
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMComplainSubmitData
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMConfig
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.api.entity.IMTopOperationBody
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.common.IMBtsAudioHelper
import com.didi.beatles.im.common.IMChatHelper
import com.didi.beatles.im.common.IMLifecycleHandler
import com.didi.beatles.im.common.audio.IMFileHelper
import com.didi.beatles.im.common.util.IMUtils
import com.didi.beatles.im.data.IMInnerData
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.manager.IMStageFeedBackListerManager
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.omega.IMMsgOmega
import com.didi.beatles.im.omega.IMTraceError
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.omega.OmegaUtil
import com.didi.beatles.im.picture.IMPictureSelector
import com.didi.beatles.im.plugin.IMFloatBarTopFactory
import com.didi.beatles.im.pref.IMPreference
import com.didi.beatles.im.protocol.host.IMActionInvokeEnv
import com.didi.beatles.im.protocol.host.IMActionInvokeReturn
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig
import com.didi.beatles.im.protocol.model.IMTabActionItem
import com.didi.beatles.im.protocol.other.IMFloatBarTopService
import com.didi.flutter.uni_im.UniImPayloadModel
import com.didi.beatles.im.resource.IMResource
import com.didi.beatles.im.utils.IMCommonUtil
import com.didi.beatles.im.utils.IMExpoMtaManager
import com.didi.beatles.im.utils.IMField
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.IMParamUtil
import com.didi.beatles.im.utils.IMRTLUtils
import com.didi.beatles.im.utils.IMTextUtil
import com.didi.beatles.im.utils.IMViewUtil
import com.didi.beatles.im.utils.UiThreadHandler
import com.didi.beatles.im.views.BarTabBean
import com.didi.beatles.im.views.IMBottomBarTopTabAdapter
import com.didi.beatles.im.views.IMBottomBarTopTabView
import com.didi.beatles.im.views.IMBottomBarTopViewContainer
import com.didi.beatles.im.views.IMDialogFactory
import com.didi.beatles.im.views.IMGagPromptBarView
import com.didi.beatles.im.views.IMRecommendEmojiView
import com.didi.beatles.im.views.IMTipsToast
import com.didi.beatles.im.views.NotifyBarView
import com.didi.beatles.im.views.bottombar.IMBaseBottomBar
import com.didi.beatles.im.views.bottombar.IMComplainBottomBar
import com.didi.beatles.im.views.bottombar.IMConversationBottomBar
import com.didi.beatles.im.views.buttonView.IMTopOperationView
import com.didi.beatles.im.views.buttonView.IMTopShowGroup
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog
import com.didi.beatles.im.views.dialog.IMDialog
import com.didi.beatles.im.views.eggs.IMEggsLayout
import com.didi.beatles.im.views.popup.IMMessageOperatePopup
import com.didi.beatles.im.views.titlebar.CommonTitleBar
import com.didi.beatles.im.views.widget.IMLoadingView
import com.didi.beatles.im.views.widget.IMSimpleGuideView

import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.HashMap

/**
 * Every use of the host goes through activity.get() and treats null as "do nothing", so a
 * collected activity turns most calls into no-ops. mSource is passed on unchanged to the bottom
 * bars, the trace events and the render-card environment.
 */
class IMChatPageLayout(val activity: WeakReference<Activity>, private val mSource: Int) : IMBaseChatPageView() {

    companion object {
        private val TAG: String = "IMChatPageLayout"
        /**
         * Only gates the verbose log line in HeadsetPlugReceiver.onReceive.
         */
        private val DEBUG = IMField.DEBUG

        private val GET_MESSAGE_FINISH = 2

        //toast of voice channel
        private val HIDE_VOICE_CHANNEL_TOAST = 7

        //Omega 埋点 OnShow=1 onClick=2
        private val SOURCE_FROM_SHOW: Int = 1

        /**
         * IM is the default request. initBottomBar upgrades it to BTS when the session's input
         * mode is 2. BTS is the only flag that looks up a bottom-bar class name from the business
         * config.
         */
        private val BOTTOM_BAR_FLAG_IM: Int = 0
        private val BOTTOM_BAR_FLAG_BTS: Int = 1

        /**
         * The feed-back and phone values choose which per-uid preference the guide bubble records
         * on dismiss. ONCLICK and SHOW are the type argument to trackEvent. The equal values (1
         * and 2) never meet in the same call, so they cannot be confused.
         */
        private val SOURCE_FROM_FEED_BACK: Int = 2
        private val SOURCE_FROM_PHONE: Int = 1
        private val SOURCE_FROM_ONCLICK: Int = 2
    }

    /**
     * Created by initDialogControl when the host exists, and handed to IMDialog.show for the
     * location dialog. If the activity was already gone it stays null and is passed as null.
     */
    private var mController: IMLifecycleHandler.Controller? = null

    /**
     * False until the first history load in onViewResume. That first load uses
     * loadHistoryListOfInit, and every later resume uses loadHistoryList.
     */
    private var  mInitFirstHistory :Boolean = false

    /**
     * The voice-mode popup built by showToast. It is cleared by the handler's delayed hide
     * message, or by the next showToast.
     */
    private var popupWindow: PopupWindow? = null
    private var mContentView: View? = null
    private var mEggsLayout: IMEggsLayout? = null

    private var mLoadingView: View? = null
    private var mTitleBar: CommonTitleBar? = null
    var mGagPromptView: IMGagPromptBarView? = null
    var mNotifyBarView: NotifyBarView? = null
    var mBottomBarTopView: IMBottomBarTopTabView? = null
    var mBottomBarTopExpandContainer: IMBottomBarTopViewContainer? = null
    private var mRecommendEmojiView: IMRecommendEmojiView? = null

    private var mRootView: FrameLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mTopFloatMoreView: FrameLayout? = null
    private var mBottomBar: IMBaseBottomBar? = null
    private var floatTopService: IMFloatBarTopService? = null

    var mIMComplainBottomBar: IMBaseBottomBar? = null

    /**
     * True means the next drag, touch-down or complaint entry should collapse the bottom bar
     * exactly once. Each consumer sets it to false, and only the delayed runnable in
     * scrollToBottomListItem sets it back to true.
     */
    @Volatile
    private var mShouldShrinkBottomBar: Boolean = true
    /**
     * Set by setPresenter. Reading it earlier, for example in onViewCreateLoadDataAfter, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: IMChatPagePresenter

    var mAdapter: MessageAdapter? = null
    private var timeFormatObserver: TimeFormatObserver? = null
    /**
     * Set when a menu action, a tab action or the picture preview leaves the page. The next
     * onViewResume then skips reloading history and resets the flag.
     */
    private var isSkipLoadOnResume: Boolean = false
    /**
     * True only while handleBottomBarTop has opened the expand container with a non-empty tab
     * list. autoHideBottomTopTabView acts only when it is set.
     */
    private var showExpandTopTabView: Boolean = false

    /**
     * Becomes true at the end of the first onViewResume. Actions fired before that do not set
     * isSkipLoadOnResume, so the initial history load is never skipped.
     */
    private var isFirstInit: Boolean = false

    private var mTopView: IMTopOperationView? = null
    private var mNewTopGroup: IMTopShowGroup? = null
    /**
     * Makes refreshTopView scroll to the bottom only the first time the new top group appears, not
     * on every session update.
     */
    private var hasShowTopView = false
    /**
     * Limits the title-bar icon exposure event to once per page instance.
     */
    private var hasShowRightIcon: Boolean = false
    private var imCustomContext: IMCustomContext? = null
    private var mCusResBuilder: IMCustomResBuilder? = null

    private var mNoMsgIv: ImageView? = null
    private var mNoMsgTv: TextView? = null

    /**
     * Built with the no-argument Handler(), so it is bound to the looper of the thread that
     * constructs the layout. Besides hiding the voice toast, it runs the delayed intent in
     * switchBranch and the delayed scroll in scrollToBottomListItem.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                HIDE_VOICE_CHANNEL_TOAST ->
                    if (popupWindow != null && popupWindow!!.isShowing) {
                        // An exception from dismiss is logged, and in that case popupWindow keeps
                        // its reference until the next showToast replaces it.
                        try {
                            popupWindow?.dismiss()
                            popupWindow = null
                        } catch (e: Exception) {
                            IMLog.e(e)
                        }

                    }
            }
        }
    }

    /**
     * Non-null exactly while a receiver is meant to be registered. registerHeadsetReceiver and
     * unRegisterHeadsetReceiver check it, so repeated resume/pause pairs neither register twice
     * nor unregister an unknown receiver.
     */
    private var mAudioStreamReceiver: HeadsetPlugReceiver? = null

    private fun initDialogControl(){
        IMLog.d(TAG, "initDialogControl()")
        // Without a host the controller is never attached, and showBtsLocationDialog receives a
        // null controller.
        activity.get()?.let {
            mController = IMLifecycleHandler.attach(it)
        }
    }

    private fun initGagPromptView(){
        IMLog.d(TAG, "initGagPromptView()")
        // These lookups need mRootView to be inflated by onViewCreate first; before that they
        // yield null.
        mGagPromptView = mRootView?.findViewById<IMGagPromptBarView>(R.id.im_gag_prompt_view)
    }

    private fun initOpenNotifyBar(){
        IMLog.d(TAG, "initOpenNotifyBar()")
        mNotifyBarView = mRootView?.findViewById<NotifyBarView>(R.id.im_notify_bar_view)
    }

    private fun initTimeChangeObserver(){
        // The listener forwards each callback to mAdapter.refreshTimeFormat, so with no adapter
        // yet the change is silently ignored.
        timeFormatObserver = TimeFormatObserver()
        timeFormatObserver?.setTimeFormatChangeListener(object : TimeFormatObserver.TimeFormatChangeListener {
            override fun onTimeFormatChanged() {
                IMLog.d(TAG, "onTimeFormatChanged()")
                mAdapter?.refreshTimeFormat()
            }
        })
        timeFormatObserver?.let {
            // Registers on the whole Settings.System URI with notifyForDescendants true, so the
            // observer is notified for any system setting change under that URI, not only the time
            // format. It uses the application context from IMContextInfoHelper rather than the
            // activity.
            IMContextInfoHelper.getContext().contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, it)
        }
    }

    private fun initTopView() {
        IMLog.d(TAG, "initTopView()")
        // Both casts are non-nullable, so the layout must contain both views and mRootView must
        // already be inflated. That holds because onViewCreateLoadDataAfter calls this only after
        // initViews succeeded.
        mTopView = mRootView?.findViewById<View>(R.id.im_top_operation_view) as IMTopOperationView
        mNewTopGroup = mRootView?.findViewById<View>(R.id.im_top_show_view) as IMTopShowGroup
        val imSession = mPresenter.getIMSession()
        // The top view is initialised only when both the session and the custom context exist;
        // otherwise it stays in its layout default state.
        imSession?.let {
            imCustomContext?.let {
                mTopView?.init(imSession, it)
            }
        }
    }

    private fun initBottomBarTopView() {
        IMLog.d(TAG, "initBottomBarTopView()")
        mBottomBarTopView = mRootView?.findViewById<IMBottomBarTopTabView>(R.id.im_bottom_top_tab_view)
        mBottomBarTopExpandContainer = mRootView?.findViewById<IMBottomBarTopViewContainer>(R.id.im_bottom_topview_container)

    }
    private fun initFloatMoreTopView(){
        IMLog.d(TAG, "initFloatMoreTopView()")
        mTopFloatMoreView = mRootView?.findViewById<FrameLayout>(R.id.im_float_more_view)
    }

    /**
     * Rebuilds the bottom input bar from scratch. It may drop it for type-4 sessions, show the
     * loading view while session data is incomplete, pick the bar class, bind it to the session
     * and attach it to bts_im_layout. It is called at page creation and again whenever the input
     * mode flips.
     */
    private fun initBottomBar(initialBottomBarType: Int) {
        var bottomBarType = initialBottomBarType
        IMLog.d(TAG, "initBottomBar bottomBarType=$bottomBarType")

        val imSession = mPresenter.getIMSession()
        // Type-4 sessions get no bottom bar at all: any existing bar is detached and the field is
        // cleared, and the loading view is left untouched.
        if(imSession?.getType() == 4){
            ///会话类型4 底部无bottombar
            mBottomBar?.dettachFromParent()
            // Clearing the field lets later presenter callbacks see mBottomBar == null and take
            // their rebuild paths.
            mBottomBar = null
            return
        }

        ///destroy old bottomBar
        mBottomBar?.let {
            // The old bar is destroyed before a new one is created, so repeated calls from
            // handleBottomBarWhileSessionChanged never leave two bars alive.
            mBottomBar?.onDestroyView()
            mBottomBar = null
        }

        val extendSessionInfo = imSession?.getExtendSessionInfo()
        // Data counts as not ready when the session or its extend info is missing, or when the
        // input mode is 2 and neither the session nor the IMInnerData cache has a recommend
        // string. For example, input 2 with an empty session string but a cached recommend info is
        // ready.
        if (imSession == null || extendSessionInfo == null || (extendSessionInfo.input == 2 && TextUtils.isEmpty(imSession.recommendString) &&
                        TextUtils.isEmpty(IMInnerData.getInstance().getRecommendInfo(imSession.getSessionId())))) {
            //会话信息未就绪 展示加载中
            mLoadingView?.visibility = View.VISIBLE
            // The spinner is restarted and the error text hidden. The method returns with
            // mBottomBar null, so onSessionStatusErrorChanged or
            // handleBottomBarWhileSessionChanged can build the bar once data arrives.
            // onSessionOptionResultFail flips this view to its error text.
            val iMLoadingView = mLoadingView?.findViewById<View>(R.id.im_detailes_loading_icon) as? IMLoadingView
            if (iMLoadingView != null) {
                iMLoadingView.visibility = View.VISIBLE
                iMLoadingView.startLoading()
            }

            val loadErrorTextView = mLoadingView?.findViewById<TextView>(R.id.im_detailes_loading_text)
            loadErrorTextView?.visibility = View.GONE

            return
        }

        // Only a loading view that is actually shown is hidden; otherwise its visibility is left
        // as it is.
        mLoadingView?.let {
            if (it.isShown){
                it.visibility = View.GONE
            }
        }

        // Only the IM request is re-derived. For example, IM with input 2 becomes BTS, and IM with
        // input 0 stays IM. A BTS request is kept even if the input mode is not 2.
        if (bottomBarType == BOTTOM_BAR_FLAG_IM){
            bottomBarType =
                    if (imSession.getExtendSessionInfo()?.input == 2) {
                        BOTTOM_BAR_FLAG_BTS
                    } else {
                        BOTTOM_BAR_FLAG_IM
                    }

        }

        //IM二次开发bottomBarClass
        var messagePageBottomBarClassName: String? = null

        // Only BTS bars consult the business config for a replacement class name, and a null
        // config leaves the name null.
        if (bottomBarType == BOTTOM_BAR_FLAG_BTS) {
            val businessConfig = mPresenter.getBusinessConfig()
            messagePageBottomBarClassName = businessConfig?.getBottomBarClass()
            IMLog.d("IMBottomBar", "拿到的类名" + messagePageBottomBarClassName)
        }

        //标记是否有自定义bottomBar
        var className: String? = null
        // A custom bottom view from IMCustomViewHelper wins over everything else. Only its class
        // name is kept, and the bar is instantiated from it below.
        imCustomContext?.apply {
            val view = IMCustomViewHelper.createIMMessagePageBottomCusView(mPresenter.getBusinessConfig(), this)
            className = view?.className
        }
        val activity = activity.get()

        // Precedence: custom-view class name first. Then, if the business config gave no class
        // name, IMConversationBottomBar. Otherwise the configured class. If the host activity is
        // gone, no bar is created at all.
        if (className != null) {
            IMLog.d(TAG, "[initBottomBar] use IMMessagePageBottomBarCusView messagePageBottomBarClassName = $className")
            className?.let {
                if (activity != null) {
                    mBottomBar = IMBaseBottomBar.instantiate(activity, it)
                }
            }
        }else if (TextUtils.isEmpty(messagePageBottomBarClassName)) {
            IMLog.d(TAG, "[initBottomBar] use default IMBaseBottomBar")
            if (activity != null) {
                mBottomBar = IMBaseBottomBar.instantiate(activity, IMConversationBottomBar::class.java)
            }
        } else {
            IMLog.d(TAG, "[initBottomBar] use getBusinessConfig className = $messagePageBottomBarClassName")

            if (activity != null) {
                // If the configured class cannot be instantiated (null result), the default
                // conversation bar is used instead.
                mBottomBar = messagePageBottomBarClassName?.let { IMBaseBottomBar.instantiate(activity, it) }
                if (mBottomBar == null) {
                    mBottomBar = IMBaseBottomBar.instantiate(activity, IMConversationBottomBar::class.java)
                }
            }
        }

        val businessConfig = mPresenter.getBusinessConfig()

        // Session data is pushed into the bar only when a business config exists. Without one, the
        // bar is still attached and notified, but never receives setBottomBarData.
        if (businessConfig != null && mBottomBar != null) {
            mBottomBar?.setBottomBarData(imSession, mPresenter.getMIMBusinessParam(), businessConfig , mPresenter.getBusinessId())
        }

            mBottomBar?.setActivityFrom(mSource)
        if (mBottomBar != null) {
            // The bar places itself in bts_im_layout. A missing or wrong-typed container turns the
            // safe cast into a null parent.
            mBottomBar?.attachToParent(mRootView?.findViewById<View>(R.id.bts_im_layout) as? LinearLayout)
        }

        mBottomBar?.setBottomBarListener(mBottomBarListener)

        ///底部栏intial
        if (mBottomBar is IMConversationBottomBar && activity != null) {
            (mBottomBar as IMConversationBottomBar).bindEmotionInputDetector(activity, mContentView)
            (mBottomBar as IMConversationBottomBar).setRecommendEmojiView(mRecommendEmojiView)
        }
        // Order matters: onActivityCreate runs on an attached, listener-equipped bar, and only
        // then are the current session status and recommend string applied.
        mBottomBar?.onActivityCreate()

        //当前已加载的当前bottombar状态
        mBottomBar?.onStatusChanged(imSession)
        mBottomBar?.setRecommendInfo(imSession.recommendString)
    }

    /**
     * Bridges bottom-bar events to the presenter and to the page. Several actions here collapse
     * the bar afterwards, and they mark the next resume as one that must not reload history.
     */
    private val mBottomBarListener = object : IMBaseBottomBar.BottomBarListener {

        override fun onEditFocus() { //获取焦点
            // The expanded top tab is folded back before scrolling, so the list bottom is computed
            // with the smaller header.
            autoHideBottomTopTabView()
            scrollToBottomListItem()
        }

        override fun onTextMessageSend(msg: String?, type: Int, wordType: Int) {
            // Word type 3 ignores msg and type and asks the presenter for a street-view message
            // instead of text.
            if (wordType == 3) {
                mPresenter.sendStreetViewMessage(339) //发送街景
            } else {
                mPresenter.sendTextMessage(msg, type, wordType, null)
            }
        }

        override fun onImageMessageSend(imageUrl: String?, imageFid: String?, type: Int, wordType: Int){
            mPresenter.sendImageMessageNoDown(imageUrl,imageFid,type,wordType)
        }

        ///发送一个语音消息
        override fun sendVoiceMessage(audioPath: String?, duration: Long) {
            // Duration is treated as milliseconds: it is capped at AUDIO_RECORD_MAX_DURATION, then
            // divided by 1000 with truncation. For example, 2999 ms is sent as 2 seconds.
            val resultPath = IMFileHelper.getAudioFilePath(audioPath)
            val seconds = (duration.coerceAtMost(IMChatHelper.AUDIO_RECORD_MAX_DURATION.toLong()) / 1000).toInt()

            mPresenter.sendAudioMessage(resultPath, seconds)
        }

        override fun sendEmoji(id: String?, emojiKey: String?, emojiDesc: String?) {
            mPresenter.sendEmoji(id, emojiKey, emojiDesc)
        }

        override fun sendTextMessage(msg: String?, type: Int, extra: Any?) {
            // The top-view guide is considered only when a top view exists and the preference
            // allows it. hasShowTopViewGuide is called before the guide is shown. The text itself
            // is sent with word type -1 and the caller's extra.
            if (mTopView != null && IMPreference.getInstance(IMContextInfoHelper.getContext())!!.shouldShowTopGuide()) {
                IMPreference.getInstance(IMContextInfoHelper.getContext())!!.hasShowTopViewGuide()
                mTopView?.showGuideView(IMResource.getString(R.string.im_top_view_guide_text))
            }
            mPresenter.sendTextMessage(msg, type, -1, extra)
        }

        // Returns null when the action is null or the host is gone. Actions with an item delegate
        // to it, and the bar is collapsed unless the returned value carries a containView. Actions
        // without an item run against the session and business params, always collapse the bar,
        // and return null.
        override fun invokeAction(action: IMActionItem?, env: IMActionInvokeEnv?): IMActionInvokeReturn? {
            if (action == null) {
                return null
            }
            activity.get()?.let {
                // Only after the first resume does leaving for an action suppress the next reload,
                // so coming back from a menu does not refresh the list.
                if (isFirstInit) { //点击选单后返回不触发页面刷新
                    isSkipLoadOnResume = true
                }
                val item = action.item
                if (item != null) {
                    val actionInvokeReturn = item.invokeAction(activity.get(), env)
                    if (actionInvokeReturn?.containView == null) {
                        mBottomBar?.shrinkBottomBar()
                    }
                    return actionInvokeReturn
                }
                val activity = activity.get()
                val session = mPresenter.getIMSession()
                action.invokeAction(activity, session, mPresenter.getMIMBusinessParam())
                mBottomBar?.shrinkBottomBar()
            }
            return null
        }

        override fun getBottomTabList(): List<IMSessionExtendInfo.BottomTabInfo>? {
            val bottomTabList = mPresenter.getBottomTabList()
            return bottomTabList
        }

        override fun getBottomGuideConfigList(): List<IMBottomGuideConfig>? {
            val btmGuideConfigList = mPresenter.getBtmGuideConfigList()
            return btmGuideConfigList
        }

        override fun getSystemAction(): List<IMActionItem>? {
            return activity.get()?.let { mPresenter.getSystemAction(it) }
        }

        // Returns a new list and leaves the input untouched. Items without a
        // moreActionNetControlItem are always kept. Items that have one are kept only if the
        // presenter enables them; for example, [plain A, controlled disabled B] gives [A]. The
        // elvis branch runs only when the control item is null, because let returns Unit and never
        // null here.
        override fun interceptMoreAction(actionItems: MutableList<IMActionItem>?): MutableList<IMActionItem>? {
            if (actionItems == null) {
                IMLog.d("[interceptMoreAction] actionItems is null")
                return null
            }
            val mutableList: MutableList<IMActionItem> = mutableListOf()
            for (actionItem in actionItems) {
                actionItem.moreActionNetControlItem?.let {
                    if (mPresenter.enableMoreActionShow(actionItem)) {
                        mutableList.add(actionItem)
                    }
                } ?: mutableList.add(actionItem)
            }

            return mutableList
        }

        // With the host gone the invoke result is null, so the bar is collapsed and null returned.
        // Otherwise the bar is collapsed only when no containView came back.
        override fun invokeTabAction(action: IMTabActionItem?, env: IMActionInvokeEnv): IMActionInvokeReturn? {
            if (action != null) {
                if (isFirstInit) { //点击选单后返回不触发页面刷新
                    isSkipLoadOnResume = true
                }
                val activity = activity.get()
                val actionInvokeReturn = activity?.let { action.invokeAction(it, env) }
                if (actionInvokeReturn?.containView == null) {
                    mBottomBar?.shrinkBottomBar()
                }
                return actionInvokeReturn
            }
            return null
        }

        override fun handleEvent() { //停止播放语音
            IMBtsAudioHelper.stopPlaying()
        }

        override fun showAddCustomWordDialog(text: String?, source: Int, itemPosition: Int){
            // itemPosition is dropped: no image path or fid is passed, and customWordNum is always
            // -1.
            this@IMChatPageLayout.showAddCustomWordDialog(text,null,null,source,-1)
        }

    }

    /**
     * Looks up the title bar and returns early if the layout has none. It picks the title layout:
     * custom title view, then the global passenger style, then the default resources. It installs
     * the back handler, applies the business title config and fills content through
     * refreshTitleBar.
     */
    private fun initTitleBar() {
        IMLog.d(TAG, "initTitleBar()")
        mTitleBar = mRootView?.findViewById<View>(R.id.im_title_bar) as? CommonTitleBar
        if (mTitleBar == null) {
            return
        }
        var cusTitleView: IMTitleCusView? = null
        imCustomContext?.apply {
            cusTitleView = IMCustomViewHelper.createIMTitleCusView(mPresenter.getBusinessConfig(), this)
        }
        mTitleBar?.setTitleCusView(cusTitleView)
        // A custom title view forces the im_common_title_bar layout. Without one, only the
        // GLOBAL_PSG style swaps layouts; every other style keeps its layout and just loads
        // resources.
        if (cusTitleView == null) {
            if (IMStyleManager.getCurBusinessStyle() == IMStyleManager.Style.GLOBAL_PSG) {
                IMLog.d(TAG, "resetLayout global titleBar")
                mTitleBar?.resetLayout(R.layout.im_common_title_bar_global_psg)
            } else {
                mTitleBar?.initResource()
            }
        } else {
            IMLog.d(TAG, "resetLayout custom titleBar")
            mTitleBar?.resetLayout(R.layout.im_common_title_bar)
        }
        // The keyboard is closed before the host finishes, so it does not linger over the closing
        // window.
        mTitleBar?.setLeftBackListener { v: View? ->
            closeSoftInput()
            this@IMChatPageLayout.finishHost()
        }

        mTitleBar?.setTitleConfig(mPresenter.getBusinessConfig())
        refreshTitleBar()
    }

    private fun initSensor(){
        // The callback is posted to the UI thread before showing or hiding the popup. Level 0
        // shows the speaker toast, level 1 the earpiece toast, and any other level sends the hide
        // message to dismiss the current popup.
        IMBtsAudioHelper.initSensorModle { switchLevel ->
            UiThreadHandler.post(Runnable {
                when (switchLevel) {
                    0 ->
                        //语音-->扬声器
                        showToast(R.string.bts_im_change_voice_spaker, IMResource.getDrawableID(R.drawable.bts_im_voice_spaker))
                    1 ->
                        //扬声器-->语音
                        showToast(R.string.bts_im_change_voice_call, IMResource.getDrawableID(R.drawable.bts_im_voice_call))
                    else ->
                        handler.sendEmptyMessage(HIDE_VOICE_CHANNEL_TOAST)
                }
            })
        }
    }

    /**
     * 监听软键盘弹出, 弹出时滚动到列表底部
     */
    private val mLayoutChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        activity.get()?.let { act ->
            val height = IMViewUtil.getWindowHeight(act)
            // Treats the layout as "keyboard opened" when the container's bottom edge moved up by
            // more than a third of the window height, with both values non-zero, which rules out
            // the first layout pass. For example, a window of 1800 with bottom going from 1600 to
            // 900 gives 700 > 600, so it scrolls.
            if (height / 3 < oldBottom - bottom && bottom != 0 && oldBottom != 0) {
                scrollToBottomListItem() ///弹出过程滚动
            }
        }

    }

    /**
     * Only while the expand container is the active one: switches back to the fixed tab strip and
     * hides the container, keeping the invariant that only one of the two is visible.
     */
    fun autoHideBottomTopTabView() {
        if (showExpandTopTabView) {
            mBottomBarTopView?.visibility = View.VISIBLE
            mBottomBarTopExpandContainer?.visibility = View.GONE
        }
    }

    /**
     * Receives adapter events. It enters complaint multi-select mode, forwards resend, common-word
     * and egg requests, and lets the business config intercept tapped URLs.
     */
    private val mAdapterListener = object : MessageAdapter.MessageAdapterListener {
        override fun onResendMessage(chatRecord: IMMessage?) {
            chatRecord?.let {
                mPresenter.resendMessage(it)
            }
        }

        // Enters complaint mode. The conversation bar is collapsed once, consuming
        // mShouldShrinkBottomBar, and its bottom view hidden. The header bars' elevation drops to
        // 0, and a complaint bar is attached to the same container. nextToComplainActivity and
        // onBackPressed undo this by detaching that bar and restoring elevation 1.
        override fun intoComplainStatus() {
            mBottomBar?.let {
                if (it is IMConversationBottomBar) {
                    if (mShouldShrinkBottomBar) {
                        it.shrinkBottomBarByRecycle()
                        mShouldShrinkBottomBar = false
                    }
                }
                // Hidden for any bar type, not only the conversation bar, so the complaint bar
                // alone occupies the bottom.
                it.getBottomView()?.visibility = View.GONE
            }
            mGagPromptView?.elevation = 0f
            mNotifyBarView?.elevation = 0f
            mBottomBarTopView?.elevation = 0f
            mBottomBarTopExpandContainer?.elevation = 0f
            activity.get()?.let {
                mIMComplainBottomBar = IMBaseBottomBar.instantiate(it, IMComplainBottomBar::class.java)
                mIMComplainBottomBar?.let { complainBottomBar ->
                    complainBottomBar.setActivityFrom(mSource)
                    complainBottomBar.attachToParent(mRootView?.findViewById<View>(R.id.bts_im_layout) as? LinearLayout)
                    (complainBottomBar as? IMComplainBottomBar)?.setComplainBottomBarListener(ComplainBarListener(this@IMChatPageLayout, mBottomBar))
                    complainBottomBar.onActivityCreate()
                    IMTraceUtil.addBusinessEvent("pub_ddim_multiple_choice_sw")
                            .add("sid", mPresenter.getIMSession()?.getSessionId())
                            .add("uid", IMCommonContextInfoHelper.getUid())
                            .add("product", mPresenter.getIMSession()?.getBusinessId())
                            .report()
                }
            }
        }

        override fun showAddCustomWordDialog(text: String?, imagePath: String?, imageFid: String?, source: Int) {
            this@IMChatPageLayout.showAddCustomWordDialog(text,imagePath,imageFid,source,-1)
        }

        override fun interceptMessageUrl(url: String?): Boolean {
            // Without a business config the URL is not intercepted and false is returned.
            mPresenter.getBusinessConfig()?.let {
                return it.interceptMessageUrl(activity.get(), mPresenter.getIMSession(),url)
            }
            return false
        }

        override fun displayEggs(info: IMConfig.EggsInfo) {
            mEggsLayout?.displayEggs(info)
        }
    }

    /**
     * Finds and configures the message list and its companion views. Returns false, which skips
     * the rest of page setup, when the host is gone or when the RecyclerView is missing; in the
     * latter case the host is also finished.
     */
    private fun initViews(width: Int?, height: Int?): Boolean {
        IMLog.d(TAG, "initViews()")
        if (activity.get() == null) {
            IMLog.d(TAG, "activity get is null")
            return false
        }
        IMLog.d(TAG, "[initViews] width=$width , height=$height")

        // Only when both sizes are given does the root get fixed FrameLayout params; otherwise it
        // keeps the params from inflation.
        if (width != null && height != null) {
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.height = height
            layoutParams.width = width
            mRootView?.layoutParams = layoutParams
        }

        mRecyclerView = mRootView?.findViewById<View>(R.id.im_conversation_recyclerview) as? RecyclerView
        if (mRecyclerView == null) {
            IMLog.d(TAG, "[initViews] mRecyclerView is null")
            finishHost()
            return false
        }

        mContentView = mRootView?.findViewById<View>(R.id.im_content_view)
        mEggsLayout = mRootView?.findViewById<IMEggsLayout>(R.id.im_eggs_layout)
        mRecommendEmojiView = mRootView?.findViewById<View>(R.id.im_conversation_recommond_view) as? IMRecommendEmojiView

        //动画容器
        mLoadingView = mRootView?.findViewById<View>(R.id.im_detailes_loading_view)

        val recyclerViewBg = mRootView?.findViewById<View>(R.id.bts_im_layout) as? LinearLayout

        // The business skin's background colour, when provided, replaces the default page colour
        // on bts_im_layout.
        val messagePageBgSkin = mCusResBuilder?.messagePageBgSkin
        val recyclerViewBgColorRes = messagePageBgSkin?.getRecyclerViewBgColorRes()
        if (recyclerViewBgColorRes != null) { //外部开发者色值
            recyclerViewBg?.setBackgroundColor(IMResource.getColor(recyclerViewBgColorRes))
        } else {//默认色值
            recyclerViewBg?.setBackgroundColor(IMResource.getColor(R.color.im_nomix_activity_bg_color))
        }

        // The keyboard heuristic watches the container that also holds the bottom bar, so its
        // bottom edge moves when the keyboard resizes the window.
        recyclerViewBg?.addOnLayoutChangeListener(mLayoutChangeListener)
        // The adapter is also registered globally with IMManager. onViewDestroy clears both the
        // adapter data and that global reference.
        mAdapter = MessageAdapter(activity.get(), mAdapterListener, 20,
                mPresenter.getBusinessId(), mPresenter.getIMSession(), imCustomContext)
        IMManager.getInstance().setmMessageAdapter(mAdapter)

        // Avatar and session flags default to false when the config or session is missing.
        mAdapter?.isShowPeerAvatar(mPresenter.getBusinessConfig()?.isShowPeerAvatar() == true)
        mAdapter?.setSessionInfo(mPresenter.getIMSession()?.supportMsgReadStatus == true, mPresenter.getIMSession()?.supportTranslate == true)
        mAdapter?.let {
            it.updateRenderCardEnv(mPresenter.getIMSessionId(),
                    IMParamUtil.getTraceOrderId(mPresenter.getMIMBusinessParam(), mPresenter.getIMSession()),
                    IMParamUtil.getTraceExtra(mPresenter.getMIMBusinessParam(), mSource)
            )
        }
        val linearLayoutManager = LinearLayoutManager(activity.get())
        mRecyclerView?.layoutManager = linearLayoutManager
        mRecyclerView?.setOnTouchListener(onTouchListener)
        mRecyclerView?.adapter = mAdapter
        // A null item animator means item inserts and updates are applied without animation.
        mRecyclerView?.itemAnimator = null

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll-state change first closes the long-press menu. Starting a drag collapses
            // the bar once. On coming to rest, audio is loaded for the visible range, and older
            // history is requested when the first visible item is position 0 and the adapter says
            // more history can be loaded.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //关闭长按菜单
                mAdapter?.hidePopup()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mShouldShrinkBottomBar && mBottomBar != null) {
                        mBottomBar?.shrinkBottomBarByRecycle()
                        mShouldShrinkBottomBar = false
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val recyclerFirstVisiblePosition = (mRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()

                    val recyclerLastVisiblePosition = (mRecyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

                    if (recyclerFirstVisiblePosition != null && recyclerLastVisiblePosition != null) {
                        mAdapter?.loadAudio(recyclerFirstVisiblePosition, recyclerLastVisiblePosition)
                    }

                    // getListMinPosition gives the anchor for the older page, with isLoadNew
                    // false; onHistoryMessageLoad then keeps the reading position.
                    if (mAdapter?.canLoadHistory() == true && (recyclerFirstVisiblePosition != null && recyclerFirstVisiblePosition == 0)) {
                        val historyId = mAdapter?.getListMinPosition()
                        if (historyId != null) {
                            mPresenter.loadHistoryList(historyId, false)
                        }
                    }
                }
            }

            // Exposure tracking: every visible message whose type is not 107 is added to the
            // presenter's omegaUpSet on each scroll callback. With an empty list both positions
            // are -1 and the loop runs once for -1. Any exception in this block is only logged.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //曝光埋点
                try {
                    val recyclerFirstVisiblePosition = (mRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    val recyclerLastVisiblePosition = (mRecyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

                    if (recyclerFirstVisiblePosition != null && recyclerLastVisiblePosition != null) {
                        for (position in recyclerFirstVisiblePosition..recyclerLastVisiblePosition) {
                            if (mAdapter != null) {
                                val message: IMMessage? = mAdapter?.getItem(position)
                                if (message != null && message.type != 107) {
                                    mPresenter.omegaUpSet?.add(message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    IMLog.d(TAG, "mRecyclerView onScrolled() fail:" + e.message)
                }

            }
        })

        // These casts are non-nullable, so both no-message views must exist in the layout.
        mNoMsgIv = mRootView?.findViewById<View>(R.id.im_no_msg_iv) as ImageView
        mNoMsgTv = mRootView?.findViewById<View>(R.id.im_no_msg_tv) as TextView

        // Type-4 sessions start in the empty state with the list and egg layer hidden. Other
        // sessions show the list; msgListIsEmpty and onHistoryMessageLoad switch between the two
        // states later.
        if (mPresenter.getIMSession() != null && mPresenter.getSessionType() == 4 ) {
            IMViewUtil.show(mNoMsgIv)
            IMViewUtil.show(mNoMsgTv)
            mRecyclerView?.visibility = View.GONE
            mEggsLayout?.visibility = View.GONE
            mNoMsgIv?.setImageResource(IMResource.getDrawableID(R.drawable.im_nomix_no_history_msg))
            mNoMsgTv?.setText(IMResource.getString(R.string.im_nomix_no_history_msg_text))
            IMLog.d(TAG, "IMview has set bg")
        } else {
            IMViewUtil.hide(mNoMsgIv)
            IMViewUtil.hide(mNoMsgTv)
            mRecyclerView?.visibility = View.VISIBLE
            mEggsLayout?.visibility = View.VISIBLE
            IMLog.d(TAG, "IMview bg gone mSession = "+mPresenter.getSessionType())
        }

       // The single-chat background is applied only to non-type-4 sessions and only when the
       // resource id is positive. A missing helper or any exception leaves the root background
       // unchanged.
       if(mPresenter.getSessionType() == null || mPresenter.getSessionType() != 4 ){
           try {
               IMCustomResHelper.get(mPresenter.getBusinessConfig())?.let { instance ->
                   instance.singleChatBackgroundRes.let {
                       if (it > 0) {
                           mRootView?.setBackgroundResource(it)
                       }
                   }
               }
           } catch (e: Exception) {
               IMLog.e(TAG, e)
           }

       }

        return true;
    }

    /**
     * On touch-down a conversation bar is told the user operated the panel. If
     * mShouldShrinkBottomBar is set, the bar is collapsed once. Returning false lets the
     * RecyclerView still handle the touch and scroll.
     */
    @SuppressLint("ClickableViewAccessibility")
    var onTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            if (event?.action == MotionEvent.ACTION_DOWN) {

                mBottomBar?.let {
                    if (it is IMConversationBottomBar){
                        it.markPanelOperatedByUserExternal()
                    }
                }
            }
            if (mShouldShrinkBottomBar) {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    mBottomBar?.let {
                        it.shrinkBottomBarByRecycle()
                        mShouldShrinkBottomBar = false
                        IMLog.d(TAG, "onTouchListener")
                    }
                }
            }
            return false
        }
    }


    /**
     * Type-4 sessions show the details default title; all others show the default user name and
     * report the title path with code 4.
     */
    private fun setDefaultTitle() {
        if (mPresenter.getIMSession() != null && mPresenter.getIMSession()?.getType() == 4) {
            mTitleBar?.setTitle(IMResource.getString(R.string.im_details_activity_default_title))
        } else {
            val userDefaultName = IMResource.getString(R.string.bts_user_default_name)
            OmegaUtil.trackTitleNamePath(userDefaultName, mPresenter.getIMSession(), 4)
            mTitleBar?.setTitle(userDefaultName)
        }
    }

    /**
     * Sets the title, tag, subtitle and right-side icons from the current session. It returns
     * right after a possible lazy initTitleBar when the presenter has no session.
     */
    private fun refreshTitleBar() {
        // initTitleBar calls back into this method, but it first assigns mTitleBar and returns
        // early if that is null, so the two cannot recurse endlessly.
        if (mTitleBar == null) {
            initTitleBar()
        }
        val session: IMSession? = mPresenter.getIMSession()
        if (session == null) {
            return
        }
        IMLog.d(TAG, "refreshTitleBar type = " + session.getType() + "  num = " + session.getGroupNum())
        if (TextUtils.isEmpty(session.getSessionName())) {
            setDefaultTitle()
        } else {
            //群IM 展示title带人数
            if (session.getType() == 2) {
                // Group sessions (type 2) append the member count, for example "Trip" with 3
                // members becomes "Trip(3)".
                mTitleBar?.setTitle(session.getSessionName() + "(" + session.getGroupNum() + ")")
            } else {
                OmegaUtil.trackTitleNamePath(null, session, 3)
                mTitleBar?.setTitle(session.getSessionName())
            }
        }
        mTitleBar?.setTitleTag(session.titleTag)

        /// titleBar 展示ExtendSessionInfo
        val titleExtendInfo = session.getExtendSessionInfo()?.titleExtendInfo
        // The subtitle is set only when non-empty; an empty value leaves any earlier subtitle in
        // place.
        if (titleExtendInfo != null && !TextUtils.isEmpty(titleExtendInfo)) {
            mTitleBar?.setSubTitle(titleExtendInfo)
        }

        val slinkInfo = session.getExtendSessionInfo()?.slink
        // Non-group sessions without a slink hide the right image and rebuild it. A config-driven
        // icon wins; otherwise the phone entry and the feedback icon are considered. Groups, or
        // sessions with a slink, get the personal icon plus an accessibility description.
        if (session.getType() != 2 && TextUtils.isEmpty(slinkInfo)) {
            mTitleBar?.hideRightImg()
            val instance = mPresenter.getBusinessConfig()
            val canShowHeadIcon = instance?.getConfigShowIcon()
            IMLog.d(TAG, "configShowIcon.canShowRightIcon:" + canShowHeadIcon?.canShowRightIcon().toString())
            // The exposure event fires once per page; the click handler reports and forwards to
            // the config only while the host exists.
            if (canShowHeadIcon != null && canShowHeadIcon.canShowRightIcon()) {
                if (!hasShowRightIcon) {
                    //挂件曝光事件
                    IMTraceUtil.addBusinessEvent("pub_ddim_service_ling_icon_sw").report()
                    hasShowRightIcon = true
                }
                mTitleBar?.setRightImg(R.drawable.im_titlebar_call_phone)
                mTitleBar?.setRightImgBottomText(IMResource.getString(R.string.im_call))
                mTitleBar?.setRightRlClickListener { view: View? ->
                    activity.get()?.let {
                        IMLog.d(TAG, "configShowIcon onclick")
                        IMTraceUtil.addBusinessEvent("pub_ddim_service_ling_icon_ck").report()
                        canShowHeadIcon.onRightIconClick(it)
                    }

                }
            } else { //右上角二推电话入口
                // The phone entry is applied when a phone number exists, or when there is none but
                // the title icon is explicitly enabled. applyPhoneLocalConfig repeats these checks
                // itself.
                if (TextUtils.isEmpty(mPresenter.getMIMBusinessParam().getPhoneNum())) {
                    if (mPresenter.getMIMBusinessParam().getShowChatTitleRightIcon()) {
                        applyPhoneLocalConfig()
                    }
                } else {
                    applyPhoneLocalConfig()
                }
                //反馈图标
                applyIMFeedBackConfig()
            }
        } else {
            mTitleBar?.setRightImg(R.drawable.im_home_nav_my)
            val accessibilityText = mTitleBar?.rightTextView
            accessibilityText?.contentDescription = IMResource.getString(R.string.im_accessibility_personal)
        }
    }

    /**
     * 右上角功能菜单和二推电话的引导状态
     */
    private var isMenuGuideShow = false
    /**
     * Each post flag makes the posted guide check run at most once per page, even though
     * refreshTitleBar runs on every session update. Each guide flag keeps a shown bubble from
     * being shown again.
     */
    private var isPostPhoneShow = false
    private var isFeedBackGuideShow = false
    private var isPostFeedBackShow = false

    /**
     * Adds the phone icon when there is a phone number, or when there is none but the business
     * config exists and the title icon is enabled. A tap forwards both the phone number and the
     * icon view to the config. A posted check may then show the phone guide bubble once.
     */
    private fun applyPhoneLocalConfig() {
        val businessConfig = mPresenter.getBusinessConfig()
        if (TextUtils.isEmpty(mPresenter.getMIMBusinessParam().getPhoneNum()) && businessConfig == null) { //无二推电话号码,且无菜单方案一
            return
        }
        if (TextUtils.isEmpty(mPresenter.getMIMBusinessParam().getPhoneNum()) && !mPresenter.getMIMBusinessParam().getShowChatTitleRightIcon()) {//无二推电话号码,且无菜单方案二
            return
        }
        IMLog.d(TAG, "applyPhoneLocalConfig")
        mTitleBar?.setRightImg(R.drawable.im_titlebar_call_phone)
        mTitleBar?.setRightClickListener { view ->
            activity.get()?.let {
                businessConfig?.onClickPhone(it, mPresenter.getMIMBusinessParam().getPhoneNum())
                businessConfig?.onChatTitleRightIconClick(it, mTitleBar?.rightImg)
            }

        }
        val initMenuView = mTitleBar?.rightTextView
        if (initMenuView != null) {
            // Posting waits until the view is laid out. A zero-size or hidden view aborts without
            // setting isPostPhoneShow, so a later call can retry.
            initMenuView.post(Runnable {
                if (initMenuView.width == 0 || initMenuView.height == 0) {
                    return@Runnable
                }
                if (!initMenuView.isShown) {
                    return@Runnable
                }
                if (isPostPhoneShow) {
                    return@Runnable
                }
                isPostPhoneShow = true
                // The bubble needs a non-empty guide text and no stored "shown" mark for this uid.
                // The mark is written only when the bubble is dismissed.
                if (!isMenuGuideShow) {
                    val tipsGuide = mPresenter.getMIMBusinessParam().phoneFuncGuide
                    if (!TextUtils.isEmpty(tipsGuide) && !IMPreference.getInstance(IMContextInfoHelper.getContext())!!.isPhoneGuideShow(IMContextInfoHelper.getUid())) {
                        isMenuGuideShow = true
                        showIMSimpleGuideView(tipsGuide, initMenuView, SOURCE_FROM_PHONE)
                    }
                }
            })
        }
    }


    /**
     * Adds the feedback icon only with a business config, a feedback URL that is neither empty nor
     * the literal string "null", and the show flag set. The click is tracked before the URL is
     * opened.
     */
    private fun applyIMFeedBackConfig() {
        val businessConfig = mPresenter.getBusinessConfig() ?: return
        if (TextUtils.isEmpty(mPresenter.getMIMBusinessParam().getImFeedBack()) || "null" == mPresenter.getMIMBusinessParam().getImFeedBack()) {
            return
        }
        if (mPresenter.getMIMBusinessParam().getShowIMFeedBackIcon()) { //feedBack
            IMLog.d(TAG, "applyIMFeedBackConfig")
            mTitleBar?.setSecondRightImg(IMResource.getDrawableID(R.drawable.im_feed_back), object : View.OnClickListener {
                override fun onClick(view: View?) {
                    trackEvent(SOURCE_FROM_ONCLICK, businessConfig)
                    IMCommonUtil.startUriActivity(IMContextInfoHelper.getContext(), mPresenter.getMIMBusinessParam().getImFeedBack(), null)
                }
            })
            val initMenuView = mTitleBar?.secondRightIv
            if (initMenuView != null) {
                // As with the phone entry, a zero-size view aborts without consuming the post
                // flag. After the flag is set, the exposure is reported once and the guide bubble
                // is shown if its text exists and this uid has not dismissed it before.
                initMenuView.post(Runnable {
                    if (initMenuView.width == 0 || initMenuView.height == 0) {
                        return@Runnable
                    }

                    if (!initMenuView.isShown || isPostFeedBackShow) {
                        return@Runnable
                    }
                    isPostFeedBackShow = true
                    trackEvent(SOURCE_FROM_SHOW, businessConfig)
                    if (!isFeedBackGuideShow && !IMPreference.getInstance(IMContextInfoHelper.getContext())!!.isFeedGuideShow(IMContextInfoHelper.getUid())) {//是否显示引导气泡
                        val tipsGuide = mPresenter.getMIMBusinessParam().getImFeedFuncGuide()
                        if (!TextUtils.isEmpty(tipsGuide)) {
                            isFeedBackGuideShow = true
                            showIMSimpleGuideView(tipsGuide, initMenuView, SOURCE_FROM_FEED_BACK)
                        }
                    }
                })
            }
        }
    }



    /**
     * Freezes the content view at its current measured height by swapping weight 1 for a fixed
     * height with weight 0, so it stops resizing with the LinearLayout while the add-word dialog
     * is open. unLockRecycleHeight restores height 0 and weight 1. The non-safe cast requires
     * LinearLayout params.
     */
    private fun lockRecycleHeight() {
        if (mContentView == null) {
            return
        }
        val height = mContentView?.height
        val layoutParams = mContentView?.layoutParams as LinearLayout.LayoutParams
        if (height != null) {
            layoutParams.height = height
            layoutParams.weight = 0f
            mContentView?.layoutParams = layoutParams
        }
    }

    override fun unLockRecycleHeight() {
        if (mContentView == null) {
            return
        }
        val layoutParams = mContentView?.layoutParams as? LinearLayout.LayoutParams

        layoutParams?.height = 0
        layoutParams?.weight = 1f
        mContentView?.layoutParams = layoutParams
    }

    private fun closeSoftInput() {
        try {
            // With no host the cast of the null service fails, and the catch logs it. The keyboard
            // is hidden only when some view currently has focus.
            val imm = activity.get()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (activity.get()?.currentFocus != null) {
                val currentFocusBinder = activity.get()?.currentFocus?.applicationWindowToken
                imm.hideSoftInputFromWindow(currentFocusBinder, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            IMLog.e(TAG, "[closeSoftInput]", e)
        }
    }

    /**
     * Switches to the empty state. onHistoryMessageLoad switches back when messages arrive while
     * the empty image is shown.
     */
    override fun msgListIsEmpty() {
        mNoMsgIv?.visibility = View.VISIBLE
        mNoMsgTv?.visibility = View.VISIBLE
        mRecyclerView?.visibility = View.GONE
        mEggsLayout?.visibility = View.GONE
        mNoMsgIv?.setImageResource(IMResource.getDrawableID(R.drawable.im_nomix_no_history_msg))
        mNoMsgTv?.text = IMResource.getString(R.string.im_nomix_no_history_msg_text)
        IMLog.d("IMview", "has set empty bg")
    }

    override fun updateItemState(messageEntity: IMMessage) {
        mAdapter?.updateItemState(messageEntity)
    }

    /**
     * Replaces the spinner with the error text inside the loading view that initBottomBar showed.
     */
    override fun onSessionOptionResultFail() {
        val iMLoadingView = mLoadingView?.findViewById<View>(R.id.im_detailes_loading_icon)
        iMLoadingView?.visibility = View.GONE
        mLoadingView?.findViewById<View>(R.id.im_detailes_loading_text)?.visibility = View.VISIBLE
    }

    /**
     * With an existing bar only its status is updated. Without one, the session gets an empty
     * extend info (input 0), so initBottomBar passes its readiness check and, if allowed, builds
     * the IM bar. floatingBar is cleared so handleSessionUpdate disables any floating top service.
     */
    override fun onSessionStatusErrorChanged(mSession: IMSession?, bottomBarCanReInit: Boolean) {
        IMLog.d(TAG, "[onSessionStatusChanged]")
        if (mBottomBar != null) {
            mBottomBar?.onStatusChanged(mSession)
        } else {
            mSession?.setExtendSessionInfo(IMSessionExtendInfo(null, null, 0, null, null, 0, null))
            if (bottomBarCanReInit) {
                initBottomBar(BOTTOM_BAR_FLAG_IM)
            }
        }
        mSession?.floatingBar = null
        handleSessionUpdate(mSession)
        handleBottomBarTop(mSession?.getExtendSessionInfo())
    }

    /**
     * Parses the URI into an intent, forces ACTION_VIEW and starts it 500 ms later on the page
     * handler, after startMainActivity has run. A malformed URI is only logged; a failure at start
     * time is logged too.
     */
    private fun switchBranch(url: String?) {
        try {
            val intent = Intent.getIntent(url)
            intent.action = Intent.ACTION_VIEW
            handler.postDelayed(Runnable {
                try {
                    activity.get()?.startActivity(intent)
                } catch (e: Exception) {
                    IMLog.e(TAG, "switchBranch", e)
                }
            }, 500L)
        } catch (e: URISyntaxException) {
            IMLog.e(TAG, "switchBranch", e)
        }
    }

    private fun startMainActivity() {
        if (IMContextInfoHelper.getAppMainClass() == null) {
            return
        }
        activity.get()?.let {
            val intent = Intent(it, IMContextInfoHelper.getAppMainClass())
            // CLEAR_TOP brings an existing main activity forward and closes the activities above
            // it, including this chat page if it is in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.startActivity(intent)
        }

    }

    /**
     * A null URL does nothing; otherwise the main screen is opened first and the URL intent
     * follows after the delay.
     */
    override fun skipToMainActivity(url: String?) {
        if (url != null) {
            startMainActivity()
            switchBranch(url)
        }
    }

    /**
     * Propagates a new session to the custom context, title bar, top view and adapter, then
     * manages the floating top bar. Only the first floatingBar key that has a registered service
     * is used. At most one view ever occupies mTopFloatMoreView, and an empty or null floatingBar
     * disables the last used service.
     */
    override fun handleSessionUpdate(mSession: IMSession?) {
        if (mSession == null) {
            return
        }
        imCustomContext?.session = mSession
        refreshTitleBar()
        refreshTopView(mSession)
        mAdapter?.setSessionInfo(mSession.supportMsgReadStatus, mSession.supportTranslate)
        mAdapter?.let {
            it.updateRenderCardEnv(mSession.getSessionId(),
                    IMParamUtil.getTraceOrderId(mPresenter.getMIMBusinessParam(), mSession),
                    IMParamUtil.getTraceExtra(mPresenter.getMIMBusinessParam(), mSource)
            )
        }
        //顶部悬浮栏
        val floatingBar = mSession.floatingBar
        if (floatingBar != null && !floatingBar.isEmpty()) {
            mTopFloatMoreView?.let { moreView ->
                if (moreView.childCount > 0) {
                    // A container that already has a child is kept as is; later updates never
                    // replace it.
                    IMLog.w("已经存在一个view")
                    return
                }
                for (key in mSession.floatingBar) {
                    val floatBarTopService = IMFloatBarTopFactory.getIMFloatBarTopService(key)
                    if (floatBarTopService == null) {
                        IMLog.d("not fount key :$key service")
                        continue
                    }
                    // The service is remembered before its view is created, so it is disabled or
                    // destroyed later even if viewCreate returned null.
                    floatTopService = floatBarTopService
                    val wrapFloatBarTopData = UniImPayloadModel()
                    wrapFloatBarTopData.payLoad = mSession.getExtendSessionInfo()?.payload
                    wrapFloatBarTopData.imId = mPresenter.getMIMBusinessParam().getProductId().toLong()
                    wrapFloatBarTopData.soid = mSession.getExtendSessionInfo()?.orderId
                    wrapFloatBarTopData.uid = IMCommonContextInfoHelper.getUid()
                    val view = floatBarTopService.viewCreate(activity.get(), wrapFloatBarTopData
                    ) { context: Context?, url: String? -> IMCommonUtil.startUriActivity(context, url) }
                    if (view != null) {
                        moreView.removeAllViews()
                        moreView.addView(view)
                    }
                    // Returns after the first key with a service, whether or not a view was
                    // produced. Keys without a service are skipped.
                    return
                }
            }
            return
        }
        // Reached only when the session has no floating bar entries.
        floatTopService?.viewDisable()
    }

    /**
     * Chooses one of the two top areas. A styled topShowData uses the new group and a white title
     * background; otherwise an operation body, or a body built from the tip text, uses the old top
     * view. With none of these both are hidden.
     */
    private fun refreshTopView(session: IMSession?) {
        if (session == null) {
            return
        }
        if (session.topShowData != null && session.topShowData.style != null) {
            mTopView?.visibility = View.GONE
            mNewTopGroup?.visibility = View.VISIBLE
            mNewTopGroup?.setData(session.topShowData)
            mTitleBar?.setTitleBackground(R.color.white)
            if (!hasShowTopView) {
                hasShowTopView = true
                scrollToBottomListItem()
            }
        } else {
            if (session.operationBody != null) {
                mTopView?.visibility = View.VISIBLE
                mNewTopGroup?.visibility = View.GONE
                mTopView?.setData(session.operationBody)
            } else if (!TextUtils.isEmpty(session.getTipText())) {
                // Builds a body from the tip fields. The peer id has bit 48 cleared first (for
                // example 0x1000000000005 becomes 5) and is formatted with 103 into the profile
                // link resource. Without a host the link stays unset.
                mTopView?.visibility = View.VISIBLE
                mNewTopGroup?.visibility = View.GONE
                val body = IMTopOperationBody()
                val peerId: Long = IMSession.getPeerId(session.getUserIds()) and 0x1000000000000L.inv()
                activity.get()?.let {
                    val linkUrl = it.getString(R.string.im_user_profileweb_uri)
                    if (linkUrl != null) {
                        val url = String.format(linkUrl, peerId, 103)
                        body.btnLink = url
                    }
                }
                body.btnText = session.getTipFol()
                body.tipText = session.getTipText()
                mTopView?.setData(body)
            } else {
                mTopView?.visibility = View.GONE
                mNewTopGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * 占位栏 逻辑处理
     * 1. mBottomBarTopView 固定功能展示区域
     * 2. mBottomBarTopExpandContainer 展开功能区域
     * 3. 两者只有一个显示
     *
     * @param tabExtendInfo
     */
    override fun handleBottomBarTop(tabExtendInfo: IMSessionExtendInfo?) {
        // Reset first, so only the branch that opens the expand container with a non-empty tab
        // list leaves it true.
        showExpandTopTabView = false
        if (tabExtendInfo?.bottomBarTopTabData != null) {
            //mBottomBarTopView
            mNotifyBarView?.visibility = View.GONE
            mGagPromptView?.visibility = View.GONE
            var supportList = ArrayList<BarTabBean>()
            val bottomBarTopTabData = tabExtendInfo.bottomBarTopTabData
            // The only tab offered is "select order", added when either selectOrder flag equals 1;
            // any other values give an empty list.
            if (bottomBarTopTabData?.selectOrder == 1 || bottomBarTopTabData?.selectOrderSoda == 1) {
                var selectOrderName = IMResource.getString(R.string.Entrega_web_select_order) // 选择订单
                supportList.add(BarTabBean("pos_id_select_order", selectOrderName, -1))
            }

            // Without a plugin id or any tab both areas are hidden and the method ends, leaving
            // the notify and gag bars hidden as well.
            if (tabExtendInfo.barPluginId == null || supportList.isEmpty()) {
                IMLog.d("barPluginId null or supportList.isEmpty")
                mBottomBarTopView?.visibility = View.GONE
                mBottomBarTopExpandContainer?.visibility = View.GONE
                return
            }
            // The expand container is shown first. The fixed strip is still refreshed with its
            // click handler so it is ready when the container's close callback swaps back.
            showExpandTopTabView = true
            mBottomBarTopView?.visibility = View.GONE
            mBottomBarTopExpandContainer?.visibility = View.VISIBLE
            mBottomBarTopView?.refresh(supportList, tabExtendInfo.payload, mPresenter.getMIMBusinessParam().getProductId(),
                    mPresenter.getMIMBusinessParam().getSessionId(), mPresenter.getMIMBusinessParam().getsOrderId(), object : IMBottomBarTopTabAdapter.OnItemClickListener {
                override fun onItemClick(oneBarTab: BarTabBean) {
                    // Taps within 750 ms of the previous one are ignored.
                    if (IMUtils.isFastDoubleClick(750)) { //重複點擊
                        return;
                    }
                    IMLog.d("点击了 mBottomBarTopView")
                    mBottomBarTopView?.visibility = View.GONE
                    mBottomBarTopExpandContainer?.visibility = View.VISIBLE
                    // A tab tap reopens the expand container. Its close callback restores the
                    // fixed strip, keeping only one of the two visible.
                    mBottomBarTopExpandContainer?.refresh(tabExtendInfo.barPluginId!!, tabExtendInfo.payload,
                            mPresenter.getMIMBusinessParam().getProductId(), mPresenter.getMIMBusinessParam().getSessionId(), mPresenter.getMIMBusinessParam().getsOrderId()) {
                        IMLog.d("点击了 mBottomBarTopExpandContainer")
                        mBottomBarTopExpandContainer?.visibility = View.GONE
                        mBottomBarTopView?.visibility = View.VISIBLE
                    }

                }
            })
            mBottomBarTopExpandContainer?.refresh(tabExtendInfo.barPluginId!!, tabExtendInfo.payload,
                    mPresenter.getMIMBusinessParam().getProductId(), mPresenter.getMIMBusinessParam().getSessionId(), mPresenter.getMIMBusinessParam().getsOrderId()) {
                IMLog.d("点击了 mBottomBarTopExpandContainer")
                mBottomBarTopExpandContainer?.visibility = View.GONE
                mBottomBarTopView?.visibility = View.VISIBLE
            }

        } else if (tabExtendInfo != null && tabExtendInfo.userControl != null && tabExtendInfo.userControl!!.controlStatus != null
                && tabExtendInfo.userControl!!.controlStatus!!.isControl != null && tabExtendInfo.userControl!!.controlStatus!!.isControl == 1) {//服务状态
            // Reached when there is no tab data and the user-control status has isControl equal to
            // 1; only the gag prompt is shown.
            mNotifyBarView?.visibility = View.GONE
            mGagPromptView?.visibility = View.VISIBLE
            mBottomBarTopView?.visibility = View.GONE
            mBottomBarTopExpandContainer?.visibility = View.GONE
            mGagPromptView?.refresh(tabExtendInfo.userControl.controlStatus, mPresenter.getMIMBusinessParam().getProductId(), mPresenter.getMIMBusinessParam().getSessionId())
        } else {
            // Everything is hidden, then the notify bar is refreshed with whether the session is
            // type 4.
            mNotifyBarView?.visibility = View.GONE
            mGagPromptView?.visibility = View.GONE
            mBottomBarTopView?.visibility = View.GONE
            mBottomBarTopExpandContainer?.visibility = View.GONE
            mNotifyBarView?.refresh(mPresenter.getIMSession()?.type == 4)
        }
    }

    override fun handleListReceiverSensitive(uniqMsgId: String?) {
        mAdapter?.deleteMsgByUniqMsgId(uniqMsgId)
    }

    override fun handleTakePhotoScheme() {
        IMLog.d(TAG, "[handleTakePhotoScheme]")
        val activity: Activity = this.activity.get() ?: return
        // Opens the camera directly through IMPictureSelector with compression on and 188 as the
        // forResult argument. The result is delivered to the host activity, not to this layout.
        IMPictureSelector.create(activity)
                .openCamera()
                .maxImageSize(200)
                .glideOverride(160, 160)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188)
    }

    /**
     * Rebuilds or updates the bottom bar when a session update changes its input mode; missing
     * extend info counts as -1. Without a bar: 0 or 1 builds IM, 2 builds BTS, other values build
     * nothing, and the visit is reported. With a bar, only a switch into or out of mode 2 rebuilds
     * it; other changes fall through to a status update.
     */
    override fun handleBottomBarWhileSessionChanged(oldSession: IMSession?, newSession: IMSession) {
        if (oldSession == null) {
            return
        }
        val oldStatus: Int? = if (oldSession.getExtendSessionInfo() != null) oldSession.getExtendSessionInfo()?.input else -1
        val newStatus: Int? = if (newSession.getExtendSessionInfo() != null) newSession.getExtendSessionInfo()?.input else -1
        IMLog.d("IMBottombar", "handle bar oldstatus $oldStatus   newStatus $newStatus")

        //Input类型发生变化  重新初始化bottombar
        if (mBottomBar == null) {
            when (newStatus) {
                0, 1 -> initBottomBar(BOTTOM_BAR_FLAG_IM)
                2 -> initBottomBar(BOTTOM_BAR_FLAG_BTS)
            }
            reportOmegaSource()
        } else if ((oldStatus == -1 || oldStatus == 0 || oldStatus == 1) && newStatus == 2) {
            // For example, old 1 to new 2 rebuilds as BTS and returns, skipping the status update
            // because the new bar applied it in initBottomBar.
            initBottomBar(BOTTOM_BAR_FLAG_BTS)
            return
        } else if ((oldStatus == -1 || oldStatus == 2) && (newStatus == 0 || newStatus == 1)) {
            // For example, old 2 to new 0 rebuilds as IM. Old 0 to new 1 matches neither branch
            // and only updates status.
            initBottomBar(BOTTOM_BAR_FLAG_IM)
            return
        }
        // The presenter's current session is used here, not newSession, and an empty recommend
        // string does not overwrite the bar's existing one.
        val session = mPresenter.getIMSession()

        session?.let {
            //bottombar状态发生变化
            mBottomBar?.onStatusChanged(it)
            if (!TextUtils.isEmpty(it.recommendString)) {
                mBottomBar?.setRecommendInfo(it.recommendString)
            }
        }

    }

    override fun onHistoryMessageLoad(messages: List<IMMessage>, isLoadNew: Boolean) {

        // The handler's when has no branch for this value.
        handler.sendEmptyMessage(GET_MESSAGE_FINISH)

        // An empty result still reaches the adapter as null so it can update its own loading
        // state, and no scroll happens.
        if (IMTextUtil.isEmpty(messages) || messages.isEmpty()) {
            mAdapter?.loadHistoryList(null, isLoadNew)
            return
        }
        //当前是空白页面 正常显示消息列表;
        if (mNoMsgIv?.isShown == true) {
            // Leaves the empty state as soon as real messages arrive.
            IMLog.d("IMview", "hide nomsg show review")
            mNoMsgIv?.visibility= View.GONE
            mNoMsgTv?.visibility=View.GONE
            mRecyclerView?.visibility=View.VISIBLE
            mEggsLayout?.visibility=View.VISIBLE
        }
        // Read before inserting, so the offset below is measured against the list as the user last
        // saw it.
        val recyclerLastVisiblePosition = (mRecyclerView?.layoutManager as? LinearLayoutManager?)?.findLastVisibleItemPosition()
        val historyList = mAdapter?.loadHistoryList(messages, isLoadNew)

        // Older history with a known, non-negative last position keeps the viewport: for example,
        // 20 prepended messages and last visible 5 scroll to 23. New messages, or an unknown
        // position, jump to the bottom.
        if (!isLoadNew && (recyclerLastVisiblePosition == null || recyclerLastVisiblePosition != -1) && historyList != null && recyclerLastVisiblePosition != null) {
            mRecyclerView?.scrollToPosition(historyList.size + recyclerLastVisiblePosition - 2)
        } else {
            scrollToBottomListItem()
        }

    }


    /**
     * Adds a single message and jumps straight to it, without the delayed extra scroll or
     * re-arming the collapse flag that scrollToBottomListItem does.
     */
    override fun refreshList(chatRecord: IMMessage) {
        IMLog.d(TAG, "[refreshList]")
        val addChatRecords: MutableList<IMMessage> = ArrayList()
        addChatRecords.add(chatRecord)
        mAdapter?.addItem(addChatRecords)
        val itemCount = mAdapter?.getItemCount()
        if (itemCount != null && itemCount > 0) {
            mRecyclerView?.scrollToPosition(itemCount - 1)
        }
    }

    override fun onReadStatusChange(messages: List<IMMessage>) {
        IMLog.i("IMMessageReadStatusManager", "update msgs has send")
        mAdapter?.changeMsgReadStatus(messages)
    }

    ///////////////////// Scroll top to bottom Begin/////////////////////

    private fun scrollToBottomListItem() {
        // Jumps to the last item at once. 500 ms later it scrolls another 1500 px to cover a last
        // item taller than the screen or a late layout change, and re-arms mShouldShrinkBottomBar.
        // Every keyboard, focus, push and history path goes through here, so the next drag or
        // touch collapses the bar again.
        val itemCount = mAdapter?.getItemCount()
        if (itemCount != null && itemCount > 0) {
            mRecyclerView?.scrollToPosition(itemCount - 1)
        }
        handler.postDelayed({
            mRecyclerView?.scrollBy(0, 1500)
            mShouldShrinkBottomBar = true
        }, 500)
    }

    ///////////////////// Scroll top to bottom End /////////////////////

    /**
     * 刷新自定义常用语
     */
    override fun refreshCustomCommonWord() {
        // Does nothing when the page has no bottom bar, for example in type-4 sessions.
        mBottomBar?.refreshCustomCommonWord()
    }

    private fun showIMSimpleGuideView(title: String, targetView: View?, from: Int) {
        IMSimpleGuideView.Builder(activity.get())
                .isShowForkView(true)
                .setGuideText(title)
                .setTargetView(targetView)
                .setOutsideTouchable(true)
                .setMaxGuideTvWidth(206)
                .setLayoutGravity(2)
                .setGrivaty(3)
                .setDismissListener {
                    // Dismissal stores a per-uid mark so the same bubble is not offered again on
                    // later visits; any other from value stores nothing.
                    when (from) {
                        SOURCE_FROM_FEED_BACK -> IMPreference.getInstance(IMContextInfoHelper.getContext())!!.setFeedGuideShow(IMContextInfoHelper.getUid())
                        SOURCE_FROM_PHONE -> IMPreference.getInstance(IMContextInfoHelper.getContext())!!.setPhoneGuideShow(IMContextInfoHelper.getUid())
                    }
                }
                .create().show()
    }

    /**
     * Shows the voice-mode popup. Any previous popup is dismissed first. Nothing is shown when
     * bts_im_layout is not attached to a window (no token) or the host is gone or finishing. The
     * popup sits 77 dp from the top, on the left for RTL and the right otherwise, and the hide
     * message dismisses it after 2 s.
     */
    private fun showToast(message: Int, imgResource: Int) {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
            popupWindow = null
        }

        val anchorView = mRootView?.findViewById<View>(R.id.bts_im_layout)
        if (anchorView?.windowToken == null) {
            return
        }

        val context = activity.get() ?: return
        if (context.isFinishing) {
            return
        }

        // The layout is inflated without a parent, so the popup takes WRAP_CONTENT for both sizes.
        val inflater = activity.get()?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val toastView = inflater.inflate(R.layout.bts_im_change_voice_mode_toast, null)
        popupWindow = PopupWindow(toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var msgView = toastView.findViewById<View>(R.id.toast_message) as TextView

        var img = toastView.findViewById<View>(R.id.toast_img) as ImageView

        msgView.text = IMResource.getString(message)
        img.setImageResource(imgResource)
        // Not focusable, so the popup does not take input focus away from the chat input.
        popupWindow?.isFocusable = false

        if (IMRTLUtils.isRTLLayout()) {
            popupWindow?.animationStyle = R.style.btsVoiceChangeStyleRTL

            activity.get()?.let {
                popupWindow?.showAtLocation(anchorView,
                        Gravity.TOP or Gravity.LEFT, 0,
                        IMViewUtil.dp2px(it, 77f))
            }
        } else {
            popupWindow?.animationStyle = R.style.btsVoiceChangeStyle

            activity.get()?.let {
                popupWindow?.showAtLocation(anchorView,
                        Gravity.TOP or Gravity.RIGHT, 0,
                        IMViewUtil.dp2px(it, 77f))
            }
        }
        handler.sendEmptyMessageDelayed(HIDE_VOICE_CHANNEL_TOAST, 2000L)
    }

    /**
     * Attaches the dialog lifecycle controller, registers the headset receiver and inflates the
     * page with no parent. The XML root's layout params are therefore dropped, and initViews sets
     * explicit ones only when a size is given.
     */
    override fun onViewCreate(){
        initDialogControl()
        registerHeadsetReceiver()
        val createViewHost = activity.get()
        mRootView = (LayoutInflater.from(createViewHost).inflate(R.layout.im_activity_message, null)) as? FrameLayout
    }
    /**
     * Builds the custom context and resource builder first, because initViews and the later init
     * calls read them. initViews supplies the content and emoji views that initBottomBar binds, so
     * it must run before the rest. If initViews fails nothing else is set up.
     */
    override fun onViewCreateLoadDataAfter(width: Int?, height: Int?) {
        IMLog.d(TAG,"onViewCreate()")
        val imSession = mPresenter.getIMSession()
        val businessParam = mPresenter.getMIMBusinessParam()
        imCustomContext = IMCustomContext(imSession, businessParam)
        mCusResBuilder = IMCustomResHelper.get(mPresenter.getBusinessConfig())

        if (initViews(width, height)) {
            initTopView()
            initOpenNotifyBar()
            initGagPromptView()
            initBottomBarTopView()
            initFloatMoreTopView()
            initBottomBar(BOTTOM_BAR_FLAG_IM)
            initSensor()
            initTitleBar()
            reportOmegaSource()
        }

    }



    /**
     * Notifies stage listeners (only for a FragmentActivity host), pauses the bar and saves the
     * adapter's last message through the presenter, logging any error. It then unregisters the
     * headset receiver and stops audio playback, recording and tips toasts; onViewResume
     * re-registers the receiver.
     */
    override fun onViewPause(){

        if (activity.get() is FragmentActivity) {
            IMStageFeedBackListerManager.notifyListeners(activity.get() as FragmentActivity?, IMStageFeedBack.IMStage.IM_CLEAR_UN_READ_COUNT_AFTER, null)
        }


        //底栏pause
        if (mBottomBar != null) {
            mBottomBar?.onPause()
        }

        ///保存最后一条消息
        try {
            val lastMessage = mAdapter?.getLastMessage()
            if (lastMessage != null) {
                mPresenter.saveLastMsg(lastMessage)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        unRegisterHeadsetReceiver()

        //停止语音播放
        IMBtsAudioHelper.stopPlaying()
        IMBtsAudioHelper.cancelRecording()
        IMTipsToast.cancelAll()
    }

    /**
     * Re-registers the headset receiver and resumes the bar only for the IM_V2 style. History is
     * reloaded from the adapter's highest id unless the skip flag was set. isFirstInit is set
     * last, so only later actions can suppress a reload.
     */
    override fun onViewResume() {
        IMLog.d(TAG, "onViewResume()")

        //注册耳机模式
        registerHeadsetReceiver()

        //底栏resume
        if (IMStyleManager.getCurBusinessStyle() == IMStyleManager.Style.IM_V2) {
            mBottomBar?.onResume()
        }

        //从新进入页面后刷新
        if (!isSkipLoadOnResume) {
            // The boolean is whether the max id is non-zero; for example, an empty adapter yields
            // 0 and false.
            IMLog.d(TAG, "[onViewResume] loadHistoryList")
            val loadHistoryId = mAdapter?.getListMaxPosition() //获取最大的ID
            if (loadHistoryId != null) {
                if (!mInitFirstHistory) {
                    mPresenter.loadHistoryListOfInit(loadHistoryId,loadHistoryId != 0L)
                    mInitFirstHistory = true
                }else{
                    mPresenter.loadHistoryList(loadHistoryId,loadHistoryId != 0L)
                }

            }
        } else {
            // The skip is consumed by this single resume; the one after reloads normally.
            isSkipLoadOnResume = false
        }
        isFirstInit = true
    }

    /**
     * Unregistering and clearing the field together lets the next registerHeadsetReceiver call
     * create a fresh receiver.
     */
    private fun unRegisterHeadsetReceiver() {
        if (mAudioStreamReceiver != null) {
            activity.get()?.unregisterReceiver(mAudioStreamReceiver)
            mAudioStreamReceiver = null
        }
    }

    /**
     * ACTION_HEADSET_PLUG arrives for both plugging and unplugging, so either change stops the
     * current voice playback.
     */
    class HeadsetPlugReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DEBUG) {
                IMLog.d(IMField.getTag(TAG), "onReceive() called with: context = [" + context + "], intent = [" +
                        intent + "]")
            }
            //先停止语音播放
            IMBtsAudioHelper.stopPlaying()
        }
    }


    /**
     * Creates and registers the receiver only when none is held. On Android 14 (UPSIDE_DOWN_CAKE)
     * and later, registerReceiver requires an explicit export flag, and RECEIVER_EXPORTED is
     * passed. Exceptions are only printed.
     */
    private fun registerHeadsetReceiver() {
        try {
            if (mAudioStreamReceiver == null) {
                mAudioStreamReceiver = HeadsetPlugReceiver()
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //android U 要求加行为标识
                    activity.get()?.registerReceiver(mAudioStreamReceiver, intentFilter, Context.RECEIVER_EXPORTED)
                } else {
                    activity.get()?.registerReceiver(mAudioStreamReceiver, intentFilter)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears down in order: the pending hide message, the bottom bar, the proximity sensor, the
     * adapter and its global registration, scroll listeners, the popup and the tracking
     * singletons, the location dialog, the host callback, and finally the floating top service.
     */
    override fun onViewDestroy() {
        if (handler.hasMessages(HIDE_VOICE_CHANNEL_TOAST)) {
            handler.removeMessages(HIDE_VOICE_CHANNEL_TOAST)
        }

        if (mBottomBar != null){
            mBottomBar?.onDestroy()
            mBottomBar = null
        }

        IMBtsAudioHelper.releaseSensorModle()

        if (mAdapter != null) {
            mAdapter?.clearData()
            IMManager.getInstance().setmMessageAdapter(null)
            mAdapter=null
        }

        mRecyclerView?.clearOnScrollListeners()
        IMMsgOmega.getInstance().destory()
        IMMessageOperatePopup.onDestory()
        btsDialog?.dismiss()
        btsDialog = null
        hostCallBack = null
        IMExpoMtaManager.getInstance().clearExpoEvents()
        //float service 回收
        floatTopService?.viewDestroy()

    }

    /**
     * Reports page exposure once session extend info exists. The uid field is the peer id with bit
     * 48 cleared. For type, a peer uid whose bits above 47 equal exactly 1 gives 1, otherwise 2;
     * for example 0x1000000000007 gives 1 and 7 gives 2. Type-4 sessions send the service-item
     * event; all others send the dialog event.
     */
    private fun reportOmegaSource() {
        val session = mPresenter.getIMSession()
        if (session?.getExtendSessionInfo() == null) {
            return
        }
        val map: MutableMap<String, Any?> = HashMap()

        map["prod"] = mPresenter.getBusinessId()
        map["uid"] = (IMSession.getPeerId(session.getUserIds())
                and 0x1000000000000L.inv()) //客户端uid过滤掉前缀
        map["app"] = activity.get()?.packageName
        map["sou"] = mSource
        map["order_id"] = imCustomContext?.getOrderId()
        map["route_id"] = imCustomContext?.getRouteId()
        session.let {
            map["type"] = if(it.getPeerUid() shr 48 == 1L) 1 else 2
        }
        map["input"] =  session.getExtendSessionInfo()?.input
        OmegaUtil.trackIMEvent("ddim_xq_all_detail_ck", map)
        if(session.getType() == 4){
            IMTraceUtil.addBusinessEvent("ddim_service_item_sw")
                    .add("product_id",session.getBusinessId())
                    .add("no_appid",session.getPeerUid())
                    .add("send_uid",session.getPeerUid())
                    .add("msg_serv_id",session.getSessionId())
                    .add("from",mSource)
                    .report()
        }else {
            IMTraceUtil.addBusinessEvent("ddim_message_dialog_sw")
                    .add("product_id", session.getBusinessId())
                    .add("client_type", IMContextInfoHelper.getPackageName())
                    .add("send_uid", session.getPeerUid())
                    .add("from", mSource)
                    .add("order_id", IMParamUtil.getTraceOrderId(mPresenter.getMIMBusinessParam(), session))
                    .report()
        }
    }


    override fun setRecommendInfo(reco: String?) {
        mBottomBar?.setRecommendInfo(reco)
    }

    private fun trackEvent(type: Int, config:IMBusinessConfig) {
        val map:HashMap<String,Any?> = HashMap()

        // ostate is 1 when the feedback URL is empty or the literal "null", else 2.
        // applyIMFeedBackConfig returns early for such URLs, so its calls always report 2.
        if (TextUtils.isEmpty(mPresenter.getMIMBusinessParam().getImFeedBack()) || "null" == mPresenter.getMIMBusinessParam().getImFeedBack()) {
            map.put("ostate", 1)
        }else{
            map.put("ostate", 2)
        }
        map.put("peer_uid",mPresenter.getMIMBusinessParam().getPeerUid())
        // Only exposure events carry order_id; click events do not.
        if (type == SOURCE_FROM_SHOW){ //客户端曝光埋点 order_id
           map.put("order_id",mPresenter.getMIMBusinessParam().getOrderId())
        }
        config.onShowOrClickFeedback(type, map)
    }

    private var btsDialog: IMDialog? = null

    /**
     * Builds a confirm dialog with the caller's callback and keeps it so onViewDestroy can dismiss
     * it. It is shown only on a FragmentActivity host, using the controller from
     * initDialogControl.
     */
    override fun showBtsLocationDialog(locationAlter: String, callback: IMDialog.Callback) {
        activity.get()?.let {
            val locationDialog = IMDialogFactory.getConfirmDialog(it,
                    IMResource.getDrawableID(R.drawable.im_dialog_icon_location),
                    locationAlter,
                    IMResource.getString(R.string.alert_ok),
                    IMResource.getString(R.string.alert_cancel),
                    callback)
            btsDialog = locationDialog
            if (it is FragmentActivity && btsDialog!= null) {
                btsDialog?.show(mController,it.supportFragmentManager, "show_location")
            }

        }
    }

    /**
     * 底部添加常用语弹窗 输入内容 图片添加至常用语列表
     * @param text
     * @param imagePath
     * @param imageFid
     * @param resource
     * @param customWordNum
     */
    override fun showAddCustomWordDialog(text: String?, imagePath: String?, imageFid: String?, resource: Int,customWordNum: Int) {
        // The list height is locked even when no dialog follows, for example when the business
        // config has no word type.
        lockRecycleHeight()

        // No dialog without a word type from the business config. A missing image-support flag
        // becomes 0, and the watermark stays null without extend info.
        val wordType: Int? = mPresenter.getBusinessConfig()?.getCommonWordType()
        val supportImage: Int? = mPresenter.getIMSession()?.getExtendSessionInfo()?.quickControl?.isSupportImage
        var watermark:String? = null
        mPresenter.getIMSession()?.getExtendSessionInfo()?.let {
            watermark = it.watermark
        }
        wordType?.let { type ->
            activity.get()?.let {
                IMAddCommonWordDialog.showWithImage(it, mPresenter.getBusinessId(), text, supportImage ?: 0, imagePath, imageFid, resource, type,customWordNum,watermark)
            }
        }
    }

    override fun smoothScrollMessageRecyclerView(scrollHeight: Int) {
        IMLog.d(TAG, "[smoothScrollMessageRecyclerView] scrollHeight = $scrollHeight")
        mRecyclerView?.smoothScrollBy(0, scrollHeight)
    }

    override fun openPicExternalPreviewActivity(position: Int, imageList: ArrayList<String>, waterMark: String?){
        // Returning from the preview must not reload and reposition the message list.
        isSkipLoadOnResume = true //点击图片后再次进入后不刷新页面消息
        activity.get()?.let {
            IMPictureExternalPreviewActivity.startActivity(it, position, imageList, waterMark)
        }
    }

    /**
     * Null once the activity has been collected.
     */
    override fun getHost() = activity.get()
    override fun getView() = mRootView
    override val messageAdapter: MessageAdapter? get() = mAdapter

    override fun setPresenter(presenter: IMChatPagePresenter) {
        mPresenter = presenter
    }

    override fun nextToComplainActivity(iMComplainTypeInfo: IMComplainTypeResponse.BodyBean.ComplaintInfoBean) {
        //已选择的投诉消息和投诉类型结果传递到下个页面(投诉submit页面)
        val list = mAdapter?.outComplainStatus()
        // Exits complaint mode. The adapter returns the selected messages, and the submit page is
        // opened only when that list is non-null. The complaint bar is detached, and the normal
        // bar and header elevations are restored either way.
        list?.let {
            val imComplainSubmitData = IMComplainSubmitData()
            imComplainSubmitData.productId = mPresenter.getMIMBusinessParam().getProductId()
            imComplainSubmitData.sid = mPresenter.getMIMBusinessParam().getSessionId()
            imComplainSubmitData.name = mPresenter.getMIMBusinessParam().getPeerUserName()
            imComplainSubmitData.cityId = mPresenter.getMIMBusinessParam().getCityID()
            IMComplainActivity.startActivity(activity.get(), list, iMComplainTypeInfo, imComplainSubmitData)
        }
        mIMComplainBottomBar?.dettachFromParent()
        mBottomBar?.getBottomView()?.visibility = View.VISIBLE
        mGagPromptView?.elevation = 1f
        mNotifyBarView?.elevation = 1f
        mBottomBarTopView?.elevation = 1f
        mBottomBarTopExpandContainer?.elevation = 1f
    }

    override fun hostIsDestroyed(): Boolean {
        // True when the host is collected, destroyed or finishing; false only for a live activity
        // that is not finishing.
        if (activity.get()?.isDestroyed == false) {
            return activity.get()?.isFinishing == true
        }
        return true
    }

    override fun onBackPressed() {
        // The bar gets the first chance to consume back, for example to close an open panel. Next,
        // complaint mode is left without opening the submit page. Only then is the host finished,
        // with failures logged and tracked.
        if(mBottomBar?.onBackPressed()==true){ //关闭底栏
            return
        }

        if(mAdapter!=null && mAdapter!!.mChooseSwitch){//投诉
            mIMComplainBottomBar?.dettachFromParent()
            mBottomBar?.getBottomView()?.visibility = View.VISIBLE
            mAdapter?.outComplainStatus()
            mGagPromptView?.elevation = 1f
            mNotifyBarView?.elevation = 1f
            mBottomBarTopView?.elevation = 1f
            mBottomBarTopExpandContainer?.elevation = 1f
            return
        }

        //直接按返回键
        try {
            finishHost()
        } catch (e: Exception) {
            IMLog.e(e)
            IMTraceError.trackError("im_message_aty_back_fail", e)
        }
    }

    /**
     * The pushed list itself is not used: it triggers a load of messages newer than the adapter's
     * highest id, posted to the UI thread. An empty adapter has no id and nothing is loaded.
     */
    override fun onReceive(messages: List<IMMessage>) {
        UiThreadHandler.post(Runnable {
            val maxId = mAdapter?.getListMaxPosition()
            if (maxId != null) {
                mPresenter.loadHistoryList(maxId, true)
            }
        })
    }

    /**
     * The long-press menu is closed before the insert, and the page scrolls to the bottom even
     * when there is no adapter.
     */
    override fun push(entityList: List<IMMessage>?) {
        mAdapter?.let {
            mAdapter?.hidePopup()
            it.addItem(entityList)
        }
        scrollToBottomListItem()
    }

    override fun showTips(iconResId: Int, text: String) {
        // Icon and text are applied after show on the toast already displayed.
        val showTips = IMTipsToast.makeText(IMContextInfoHelper.getContext(), text, Toast.LENGTH_SHORT)
        showTips.show()
        IMTipsToast.setIcon(showTips, iconResId)
        IMTipsToast.setText(showTips, text)
    }
}
