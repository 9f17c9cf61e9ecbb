/*
 * Coordinates one chat page between its view and the session and message modules from IMManager.
 * Construction builds a provisional session from the business parameters. onViewCreate then reads
 * the stored session asynchronously, and only when that read completes does
 * onViewCreateLoadDataAfter subscribe to EventBus, register the plugin send listener and open the
 * local-data gate that resume work waits on. Resume registers message and session callbacks and
 * pause drops them; these callbacks hold the view weakly and feed send results, history pages and
 * session changes back into the presenter. onViewDestroy reports the collected exposures before
 * unsubscribing.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.IMEventCallbackBuilder
import com.didi.beatles.im.access.action.IMActionFactory
import com.didi.beatles.im.access.action.IMActionItem
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.access.core.IMPushEngine
import com.didi.beatles.im.access.style.IMStyleManager
import com.didi.beatles.im.access.utils.IMBusinessConfig
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMBaseResponse
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMLocationEntity
import com.didi.beatles.im.api.entity.IMMessageDownExtend
import com.didi.beatles.im.api.entity.IMOrderStatusChangeBody
import com.didi.beatles.im.api.entity.IMSendMessageResponse
import com.didi.beatles.im.api.entity.IMSessionClientExtendInfo
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.basemvp.IIMPresenter
import com.didi.beatles.im.chatpagekit.view.IMBaseChatPageView
import com.didi.beatles.im.common.IMPollingService
import com.didi.beatles.im.data.IMInnerData
import com.didi.beatles.im.db.entity.IMMessageDaoEntity
import com.didi.beatles.im.debug.IMMethodTracker
import com.didi.beatles.im.event.IMBackgroundSendMessage
import com.didi.beatles.im.event.IMChatPageSmoothScrollEvent
import com.didi.beatles.im.event.IMCustomWordRefreshEvent
import com.didi.beatles.im.event.IMInnerSchemeEvent
import com.didi.beatles.im.event.IMMessageColloectionUpdateEvent
import com.didi.beatles.im.event.IMMessageDetailFinishEvent
import com.didi.beatles.im.event.IMMessageEmptyEvent
import com.didi.beatles.im.event.IMMessageHandleExpiredPicEvent
import com.didi.beatles.im.event.IMMessageHandleSensitiveReceiverEvent
import com.didi.beatles.im.event.IMMessageHandleSensitiveSenderEvent
import com.didi.beatles.im.event.IMMessageSysCardShowEvent
import com.didi.beatles.im.event.IMMessageUnlockRecyclerViewEvent
import com.didi.beatles.im.event.IMMessageUpdateReadStatusEvent
import com.didi.beatles.im.event.IMSendAddressEvent
import com.didi.beatles.im.event.IMSessionInfoUpdateErrorEvent
import com.didi.beatles.im.event.IMSessionInfoUpdateEvent
import com.didi.beatles.im.event.IMShowCustomWordDialogEvent
import com.didi.beatles.im.event.IMSkipToMainActivityEvent
import com.didi.beatles.im.event.IMViewImageEvent
import com.didi.beatles.im.event.IMViewStreetImageEvent
import com.didi.beatles.im.library.R
import com.didi.beatles.im.manager.IMActionTipManager
import com.didi.beatles.im.manager.IMManager
import com.didi.beatles.im.manager.IMMessageReadStatusManager
import com.didi.beatles.im.module.IIMGlobalModule
import com.didi.beatles.im.module.IIMMessageModule
import com.didi.beatles.im.module.IIMSessionModule
import com.didi.beatles.im.module.IMEmojiModule
import com.didi.beatles.im.module.IMMessageCallBackImp
import com.didi.beatles.im.module.IMMessageCallback
import com.didi.beatles.im.module.IMSessionCallback
import com.didi.beatles.im.module.IMSessionCallbackAdapter
import com.didi.beatles.im.module.entity.IMAddress
import com.didi.beatles.im.module.entity.IMBusinessParam
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.net.IMNetCallback
import com.didi.beatles.im.omega.IMMsgOmega
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.omega.OmegaUtil
import com.didi.beatles.im.picture.IMPictureSelector
import com.didi.beatles.im.picture.entity.IMLocalMedia
import com.didi.beatles.im.plugin.IMHostProxy
import com.didi.beatles.im.plugin.IMPluginSendListener
import com.didi.beatles.im.pref.IMPreference
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig
import com.didi.beatles.im.resource.IMResource
import com.didi.beatles.im.utils.LogText
import com.didi.beatles.im.utils.IMIdGenerator
import com.didi.beatles.im.utils.IMJsonUtil
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.IMParamUtil
import com.didi.beatles.im.utils.IMPollingUtils
import com.didi.beatles.im.utils.IMStreetUtils
import com.didi.beatles.im.utils.IMTextUtil
import com.didi.beatles.im.utils.IMToastHelper
import com.didi.beatles.im.utils.UiThreadHandler
import com.didi.beatles.im.utils.imageloader.BtsImageLoader
import com.didi.beatles.im.views.bottombar.IMConversationBottomBar
import com.didi.beatles.im.views.dialog.IMDialog
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IMChatPagePresenter(mIMBusinessParam: IMBusinessParam) : IIMPresenter<IMBaseChatPageView>(), IMPluginSendListener {
    /**
     * Method tracker tagged "IMS". track() is called on entry to the stored-session load, session
     * update and destroy paths.
     */
    private val mTracker = IMMethodTracker.newInstance("IMS")
    @JvmField
    var mIMBusinessParam: IMBusinessParam
    /**
     * Holds -1 from the init block until the stored session is read in updateIMSessionByLocal, so
     * a send metric recorded before then carries -1.
     */
    var mBusinessID: Int
    /**
     * Zero until the stored session loads. The message callback's getSid, unread clearing and the
     * sid comparisons in the event handlers all read this value.
     */
    var mSessionId: Long = 0
    var mIMBusinessConfig: IMBusinessConfig? = null
    /**
     * True between onViewResume and onViewPause. onViewCreateLoadDataAfter reads it to run the
     * deferred resume work when resume came first.
     */
    private var isOnResume = false

    //本地数据加载成功,用于多线程处理
    private val mLoadLocalDataSuccess = AtomicBoolean(false)
    /**
     * Collects messages whose send status changed, for the exposure report in onViewDestroy.
     * Ordering is by cloud unique id, so two messages with the same id count once. If either id is
     * null the comparator returns 0, so such a message is treated as already present and is not
     * added to a non-empty set.
     */
    var omegaUpSet: TreeSet<IMMessage>? = TreeSet(Comparator<IMMessage> { o1, o2 ->
        if (o1 == null || o1.getCloudUniqueMsgId() == null || o2 == null || o2.getCloudUniqueMsgId() == null) {
            return@Comparator 0
        }
        o1.getCloudUniqueMsgId().compareTo(o2.getCloudUniqueMsgId())
    })
        /**
         * Set to null in onViewDestroy, so callbacks that arrive afterwards skip the add through
         * the ?. call.
         */
        private set
    /**
     * Module references are read once at construction. Each use goes through a null check or a ?.
     * call, so a null module turns the matching feature into a no-op.
     */
    private var mImSessionModule: IIMSessionModule? = IMManager.getInstance().getSessionModel()
    var mImMessageModule: IIMMessageModule? = IMManager.getInstance().getMessageModel()
    private var mGlobalModule: IIMGlobalModule? = IMManager.getInstance().getGlobalModel()
    var mSession: IMSession? = null
    /**
     * Created in onViewCreate, or lazily in loadAllViewAndData, then unregistered and nulled in
     * onViewPause and onViewDestroy. The null checks keep one registration per resume.
     */
    private var imSessionCallback: IMSessionCallback? = null
    private var imMessageCallback: IMMessageCallback? = null
    /**
     * System card messages shown on screen, keyed by message id so that a repeated show event for
     * the same id replaces its entry instead of adding a second one. The entries are reported in
     * onViewDestroy.
     */
    private val mSysShowMessage = LongSparseArray<IMMessage>(1)

    /**
     * Builds a provisional session straight from the business parameters, so the getters have a
     * value before the stored session is read. mBusinessID stays -1 until then.
     */
    init {
        mBusinessID = -1
        this.mIMBusinessParam = mIMBusinessParam
        mSession = IMSession.structureSession(this.mIMBusinessParam)
    }

    fun getBusinessId(): Int {
        return mBusinessID
    }

    fun getBusinessConfig(): IMBusinessConfig? {
        return mIMBusinessConfig
    }

    fun getIMSession(): IMSession? = mSession

    fun getMIMBusinessParam(): IMBusinessParam = mIMBusinessParam

    /**
     * Returns true only when the action item is network controlled and its plugin id appears in
     * the session's action ids. A missing session, extend info, action list or control item gives
     * false.
     */
    fun enableMoreActionShow(actionItem: IMActionItem?): Boolean {
        if (mSession == null || mSession!!.getExtendSessionInfo() == null || mSession!!.getExtendSessionInfo().actionIds == null) {
            return false
        }
        if (actionItem == null || actionItem.moreActionNetControlItem == null || !actionItem.moreActionNetControlItem.isNetControl) {
            IMLog.d("enableMoreActionShow actionItem moreActionNetControlItem is null or isNetControl is false")
            return false
        }
        return mSession != null && mSession!!.getExtendSessionInfo() != null && mSession!!.getExtendSessionInfo().actionIds != null && mSession!!.getExtendSessionInfo().actionIds.contains(actionItem.moreActionNetControlItem.pluginId)
    }

    /**
     * Builds the action panel items from the session's action ids, open action ids, the business
     * config plugin list and the disabled actions, and tells the tip manager about the current
     * ids. It returns null instead of an empty list, so callers need only one check.
     */
    fun getSystemAction(activity: Activity): List<IMActionItem>? {
        if (mSession == null || mSession!!.getExtendSessionInfo() == null) {
            return null
        }
        val actionIds = mSession?.getExtendSessionInfo()?.actionIds
        val openActionIds = mSession?.getExtendSessionInfo()?.openActionIds
        val pluginItemList = if (mIMBusinessConfig != null) mIMBusinessConfig!!.getPluginList() else null
        val disableActions = mSession?.getExtendSessionInfo()?.userControl?.controlStatus?.disableActions
        val actionItemList = IMActionFactory.generateItems(activity, actionIds, openActionIds, pluginItemList, disableActions)
        if (mSession != null) {
            IMActionTipManager.getInstance().onSystemActionsUpdated(mBusinessID, mSessionId, mSession!!.getPeerUid(), mSession?.getExtendSessionInfo()?.actionIds)
        }
        return if (actionItemList != null && !actionItemList.isEmpty()) {
            actionItemList
        } else null
    }

    /**
     * The GLOBAL_PSG style never shows bottom tabs. For other styles the list comes from the
     * session's extend info, or is null when that is absent.
     */
    fun getBottomTabList(): List<IMSessionExtendInfo.BottomTabInfo>? = if (IMStyleManager.getCurBusinessStyle() == IMStyleManager.Style.GLOBAL_PSG) {
            null
        } else if (mSession != null && mSession!!.getExtendSessionInfo() != null) mSession!!.getExtendSessionInfo().bottomTabInfoList else null

    /**
     * Registers a session callback before the stored session is read, so updates that arrive
     * during the read reach the view. The rest of setup continues in updateIMSessionByLocal, and
     * width and height are only passed through to the view.
     */
    fun onViewCreate(width: Int?, height: Int?) {
        IMLog.d("IMChatPagePresenter", "onViewCreate()")
        if (mView != null) {
            mView!!.onViewCreate()
        }
        val listener = IMStaticSessionModuleListener(mView)
        imSessionCallback = listener
        mImSessionModule?.registerSessionCallback(listener)
        updateIMSessionByLocal(mSession, width, height)
    }

    // 从本地读取会话后继续页面初始化
    private fun updateIMSessionByLocal(session: IMSession?, width: Int?, height: Int?) {
        mTracker.track()
        // Reads the stored session by the id in the business parameters and falls back to the
        // provisional session when nothing is stored. When the provisional session is null no read
        // happens, so onViewCreateLoadDataAfter never runs and resume work stays behind the gate.
        session?.let { localSession ->
            mImSessionModule?.getSessionFromLocal(mIMBusinessParam.getSessionId(), object : IMSessionCallbackAdapter() {
                override fun onSessionLoad(imSessions: MutableList<IMSession>?) {
                    // An empty result keeps the provisional session, while a result of two
                    // sessions uses only the first. In both cases the ids are copied before setup
                    // continues.
                    val loadedSession = if (imSessions == null || imSessions.isEmpty()) localSession else imSessions[0]
                    mSession = loadedSession
                    mSessionId = loadedSession.getSessionId()
                    mBusinessID = loadedSession.getBusinessId()
                    onViewCreateLoadDataAfter(width, height)
                }
            })
        }
    }

    /**
     * Second half of page setup, run from the stored-session callback. It stops if the host is
     * already destroyed, so nothing is registered for a dead page and the local-data gate stays
     * closed.
     */
    fun onViewCreateLoadDataAfter(width: Int?, height: Int?) {
        if (mView != null && mView!!.hostIsDestroyed()) {
            IMLog.d("IMChatPagePresenter", "onViewCreateLoadDataAfter activity has Destroyed")
            return
        }
        IMHostProxy.getInstance().registerPluginSendListener(this)
        initEmojiUrlHost()
        initOmega()
        mGlobalModule?.loadGlobalConfig(false)
        // Because subscription happens here and not in the constructor, the @Subscribe handlers
        // below fire only after mSessionId and mSession reflect the stored session. onViewDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        if (mView != null) {
            mView!!.onViewCreateLoadDataAfter(width, height)
        }
        // Opens the gate checked by loadAllViewAndData. It is set only after the view has finished
        // its own setup.
        mLoadLocalDataSuccess.compareAndSet(false, true)
        // Covers the order where onViewResume ran before the stored session loaded. That resume
        // returned early, so its work is done here instead.
        if (isOnResume) {
            IMLog.d("IMChatPagePresenter", "onViewCreateLoadDataAfter after onResume")
            loadAllViewAndData()
        }
        notifyChatPageOrderId()
    }

    /**
     * Records the resumed state first, so that a later onViewCreateLoadDataAfter can replay the
     * work if the gate is still closed.
     */
    fun onViewResume() {
        isOnResume = true
        loadAllViewAndData()
    }

    /**
     * Runs on each resume once local data is loaded. It registers the message callback for
     * mSessionId, pulls messages, recreates the session callback if pause dropped it, syncs
     * session status, starts the polling service and reports a page exposure event.
     */
    private fun loadAllViewAndData() {
        if (!mLoadLocalDataSuccess.get()) {
            IMLog.d("IMChatPagePresenter", "onResume return")
            return
        }
        if (imMessageCallback == null) {
            imMessageCallback = IMStaticMessageCallBack(mView)
        }
        mImMessageModule?.registerMessageCallback(imMessageCallback, mSessionId)
        mImMessageModule?.pullSingleMessage(mBusinessID, 0L, 2)
        // A callback created here is registered with registerSessionCallback and also passed to
        // syncSessionStatus.
        if (imSessionCallback == null) {
            val listener = IMStaticSessionModuleListener(mView)
            imSessionCallback = listener
            mImSessionModule?.registerSessionCallback(listener)
        }
        if (mImSessionModule != null) {
            IMLog.d(IMConversationBottomBar::class.java.simpleName, "get mSession status $mIMBusinessParam")
            mImSessionModule?.syncSessionStatus(-1, -1, mIMBusinessParam, mSession, imSessionCallback)
        }
        IMPollingUtils.startPollingService(IMContextInfoHelper.getContext(), 60, IMPollingService::class.java, "im.service.IMPollingService")
        if (mView != null) {
            mView!!.onViewResume()
        }
        val param: Map<String, Any?> = mapOf(
            "product" to mSession?.getBusinessId(),
            "uid" to mSession?.getPeerUid(),
            "duration" to System.currentTimeMillis(),
            "ret" to 0
        )
        // Analytics go through the host-supplied event callback when one exists, and otherwise
        // through IMTraceUtil. The same param map is sent either way.
        val builder: IMEventCallbackBuilder? = IMContextInfoHelper.useEventCallback()
        if (builder != null) {
            builder.analysisWithEventCallback("tech_pub_ddim_chat_item_content_sw", param)
        } else {
            IMTraceUtil.addBusinessEvent("tech_pub_ddim_chat_item_content_sw").add(param).report()
        }
    }

    /**
     * Undoes resume. It reports pending read status by hand when the session supports read status,
     * clears the unread count and red dot, resets the push engine's held session id to 0, and
     * drops both callbacks so nothing updates a paused page. The next resume registers fresh
     * callbacks.
     */
    fun onViewPause() {
        isOnResume = false
        if (mSession != null && mSession!!.supportMsgReadStatus) {
            IMMessageReadStatusManager.getInstance().reportByHand()
        }
        IMMessageReadStatusManager.getInstance().destory()
        if (mImSessionModule != null) {
            mImSessionModule!!.clearUnreadCount(mSessionId)
            mImSessionModule!!.clearHolders()
        }
        IMManager.getInstance().clearIMRedDot()
        IMPushEngine.holdMessageSessionId = 0L

        // 注销MessageCallback & SessionCallback
        if (mImMessageModule != null) {
            mImMessageModule!!.unregisterMessageCallback(imMessageCallback, mSessionId)
            mImMessageModule!!.clearHolders()
        }
        // Nulling this forces loadAllViewAndData to create a new IMStaticMessageCallBack, holding
        // the current view, on the next resume.
        if (imMessageCallback != null) {
            imMessageCallback = null
        }
        if (imSessionCallback != null) {
            mImSessionModule?.unregisterSessionCallback(imSessionCallback)
            imSessionCallback = null
        }
        IMPollingUtils.stopPollingService(IMContextInfoHelper.getContext(), IMPollingService::class.java, "im.service.IMPollingService")
        if (mView != null) {
            mView!!.onViewPause()
        }
    }

    /**
     * Final teardown. It reports each shown system card, reports the collected send-status
     * messages, then unsubscribes from EventBus and removes the plugin listener. Any callbacks
     * still present are unregistered before the view's own destroy runs.
     */
    fun onViewDestroy() {
        mTracker.track()
        // 报消息sys item卡片曝光
        run {
            var i = 0
            val size = mSysShowMessage.size()
            while (i < size) {
                val message = mSysShowMessage.valueAt(i)
                IMTraceUtil.addBusinessEvent("ddim_message_sys_item_sw")
                        .add("product_id", if (mSession == null) null else mSession!!.getBusinessId())
                        .add("client_type", IMContextInfoHelper.getPackageName())
                        .add("msg_type", message.getType())
                        .add("msg_link", if (message.linkType > 0) 1 else 0)
                        .add("activity_id", message.getActivityId())
                        .report()
                // Only this message type gets the extra card event, and only when its body parses
                // with alignStyle 2 and a button group. An unparsable body yields null and is
                // skipped.
                if (message.getType() == 393219) {
                    val bodyContent = IMJsonUtil.objectFromJson(message.getContent(), IMOrderStatusChangeBody::class.java)
                    if (bodyContent != null && bodyContent.alignStyle == 2 && bodyContent.btnGroup != null) {
                        IMTraceUtil.addBusinessEvent("beat_p_imrpt_succard_sw")
                                .add("uid", IMContextInfoHelper.getUid())
                                .add("anal_txt", if (bodyContent.extend == null) "" else bodyContent.extend.analTxt)
                                .report()
                    }
                }
                i++
            }
        }
        // Sessions of type 4 report activity ids plus unique ids through the Set overload of
        // reportHelperChat. Other types report only unique ids, through reportChat.
        val sessionType = this.getSessionType()
        if (sessionType != null && sessionType == 4) {
            reportHelperChat(omegaUpSet)
        } else {
            reportChat(omegaUpSet)
        }
        // Cleared and nulled after reporting, so a late send callback cannot refill the set.
        omegaUpSet?.clear()
        omegaUpSet = null
        EventBus.getDefault().unregister(this)
        IMHostProxy.getInstance().unregisterPluginSendListener(this)

        // 注销MessageCallback & SessionCallback
        if (imSessionCallback != null) {
            mImSessionModule?.unregisterSessionCallback(imSessionCallback)
        }
        imSessionCallback = null
        if (mImMessageModule != null) {
            mImMessageModule!!.unregisterMessageCallback(imMessageCallback, mSessionId)
            mImMessageModule!!.clearHolders()
        }
        imMessageCallback = null
        if (mView != null) {
            mView!!.onViewDestroy()
        }
    }

    /**
     * Derives the id passed to IMMsgOmega from the self uid. The mask clears only bit 48, so
     * 0x1000000000005 becomes 5, while a uid without that bit is unchanged.
     */
    private fun initOmega() {
        val uid = IMSession.getSelfId(mSession?.getUserIds())
        // 抹掉 uid 的第48位
        val communityId = uid and 0x1000000000000L.inv()
        IMMsgOmega.getInstance().init(communityId, mBusinessID)
    }

    /**
     * Fetches the emoji URL prefix only when the business config shows emoji and IMInnerData holds
     * no prefix yet, then stores the host of the first returned module. An empty or null module
     * list leaves the prefix unset, so the next page tries again.
     */
    private fun initEmojiUrlHost() {
        if (mIMBusinessConfig != null && mIMBusinessConfig?.let { mIMBusinessConfig!!.isShowEmoji() } == true) {
            if (null != IMInnerData.getInstance().getEmojiPrefix()) {
                return
            }
            // qk_key is an empty string when the session or its extend info is missing. Otherwise
            // it is the extend info's value, which may itself be null.
            val qk_key = if (mSession == null || mSession!!.getExtendSessionInfo() == null) "" else if (mSession!!.getExtendSessionInfo() != null) mSession!!.getExtendSessionInfo().qk_key else null
            mIMBusinessConfig?.getIMEmojiList(qk_key, mBusinessID) { imModules ->
                if (imModules != null && imModules.size > 0) {
                    IMInnerData.getInstance().setEmojiPrefix((imModules[0] as IMEmojiModule).host)
                }
            }
        }
    }

    /**
     * Copies the traced order id into the business parameters and notifies the host. The numeric
     * setter is tried separately, so a non-numeric id such as "A12" still sets the string form and
     * the notify still happens. Quick messages are fetched only when no reply templates exist yet,
     * and any other failure is logged rather than thrown.
     */
    private fun notifyChatPageOrderId() {
        val orderId = IMParamUtil.getTraceOrderId(mIMBusinessParam, getIMSession())
        if (orderId == null || orderId.isEmpty()) {
            return
        }
        try {
            mIMBusinessParam.setsOrderId(orderId)
            try {
                mIMBusinessParam.setOrderId(orderId.toLong())
            } catch (ex: Exception) {
            }
            if (mIMBusinessParam.replyTemplateList == null || mIMBusinessParam.replyTemplateList.isEmpty()) {
                val block = if (getBusinessConfig() != null) getBusinessConfig()!!.getQuickMessages(orderId, mIMBusinessParam.businessId) else null
                mIMBusinessParam.replyTemplateList = block
            }
            IMContextInfoHelper.notifyOrderId(mIMBusinessParam, 0L, 2)
        } catch (ex: Exception) {
            IMLog.e("IMChatPagePresenter", "notifyChatPageOrderId failed, orderId=$orderId", ex)
        }
    }

    fun getIMSessionId(): Long {
        return mSessionId
    }

    /**
     * Requests complaint types for the current parameters. On success with complaint info the view
     * opens the complaint page; a network failure is only logged.
     */
    fun getComplainTypeData() {
        if (mImMessageModule != null) {
            mImMessageModule!!.getComplainTypeAndContent(mIMBusinessParam, object : IMNetCallback<IMComplainTypeResponse>() {
                public override fun failure(e: IOException) {
                    IMLog.e(TAG, LogText.join("获取投诉类型接口错误 -> ", e.message.toString()))
                }

                public override fun success(response: IMComplainTypeResponse) {
                    if (response.getBody() != null && response.getBody().getComplaint_info() != null) {
                        if (mView != null) {
                            mView!!.nextToComplainActivity(response.getBody().getComplaint_info())
                        }
                    }
                }
            })
        }
    }

    /**
     * Applies a fresh session only if its id matches the current session, so updates for other
     * chats are ignored. It clears the secret in the parameters and hands both old and new
     * sessions to the bottom bar before the other view updates. It then syncs the stored enable
     * flag with the input setting and re-checks expired street images.
     */
    fun handleSessionUpdate(imSessions: List<IMSession>?) {
        mTracker.track()
        if (imSessions == null || imSessions.isEmpty()) {
            return
        }
        // Only the first session in the list is considered.
        val newSession = imSessions[0]
        if (mSession != null && newSession.getSessionId() == mSession!!.getSessionId()) {
            // 清除mIMBusinessParam里的secret信息
            mIMBusinessParam.clearSecret()
            val oldSession = mSession
            mSession = newSession
            if (mView != null) {
                mView!!.handleBottomBarWhileSessionChanged(oldSession, newSession)
            }
            IMLog.d("IMEventDispatcher", "NOTIFY_SEESIONINFO_CHANGE mSession status-->" + mSession!!.getSessionEnable())
            val extendSessionInfo: IMSessionExtendInfo? = mSession!!.getExtendSessionInfo()
            // Without extend info the stored enable status is left untouched, because the input
            // value comes from it.
            if (extendSessionInfo != null) {
                if (mSession != null && mSession!!.getSessionEnable()) {
                    mImSessionModule?.updateSessionEnableStatus(mSessionId, true, extendSessionInfo.input)
                } else {
                    mImSessionModule?.updateSessionEnableStatus(mSessionId, false, extendSessionInfo.input)
                }
            }
            if (mView != null) {
                mView!!.handleSessionUpdate(mSession)
            }
            refreshExpiredStreetImage()
            if (mView != null) {
                mView!!.handleBottomBarTop(if (mSession == null) null else mSession!!.getExtendSessionInfo())
            }
        }
    }

    /**
     * Handles only error code 111. It clears the secret, disables the session both in storage and
     * in memory, and tells the view with true as its flag, while the listener's 111 branch passes
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionInfoUpdateErrorEvent(event: IMSessionInfoUpdateErrorEvent) {
        IMLog.d("IMEventDispatcher", "NOTIFY_SEESIONINFO_CHANGE onSessionInfoUpdateErrorEvent--> " + event.errorStatusCode)
        if (event.errorStatusCode != 111) {
            return
        }
        mIMBusinessParam.clearSecret()
        mImSessionModule?.updateSessionEnableStatus(mSessionId, false, 0)
        mSession?.setSessionEnable(false)
        val imSessionList = event.imSessionList
        val newExtendSessionInfo: IMSessionExtendInfo? = if (imSessionList != null && imSessionList.size > 0) imSessionList[0].getExtendSessionInfo() else null
        // 沿用新会话的长按操作列表，没有则清空
        mSession?.getExtendSessionInfo()?.longPressActionList = newExtendSessionInfo?.longPressActionList
        if (mView != null) {
            mView!!.onSessionStatusErrorChanged(mSession, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionInfoUpdateEvent(event: IMSessionInfoUpdateEvent) {
        IMLog.d("IMChatPagePresenter", "NOTIFY_SEESIONINFO_CHANGE handleSessionUpdate-->")
        val imSessionList = event.imSessionList
        if (imSessionList != null) {
            handleSessionUpdate(imSessionList)
        }
    }

    /**
     * Opens the single street image from the event in the external preview at index 0, adding the
     * session watermark when one is set. Events without a body or URL are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewStreetImageEvent(event: IMViewStreetImageEvent) {
        IMLog.d(TAG, "[onViewStreetImageEvent]")
        val streetImageContainerBody = event.body ?: return
        if (streetImageContainerBody.streetImage == null || TextUtils.isEmpty(streetImageContainerBody.streetImage.imageUrl)) {
            return
        }
        val picList = ArrayList<String>()
        picList.add(event.body.streetImage.imageUrl)
        var watermarkContent: String? = null
        if (mSession != null && mSession!!.getExtendSessionInfo() != null && !TextUtils.isEmpty(mSession!!.getExtendSessionInfo().watermark)) {
            watermarkContent = mSession!!.getExtendSessionInfo().watermark
        }
        if (mView != null) {
            mView!!.openPicExternalPreviewActivity(0, picList, watermarkContent)
        }
    }

    /**
     * Asks the message module to handle expired pictures only when input is 0 and IMStreetUtils
     * finds a street image in the session.
     */
    private fun refreshExpiredStreetImage() {
        if (mSession == null || mSession!!.getExtendSessionInfo() == null || mImMessageModule == null) {
            return
        }
        val extendSessionInfo: IMSessionExtendInfo? = mSession!!.getExtendSessionInfo()
        if (extendSessionInfo != null && extendSessionInfo.input == 0 && IMStreetUtils.containsStreetImage(
                mSession
            )
        ) {
            mImMessageModule?.handleExpiredPicture(mSessionId)
        }
    }

    /**
     * Opens the preview over every picture message in the adapter, starting at the tapped one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewImageEvent(viewImageEvent: IMViewImageEvent) {
        if (mView == null) {
            return
        }
        val adapter: MessageAdapter? = mView!!.messageAdapter
        if (adapter == null) {
            return
        }
        val pictureList = adapter.getMessagesWithType(196608)
        if (pictureList == null) {
            return
        }
        val picList = ArrayList<String>()
        var index = 0
        // index is the position in pictureList whose mid matches the tapped message; if nothing
        // matches, the preview starts at 0. Each entry prefers its content URL and falls back to
        // the file name, and entries with neither are left out of picList.
        for (i in pictureList.indices) {
            val imMessage = pictureList[i]
            if (imMessage.getMid() == viewImageEvent.message.getMid()) {
                index = i
            }
            val url = imMessage.getContent()
            val lineUrl = imMessage.getFile_name()
            if (!TextUtils.isEmpty(url)) {
                picList.add(url)
            } else if (!TextUtils.isEmpty(lineUrl)) {
                picList.add(lineUrl)
            }
        }
        var watermarkContent: String? = null
        if (mSession != null && mSession!!.getExtendSessionInfo() != null &&
            !TextUtils.isEmpty(mSession!!.getExtendSessionInfo().watermark)
        ) {
            watermarkContent = mSession!!.getExtendSessionInfo().watermark
        }
        if (mView != null) {
            mView!!.openPicExternalPreviewActivity(index, picList, watermarkContent)
        }
    }

    /**
     * Stores the session draft as the message's lastMessage and the session type as its sid type
     * before the session record is updated.
     */
    fun saveLastMsg(imMessage: IMMessage) {
        imMessage.lastMessage = if (mSession == null) null else mSession!!.getDraft()
        if (mSession != null) {
            imMessage.setSidType(mSession!!.getType())
        }
        IMManager.getInstance().updateSession(imMessage)
    }

    override fun getHostContext(): Context? {
        return if (mView == null) null else mView!!.getHost()
    }

    /**
     * Handles only request code 188 with RESULT_OK. The picked media are sent in one call, and the
     * callback pushes the resulting messages into the list.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val mediaList = IMPictureSelector.obtainMultipleResult(data)
            IMLog.d(TAG, LogText.join("共选择图片->", mediaList.size))
            for (img: IMLocalMedia in mediaList) {
                IMLog.d(TAG, LogText.join("选择图片 -> ", img.path))
            }
            if (mImMessageModule != null) {
                mImMessageModule!!.sendImageMessage(mediaList, mIMBusinessParam, mSession) { imMessages -> if (mView != null) mView!!.push(imMessages) }
            }
        }
    }

    fun onBackPressed() {
        if (mView != null) {
            mView!!.onBackPressed()
        }
    }

    // 已有key对应的路由进行跳转处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleInnerSchemeEvent(event: IMInnerSchemeEvent) {
        // "/send_msg" sends the event data as a structured message and "/take_photo" is passed to
        // the view. Any other action is only logged.
        val action = event.action
        if (action == "/send_msg") {
            val data: Any = event.data
            handleSendMsgScheme(data)
        } else if (action == "/take_photo") {
            if (mView != null) {
                mView!!.handleTakePhotoScheme()
            }
        } else {
            IMLog.e("IMChatPagePresenter", "[handleInnerSchemeEvent] Invalid event : " + event.action)
        }
    }

    /**
     * Finishes the host only when the event names this page's session id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOuterFinishEvent(event: IMMessageDetailFinishEvent) {
        if (mSessionId == event.finishSessionId && mView != null) {
            mView!!.finishHost()
        }
    }

    /**
     * Refreshes custom common words only for sessions of type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCustomCommonWord(imCustomWordRefreshEvent: IMCustomWordRefreshEvent) {
        if (mSession != null && mSession!!.getType() == 1) {
            if (mView != null) {
                mView!!.refreshCustomCommonWord()
            }
        }
    }

    // 处理结构化消息事件
    private fun handleSendMsgScheme(data: Any) {
        // Only order extend info with a positive type and message data is sent. Type 65536 sends
        // the rich content text as is, 458752 sends the whole rich info as JSON, and any other
        // type is dropped. Both go through sendTextMessage with word type -1, so isQuick becomes
        // 0.
        if (data is IMOrderStatusChangeBody.ExtendInfo) {
            val orderExtendInfo = data
            IMLog.d(TAG, "[handleSendMsgScheme] ${orderExtendInfo.msgType} | ${orderExtendInfo.msgData}")
            val richInfo = orderExtendInfo.msgData
            if (orderExtendInfo.msgType > 0 && richInfo != null) {
                val msgData = when (orderExtendInfo.msgType) {
                    65536 -> {
                        richInfo.content
                    }
                    458752 -> {
                        IMJsonUtil.jsonFromObject(richInfo)
                    }
                    else -> {
                        null
                    }
                }
                if (msgData != null) {
                    sendTextMessage(msgData, orderExtendInfo.msgType, -1, null)
                }
            }
        }
    }

    /**
     * Sends without a database insert and reports only through the callback. A null response gives
     * onFail with -1, and an unsuccessful one gives onFail with its errno. A success without a
     * body gives onFail(-1, ...); otherwise onSuccess receives the body. A null module returns
     * without calling the callback.
     */
    private fun sendTextMessageNotInsertDb(message: String?, type: Int, wordType: Int, sourceMid: Long, extra: Any?, callback: IMAccessSendMessageCallback?) {
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        // Word type 2 marks the send as quick (1), and every other value, including -1, clears it.
        // handSuccessMsg later reads this flag when deciding on the common-word guide.
        mIMBusinessParam.setIsQuick(if (wordType == 2) 1 else 0)
        mImMessageModule?.sendTextMessageNotInsertDb(message, type, mIMBusinessParam, mSession, extra, 0, sourceMid) { imMsg ->
            val res = imMsg as IMSendMessageResponse?

            //request error
            if (res == null || !res.isSuccess) {
                if (callback != null) {
                    callback.onFail(res?.errno ?: -1, res?.errmsg)
                }
                return@sendTextMessageNotInsertDb
            }
            val body = res.body
            if (body == null) {
                if (callback != null) {
                    callback.onFail(-1, "text message body == null")
                }
                return@sendTextMessageNotInsertDb
            }
            if (callback != null) {
                callback.onSuccess(body, null)
            }
        }
    }

    /**
     * Sends through the message module, which returns the message to show. The list is refreshed
     * only if a message comes back and a view is attached.
     */
    fun sendTextMessage(message: String?, type: Int, wordType: Int, extra: Any?) {
        IMLog.d(TAG, "[sendTextMessage] message=$message,type=$type,wordType=$wordType,extra=$extra")
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        mIMBusinessParam.setIsQuick(if (wordType == 2) 1 else 0)
        val message1 = mImMessageModule?.sendTextMessage(message, type, mIMBusinessParam, mSession, extra, 0, null)
        if (message1 != null && mView != null) {
            mView!!.refreshList(message1)
        }
    }

    /**
     * Follows the same pattern as sendTextMessage, for a recorded voice file and its length in
     * seconds.
     */
    fun sendAudioMessage(voiceLocalUrl: String?, second: Int) {
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        val imMessage: IMMessage? = mImMessageModule?.sendAudioMessage(voiceLocalUrl, second, mIMBusinessParam, mSession, null)
        if (imMessage != null && mView != null) {
            mView!!.refreshList(imMessage)
        }
    }

    /**
     * Each send made through these methods records one metric through OmegaUtil with the current
     * business and session ids; plugin text sends reach it through sendTextMessage.
     */
    private fun trackSendMsgOmega() {
        OmegaUtil.trackSendMsgOmega(mBusinessID, mSessionId, 2)
    }

    /**
     * @param emojiId  表情的ID
     * @param emojiKey 用于后端Key值
     */
    fun sendEmoji(emojiId: String?, emojiKey: String?, emojiDesc: String?) {
        // The emoji message carries the prefix stored in IMInnerData, which is null until
        // initEmojiUrlHost has stored one. The click event is reported whenever the module exists,
        // even if no message comes back.
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        val message1 = mImMessageModule?.sendEmojiMessage(emojiId, emojiKey, IMInnerData.getInstance().getEmojiPrefix(), emojiDesc, mIMBusinessParam, mSession)
        if (message1 != null && mView != null) {
            mView!!.refreshList(message1)
        }
        IMTraceUtil.addBusinessEvent("wyc_ddim_emoji_ck").add("emoji_id", emojiId).report()
    }

    /**
     * Downloads the image first so the sent message can carry the bitmap's width and height. The
     * send happens inside the loader callback, and nothing is sent if the download fails.
     */
    fun sendImageMessageNoDown(imageUrl: String?, imageFid: String?, type: Int, wordType: Int) {
        IMLog.d(TAG, "[sendImageMessage] imageUrl=$imageUrl,imageFid=$imageFid,type=$type,wordType=$wordType")
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        mIMBusinessParam.setIsQuick(if (wordType == 2) 1 else 0)
        BtsImageLoader.getInstance().download(imageUrl, object : BtsImageLoader.Callback {
            override fun onSuccess(bitmap: Bitmap) {
                val message = mImMessageModule?.sendImageMessage(imageUrl, imageFid, bitmap.width, bitmap.height, mIMBusinessParam, mSession)
                if (message != null && mView != null) {
                    mView!!.refreshList(message)
                }
            }

            override fun onFailed() {}
        })
    }

    /**
     * Asks for confirmation before sending the address, but only when the business config shows
     * the extend icon; otherwise the event does nothing here. The dialog text formats the display
     * name into the alert string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationDialog(sendAddressEvent: IMSendAddressEvent) {
        val address: IMAddress = sendAddressEvent.address ?: return
        if (mIMBusinessConfig != null && mIMBusinessConfig!!.isShowExtendIcon()) {
            val message = IMResource.getString(R.string.bts_im_location_alert)
            val content = message.format(address.getDisplayname())

            //发送消息
            val callback = object : IMDialog.Callback {
                override fun onSubmit() {
                    if (mImMessageModule == null) {
                        return
                    }
                    val imMessage: IMMessage? = mImMessageModule?.sendLocationMessage(buildFromAddress(address), 10486017, mIMBusinessParam, mSession)
                    if (imMessage != null && mView != null) {
                        mView!!.refreshList(imMessage)
                    }
                }

                override fun onCancel() {}
            }
            if (mView != null) {
                mView!!.showBtsLocationDialog(content, callback)
            }
        }
    }

    /**
     * Plugin entry point that sends the address at once, with no dialog and no send metric.
     */
    override fun sendLocationMessage(sendAddressEvent: IMSendAddressEvent?, needShowDialog: Boolean) {
        val address: IMAddress? = sendAddressEvent?.address
        if (address == null) {
            IMLog.d("[sendLocationMessage] address is null")
            return
        }
        if (mImMessageModule == null) {
            return
        }

        val imMessage: IMMessage? = mImMessageModule?.sendLocationMessage(buildFromAddress(address), 10486017, mIMBusinessParam, mSession)
        if (imMessage != null && mView != null) {
            mView!!.refreshList(imMessage)
        }
    }

    /**
     * Forwards the plugin id, action URL, text and eid to the module and shows the returned
     * message.
     */
    override fun sendPluginMessage(pluginId: Int, actionUrl: String?, text: String?, eid: Int) {
        if (mImMessageModule == null) {
            return
        }
        trackSendMsgOmega()
        val imMessage: IMMessage? = mImMessageModule?.sendPluginMessage(pluginId, actionUrl, text, eid, mIMBusinessParam, mSession, null)
        if (imMessage != null && mView != null) {
            mView!!.refreshList(imMessage)
        }
    }

    override fun sendPluginTextMessage(pluginId: Int, msg: String?, type: Int, extra: Any?) {
        sendTextMessage(msg, type, -1, extra)
    }

    /**
     * All three of msg, extra and callback must be present. If any is null the call returns
     * without invoking the callback.
     */
    override fun sendPluginTextMessageNotInsertDb(msg: String?, type: Int, sourceMid: Long, extra: Any?, callback: IMAccessSendMessageCallback?) {
        if (msg == null) {
            return
        }
        if (extra == null) {
            return
        }
        if (callback == null) {
            return
        }
        sendTextMessageNotInsertDb(msg, type, -1, sourceMid, extra, callback)
    }

    /**
     * IMStreetUtils throttles this send; a blocked click shows an error toast and sends nothing.
     * No list refresh happens in this method.
     */
    override fun sendStreetViewMessage(index: Int) {
        if (!IMStreetUtils.canClickStreetView()) {
            IMToastHelper.showLongError(IMContextInfoHelper.getContext(), IMResource.getString(R.string.im_plugin_street_image_send_frequently))
            return
        }
        if (mImMessageModule != null && mSession != null) {
            mImMessageModule!!.sendStreetViewMessage(index, mIMBusinessParam, mSession)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showRecommendCustomDialog(event: IMShowCustomWordDialogEvent) {
        if (mView != null) {
            mView!!.showAddCustomWordDialog(event.text, null, null, 2, -1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun smoothScrollMessageRecyclerView(event: IMChatPageSmoothScrollEvent) {
        if (mView != null) {
            mView!!.smoothScrollMessageRecyclerView(event.getScrollHeight())
        }
    }

    /**
     * Collects shown system cards for the destroy report, except in sessions of type 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSysCardShow(event: IMMessageSysCardShowEvent) {
        val message: IMMessage? = event.message
        if (message != null && (mSession == null || mSession!!.getType() != 4)) {
            mSysShowMessage.append(message.getId(), message)
        }
    }

    fun getSessionType(): Int? = if (mSession == null) null else mSession!!.getType()

    /**
     * Shows a message sent in the background only if it belongs to this session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveBackgroundSendMsg(event: IMBackgroundSendMessage?) {
        IMLog.d("IMChatPagePresenter", "[receiveBackgroundSendMsg]")
        val message: IMMessage = event?.imMessage ?: return
        if (message.getSid() == mSessionId && mView != null) {
            mView!!.refreshList(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleReceiverSensitive(senderEvent: IMMessageHandleSensitiveReceiverEvent) {
        IMLog.d(TAG, "[handleReceiverSensitive]")
        mView?.handleListReceiverSensitive(senderEvent.uniqMsgId)
    }

    /**
     * handleSenderSensitive and handleExpiredPic both update only the rows whose sid equals
     * mSessionId. A null list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSenderSensitive(senderEvent: IMMessageHandleSensitiveSenderEvent) {
        IMLog.d(TAG, "[handleSenderSensitive]")
        val msgList = senderEvent.updateMessages ?: return
        for (message in msgList) {
            if (message.getSid() == mSessionId && mView != null) {
                mView!!.updateItemState(message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleExpiredPic(expiredPicture: IMMessageHandleExpiredPicEvent) {
        IMLog.d(TAG, "[handleExpiredPic]")
        val msgList = expiredPicture.updateMessages ?: return
        for (message in msgList) {
            if (message.getSid() == mSessionId && mView != null) {
                mView!!.updateItemState(message)
            }
        }
    }

    /**
     * Compares against the session's own id rather than mSessionId, so nothing updates when there
     * is no session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgCollection(event: IMMessageColloectionUpdateEvent) {
        IMLog.d(TAG, "[updateMsgCollection]")
        val msgList = event.updateMessages
        for (message in msgList) {
            if (mSession != null && message.getSid() == mSession!!.getSessionId() && mView != null) {
                mView!!.updateItemState(message)
            }
        }
    }

    /**
     * Only sessions of type 4 react to an empty message list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgListIsEmpty(notifyEvent: IMMessageEmptyEvent?) {
        if (mSession != null && mSession!!.getType() == 4 && mView != null) {
            mView!!.msgListIsEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun skipToMainActivity(skipEvent: IMSkipToMainActivityEvent) {
        if (mView != null) {
            mView!!.skipToMainActivity(skipEvent.url)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unLockRecycleHeight(unlockEvent: IMMessageUnlockRecyclerViewEvent) {
        if (mView != null) {
            mView!!.unLockRecycleHeight()
        }
    }

    /**
     * Copies the address into a location entity. An empty address falls back to the display name,
     * so the sent message has address text whenever a display name exists.
     */
    private fun buildFromAddress(address: IMAddress): IMLocationEntity {
        val locationEntity: IMLocationEntity = IMLocationEntity()
        locationEntity.displayname = address.getDisplayname()
        locationEntity.cityId = address.getCityId()
        locationEntity.cityName = address.getCityName()
        locationEntity.lat = address.getLat()
        locationEntity.lng = address.getLng()
        locationEntity.address = address.getAddress()
        locationEntity.country_iso_code = address.getIsoCode()
        if (IMTextUtil.isEmpty(locationEntity.address)) {
            locationEntity.address = address.getDisplayname()
        }
        return locationEntity
    }

    /**
     * Resends a message according to its type. The listed text-like types go through
     * sendTextMessage, 196608 goes through sendImageMessage and 131072 through sendAudioMessage.
     * Status 100 is set on the record before sending; for any other type the method returns after
     * that step without a view update.
     */
    fun resendMessage(chatRecord: IMMessage) {
        if (mImMessageModule == null) {
            IMLog.e(TAG, "the messageModule is null while resend msg")
            return
        }
        trackSendMsgOmega()
        chatRecord.setStatus(100)
        var resultMsg: IMMessage? = null
        when (chatRecord.getType()) {
            65536, 65537, 327680,
            393223, 393232, 458752, 10486017 -> {
                resultMsg = mImMessageModule?.sendTextMessage(chatRecord, mIMBusinessParam, mSession, null)
            }
            196608 -> resultMsg = mImMessageModule?.sendImageMessage(chatRecord, mIMBusinessParam, mSession)
            131072 -> resultMsg = mImMessageModule?.sendAudioMessage(chatRecord, mIMBusinessParam, mSession, null)
            else -> {
                return
            }
        }
        if (resultMsg != null && mView != null) {
            mView!!.updateItemState(resultMsg)
        }
    }

    /**
     * Forwards the event's list to the private overload, which pushes the mids of all listed
     * messages for mSessionId. An empty list sends nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgReadStatus(event: IMMessageUpdateReadStatusEvent) {
        updateMsgReadStatus(event.list)
    }

    private fun updateMsgReadStatus(list: List<IMMessage>) {
        if (mImMessageModule == null || list.isEmpty()) {
            return
        }
        val size = list.size
        val uniqueIds = ArrayList<Long>()
        for (i in 0 until size) {
            uniqueIds.add(list[i].getMid())
        }
        mImMessageModule?.pushMessageReadStatus(mSessionId, uniqueIds)
    }

    /**
     * Loads a page of PAGE_SIZE (20) messages relative to lastMsgId, passing -1 for both business
     * id and session type.
     */
    fun loadHistoryList(lastMsgId: Long, isFetch: Boolean) {
        IMLog.d(TAG, "[loadHistoryList] lastId=$lastMsgId,isNewMessage=$isFetch")
        mImMessageModule?.loadHistoryMessage(mSessionId, lastMsgId, PAGE_SIZE, isFetch, false, null, -1, -1)
    }

    /**
     * Does the same load as loadHistoryList, but passes the business id and session type when a
     * session exists. Without one it falls back to the -1 values.
     */
    fun loadHistoryListOfInit(lastMsgId: Long, isFetch: Boolean) {
        IMLog.d(TAG, "[loadHistoryListOfInit] lastId=$lastMsgId,isNewMessage=$isFetch")
        if (mSession != null) {
            mImMessageModule?.loadHistoryMessage(mSessionId, lastMsgId, PAGE_SIZE, isFetch, false, null, mIMBusinessParam.businessId, mSession!!.getType())
        } else {
            loadHistoryList(lastMsgId, isFetch)
        }
    }

    /**
     * Ignores a null or successful response and a null module. For the four listed codes, a
     * non-empty errmsg becomes a local tip message in the chat; for any other code it is shown as
     * a warning tip. An empty errmsg shows nothing.
     */
    private fun handleErrorMsg(response: IMBaseResponse?) {
        var KEY_SEND_SERVICE_MSG_SUCCESS_BUT_TIPS = 100000116
        var insertMessageInfo = response?.errmsg
        if (response != null && mImMessageModule != null) {
            if (response.isSuccess) {
                return
            }
            val code = response.errno
            when (code) {
                KEY_SEND_SERVICE_MSG_SUCCESS_BUT_TIPS, 200000010, 200000011, 200000012 -> {
                    if (TextUtils.isEmpty(insertMessageInfo)) return
                    insertMessageInfo = response.errmsg
                    afterInsertMsg(insertMessageInfo!!)
                    return
                }
            }
            if (!TextUtils.isEmpty(insertMessageInfo) && mView != null) {
                mView!!.showTips(R.drawable.im_toast_warm, insertMessageInfo!!)
            }
        }
    }

    /**
     * Inserts the add-common-word guide after a successful send when all of these hold: extend
     * info exists, quickControl.isSupportAdd is 1, the client extend info exists without a guide
     * yet, the send was not quick, and fewer than MAX_SHOW_ADD_WORD_GUIDE_NUM guides were shown.
     * For example, with 4 shown, a typed text gets the guide and the count becomes 5.
     */
    private fun handSuccessMsg(imMsg: IMSendMessageResponse?, message: IMMessage?) {
        if (imMsg == null || !imMsg.isSuccess) {
            return
        }
        val result: IMSessionClientExtendInfo? = if (mSession != null) mSession!!.getClientExtendSessionInfo() else null
        val host: Activity? = if (mView != null) mView!!.getHost() else null
        val preference = IMPreference.getInstance(host)

        //入库提示机制
        val extendSessionInfo: IMSessionExtendInfo? = if (mSession != null) mSession!!.getExtendSessionInfo() else null
        if (extendSessionInfo == null) {
            return
        }
        val quickControl: IMSessionExtendInfo.QuickControl? = extendSessionInfo.quickControl
        if (quickControl == null || quickControl.isSupportAdd != 1) {
            return
        }
        if (result != null && !result.isInsertAddCommonWordGuideMsg) {
            if (mIMBusinessParam.getIsQuick() == 0 && preference.getMessageListShowAddWordGuideNum() < MAX_SHOW_ADD_WORD_GUIDE_NUM
            ) {
                val quickControl1: IMSessionExtendInfo.QuickControl? = if (mSession != null && mSession!!.getExtendSessionInfo() != null) mSession!!.getExtendSessionInfo().quickControl else null
                // The message must be type 65536, or type 196608 when quickControl allows images.
                // Any other message skips the guide without marking the session.
                if (!(quickControl1 != null && quickControl1.isSupportImage == 1 && message != null && message.getType() == 196608) && !(message != null && message.getType() == 65536)) {
                    return
                }
                val TIP: String = IMResource.getString(R.string.GRider_20240109_RbWk_fDyx)
                afterInsertMsg(TIP)
                // Marking the session and then bumping the preference counter means the guide
                // appears at most once per session and at most MAX_SHOW_ADD_WORD_GUIDE_NUM times
                // overall.
                mImSessionModule?.markHasInsertAddCommonWordGuideMsg(mSessionId, true)
                preference.addMessageListShowAddWordGuideNum()
            }
        }
    }

    /**
     * 插入本地信息
     */
    private fun afterInsertMsg(insertMessageInfo: String) {
        // Builds a local message of type 393217 with status 200, sent by the current user and
        // given a random unique id within this session. It is shown in the list first and then
        // stored through the module.
        val senderUid: Long = IMContextInfoHelper.getUid()
        val id = IMIdGenerator.getInstance().getRandId()
        val messageDaoEntity: IMMessageDaoEntity = IMMessageDaoEntity()
        messageDaoEntity.setText_content(insertMessageInfo)
        messageDaoEntity.setStatus(200)
        messageDaoEntity.setSession_id(mSessionId)
        messageDaoEntity.setCreate_time(System.currentTimeMillis())
        messageDaoEntity.setType(393217)
        val insertMessage: IMMessage = IMMessage(messageDaoEntity)
        insertMessage.setSenderUid(senderUid)
        insertMessage.setContent(insertMessageInfo)
        insertMessage.setUniqueId(mSessionId, id)
        if (mView != null) {
            mView!!.refreshList(insertMessage)
        }
        if (mImMessageModule != null) {
            mImMessageModule!!.insertMessage(insertMessage)
        }
    }

    /**
     * Session callback that holds the view weakly, so a callback still registered with the module
     * does not keep a finished page alive; each view call checks the reference first. As an inner
     * class it still reaches the presenter's session, ids and modules.
     */
    inner class IMStaticSessionModuleListener(view: IMBaseChatPageView?) : IMSessionCallbackAdapter() {
        private var mWeakView: WeakReference<IMBaseChatPageView?>? = null
        public override fun onSessionOptionResult(imSessions: List<IMSession>?, sessionOptionStatus: Int) {
            IMLog.d("IMChatPagePresenter", "[onSessionOptionResult] sessionSize=${imSessions?.size},status=${sessionOptionStatus}")
            // Status 3 finishes the host after 300 ms. Status 111 disables the session and clears
            // its open action ids before telling the view, with false as the flag. -1 and any
            // other status report a failure to the view.
            when (sessionOptionStatus) {
                3 -> {
                    IMLog.d("IMChatPagePresenter", "onSessionOptionResult SESSION_DELETE_SUCCEED")
                    UiThreadHandler.postDelayed({
                        val view: IMBaseChatPageView? = mWeakView?.get()
                        if (view != null) {
                            view.finishHost()
                        }
                    }, 300)
                }

                111 -> {
                    // 清空
                    mIMBusinessParam.clearSecret()
                    if (mImSessionModule != null) {
                        mImSessionModule?.updateSessionEnableStatus(mSessionId, false, 0)
                    }
                    if (mSession != null) {
                        mSession!!.setSessionEnable(false)
                        val extendSessionInfo: IMSessionExtendInfo? = if (mSession!!.getExtendSessionInfo() != null) mSession!!.getExtendSessionInfo() else null
                        if (extendSessionInfo != null) {
                            extendSessionInfo.openActionIds = null
                        }
                    }
                    val view: IMBaseChatPageView? = mWeakView?.get()
                    if (view != null) {
                        view.onSessionStatusErrorChanged(mSession, false)
                    }
                }

                -1 -> {
                    val view: IMBaseChatPageView? = mWeakView?.get()
                    if (view != null) {
                        view.onSessionOptionResultFail()
                    }
                    IMLog.d(TAG, "隐藏 loading")
                }

                else -> {
                    val view: IMBaseChatPageView? = mWeakView?.get()
                    if (view != null) {
                        view.onSessionOptionResultFail()
                    }
                }
            }
        }

        public override fun onSessionStatusUpdate(imSessions: MutableList<IMSession>?) {}
        /**
         * Stored-session loads through this listener go to handleSessionUpdate, which applies only
         * a session with the current id. Status updates are ignored by this listener.
         */
        public override fun onSessionLoad(imSessions: MutableList<IMSession>?) {
            this@IMChatPagePresenter.handleSessionUpdate(imSessions)
        }

        init {
            mWeakView = WeakReference(view)
        }
    }

    /**
     * Message callback for the current session, holding the view weakly in the same way as the
     * session listener.
     */
    inner class IMStaticMessageCallBack(view: IMBaseChatPageView?) : IMMessageCallBackImp() {
        private var mWeakView: WeakReference<IMBaseChatPageView?>? = null
        /**
         * Reads mSessionId at call time, so it returns the stored session's id once that has
         * loaded.
         */
        override fun getSid(): Long {
            return mSessionId
        }

        /**
         * On success, any recommendation in the body is passed to the view. The guide check and
         * error handling run next, then the message row is refreshed and the message added to the
         * exposure set; the add is skipped after destroy because the set is null.
         */
        override fun onSendStatusChanged(mMessage: IMMessage?, viewType: Int, response: IMSendMessageResponse?) {
            if (response?.isSuccess() == true) {
                if (response?.body != null && response?.body!!.recom != null) {
                    val view = mWeakView?.get()
                    view?.setRecommendInfo(response?.body!!.recom)
                    IMLog.d("IMBottombar", "结构化消息发送成功，recom = ${response?.body!!.recom}")
                }
            }
            // handSuccessMsg and handleErrorMsg each return early in the other's case, so only one
            // of them acts on a given response.
            handSuccessMsg(response, mMessage)
            handleErrorMsg(response)
            if (mMessage != null) {
                mWeakView?.get()?.updateItemState(mMessage)
                this@IMChatPagePresenter.omegaUpSet?.add(mMessage)
            }
        }

        /**
         * Sends that skip the database only pass on a recommendation here. The result itself
         * reaches the IMAccessSendMessageCallback given to sendTextMessageNotInsertDb.
         */
        override fun onSendStatusChangedNotInsertDb(message: IMMessage?, errcode: Int, response: IMSendMessageResponse?) {
            if (response?.isSuccess() == true) {
                if (response?.body != null && response?.body!!.recom != null) {
                    val view = mWeakView?.get()
                    view?.setRecommendInfo(response?.body?.recom)
                    IMLog.d("IMBottombar", "结构化消息发送成功不入库，recom = ${response?.body?.recom}")
                }
            }
        }

        override fun onReceive(imMessage: List<IMMessage>?) {
            if (imMessage != null) {
                mWeakView?.get()?.onReceive(imMessage)
            }
        }

        override fun onReceive(recommend: String?) {
            mWeakView?.get()?.setRecommendInfo(recommend)
        }

        /**
         * Read states from a pull go to the view. Other read states are passed to
         * IMMessageReadStatusManager.removeHasReportMsg.
         */
        override fun onReadStatusChange(mMessageList: List<IMMessage>?, isPullRequest: Boolean) {
            if (isPullRequest) {
                if (mMessageList != null) {
                    mWeakView?.get()?.onReadStatusChange(mMessageList)
                }
            } else {
                IMMessageReadStatusManager.getInstance().removeHasReportMsg(mMessageList)
            }
        }

        /**
         * When an older page loads and the session supports read status, the mids of this user's
         * own unread messages are requested; the request is made even when none qualify. Sessions
         * of type 4 also report up to five activity ids from the page.
         */
        override fun onHistoryMessageLoad(messageList: List<IMMessage>?, isLoadNew: Boolean) {
            if (messageList != null) {
                mWeakView?.get()?.onHistoryMessageLoad(messageList, isLoadNew)
            }
            if (!isLoadNew && mSession != null && mSession!!.supportMsgReadStatus) {
                val uniqueIds = ArrayList<Long>()
                if (messageList != null) {
                    for (msg in messageList) {
                        if (!msg.isRead() && msg.getSenderUid() == IMContextInfoHelper.getUid()) {
                            uniqueIds.add(msg.getMid())
                        }
                    }
                }
                IMLog.i("IMMessageReadStatusManager", "request msgs read status,size is " + uniqueIds.size)
                mImMessageModule?.getMessageReadStatus(mSessionId, uniqueIds)
            }
            if (mSession != null && mSession!!.getType() == 4) {
                this@IMChatPagePresenter.reportHelperChat(messageList)
            }
        }

        init {
            mWeakView = WeakReference(view)
        }
    }

    /**
     * Bottom guide configs for the current business id, or null when there is no global module.
     */
    fun getBtmGuideConfigList(): List<IMBottomGuideConfig>? {
        return mGlobalModule?.getBtmGuideConfigList(mBusinessID)
    }

    /**
     * Reports cloud unique ids joined with "#": ids a, b and c give "a#b#c", and the count check
     * leaves no trailing separator. A null or empty set reports nothing.
     */
    private fun reportChat(msgList: Set<IMMessage>?) {
        if (msgList == null || msgList.isEmpty()) {
            return
        }
        var count = 0
        val stringBuilder = StringBuilder()
        for (msg in msgList) {
            stringBuilder.append(msg.getCloudUniqueMsgId())
            if (count != msgList.size - 1) {
                stringBuilder.append("#")
            }
            count++
            IMLog.d(TAG, "[reportChat] uniq_msg_id = ${msg.getCloudUniqueMsgId()},msg_id = ${msg.getMsgUniqueId()}")
        }
        IMTraceUtil.addBusinessEvent("pub_ddim_chat_item_content_sw").add("product_id", mSession?.getBusinessId())
                .add("peer_uid", mSession?.getPeerUid())
                .add("uniq_msg_id_list", stringBuilder.toString()).report()
    }

    /**
     * Reports at most the first five messages of a loaded page, so a page of 7 messages yields 5
     * activity ids. They are sent as JSON to IMMsgOmega and as a "#"-joined string to IMTraceUtil.
     */
    private fun reportHelperChat(msgList: List<IMMessage>?) {
        if (msgList == null || msgList.isEmpty()) {
            return
        }
        val param: MutableMap<String, Any?> = HashMap()
        param["msg_id"] = mSession?.getPeerUid()
        val size = msgList.size
        val activityIds: MutableList<Long> = ArrayList()
        var loadMsgCount = 0
        while (loadMsgCount < size && loadMsgCount < 5) {
            val extendInfo: IMMessageDownExtend = msgList[loadMsgCount].getMessageExtendInfo()
            activityIds.add(extendInfo.activity_id)
            loadMsgCount++
        }
        param["sids"] = mSession?.getSessionId()
        param["activity_id"] = IMJsonUtil.jsonFromObject(activityIds)
        IMMsgOmega.getInstance().track("ddim_detail_all_note_sw", param)

        val stringBuilder = StringBuilder()
        for (i in activityIds.indices) {
            stringBuilder.append(activityIds[i])
            if (i != activityIds.size - 1) {
                stringBuilder.append("#")
            }
        }
        IMTraceUtil.addBusinessEvent("ddim_service_item_content_sw").add("product_id", mSession?.getBusinessId())
                .add("no_appid", mSession?.getPeerUid())
                .add("send_uid", mSession?.getPeerUid())
                .add("activity_id", stringBuilder.toString())
                .add("msg_serv_id", mSession?.getSessionId())
                .report()
    }

    /**
     * Set variant used at destroy. It builds the activity ids and cloud unique ids in the set's
     * order, joins each list with "#", and sends both in one event.
     */
    private fun reportHelperChat(msgList: Set<IMMessage>?) {
        if (msgList == null || msgList.isEmpty()) {
            return
        }
        var count = 0
        val stringBuilder = StringBuilder()
        val stringUniqBuilder = StringBuilder()
        for (msg in msgList) {
            val extendInfo: IMMessageDownExtend = msg.getMessageExtendInfo()
            stringBuilder.append(extendInfo.activity_id)
            stringUniqBuilder.append(msg.getCloudUniqueMsgId())
            if (count != msgList.size - 1) {
                stringBuilder.append("#")
                stringUniqBuilder.append("#")
            }
            count++
            IMLog.d(TAG, "[reportHelperChat] uniq_msg_id = ${msg.getCloudUniqueMsgId()},msg_id = ${msg.getMsgUniqueId()}")
        }
        IMTraceUtil.addBusinessEvent("ddim_service_item_content_sw").add("product_id", mSession?.getBusinessId())
                .add("no_appid", mSession?.getPeerUid())
                .add("send_uid", mSession?.getPeerUid())
                .add("activity_id", stringBuilder.toString())
                .add("uniq_msg_id_list", stringUniqBuilder.toString())
                .report()
    }

    /**
     * PAGE_SIZE sets the size of each history load, and MAX_SHOW_ADD_WORD_GUIDE_NUM caps the guide
     * messages counted in IMPreference.
     */
    companion object {
        private const val TAG = "IMChatPagePresenter"
        const val PAGE_SIZE = 20
        const val MAX_SHOW_ADD_WORD_GUIDE_NUM = 5
    }
}
