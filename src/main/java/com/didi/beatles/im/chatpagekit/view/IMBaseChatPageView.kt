/*
 * Defines the view side of the chat page that the presenter drives. Abstract members must be
 * implemented by every concrete page, open members are hooks with empty bodies that a page
 * overrides only when it needs them, and a stored HostCallBack lets the page ask its hosting
 * screen to close.
 */
package com.didi.beatles.im.chatpagekit.view

import android.app.Activity
import android.view.View
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMComplainTypeResponse
import com.didi.beatles.im.api.entity.IMSessionExtendInfo
import com.didi.beatles.im.basemvp.IIMView
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.views.dialog.IMDialog

/**
 * IM会话页面基类View
 */
abstract class IMBaseChatPageView : IIMView {
    /**
     * 列表
     */
    abstract val messageAdapter: MessageAdapter?

    /**
     * 设置Presenter
     */
    abstract fun setPresenter(presenter: IMChatPagePresenter)

    /**
     * Empty by default, so a page that doesn't override it ignores the call.
     */
    open fun msgListIsEmpty() {}

    open fun onSessionOptionResultFail() {}

    /**
     * list列表滑动到目标点
     */
    open fun smoothScrollMessageRecyclerView(scrollHeight: Int) {}

    /**
     * 加载历史消息
     */
    open fun onHistoryMessageLoad(messages: List<IMMessage>, isLoadNew: Boolean) {}

    /**
     * 加载完消息数据后数据
     */
    abstract fun onViewCreateLoadDataAfter(width: Int?, height: Int?)

    /**
     * 刷新单条数据ITem
     *
     * @param entity 需要刷新ITem的entity
     */
    abstract fun refreshList(entity: IMMessage)

    /**
     * 提示语
     */
    open fun showTips(iconResId: Int, text: String) {}

    /**
     * 推荐信息
     */
    open fun setRecommendInfo(recom: String?) {}

    /**
     * 接收消息回调
     */
    open fun onReceive(messages: List<IMMessage>) {}

    /**
     * push 消息推送
     */
    open fun push(entityList: List<IMMessage>?) {}

    /**
     * 页面停止了
     */
    open fun onViewPause() {}

    /**
     * 页面开始了
     */
    open fun onViewResume() {}

    /**
     * 轮询获取的敏感词援引
     */
    abstract fun handleListReceiverSensitive(uniqMsgId: String?)

    /**
     * Abstract, so every concrete page must supply its own handling.
     */
    abstract fun refreshCustomCommonWord()

    /**
     * 添加自定义常用语弹窗
     */
    open fun showAddCustomWordDialog(text: String?, imagePath: String?, imageFid: String?, resource: Int, customWordNum: Int) {}

    open fun showBtsLocationDialog(locationAlter: String, callback: IMDialog.Callback) {}

    /**
     * 外部浏览图片
     */
    open fun openPicExternalPreviewActivity(position: Int, imageList: ArrayList<String>, waterMark: String?) {}

    /**
     * 处理拍照scheme
     */
    open fun handleTakePhotoScheme() {}

    /**
     * 会话状态异常变化回调
     */
    open fun onSessionStatusErrorChanged(mSession: IMSession?, bottomBarCanReInit: Boolean) {}

    /**
     * 更新数据条
     */
    abstract fun updateItemState(messageEntity: IMMessage)

    /**
     * 处理底部栏上方的view
     */
    open fun handleBottomBarTop(imSessionExtendInfo: IMSessionExtendInfo?) {}

    /**
     * 解除列表高度锁定
     */
    abstract fun unLockRecycleHeight()

    /**
     * oldSession may be null while newSession never is, so overrides must handle a missing
     * previous session.
     */
    open fun handleBottomBarWhileSessionChanged(oldSession: IMSession?, newSession: IMSession) {}

    open fun handleSessionUpdate(mSession: IMSession?) {}

    open fun skipToMainActivity(url: String?) {}

    /**
     * 获取宿主Activity
     */
    abstract fun getHost(): Activity?

    open fun onReadStatusChange(messages: List<IMMessage>) {}

    /**
     * 跳转相关联投诉页面
     * @param iMComplainTypeInfo 投诉类型信息
     */
    abstract fun nextToComplainActivity(iMComplainTypeInfo: IMComplainTypeResponse.BodyBean.ComplaintInfoBean)

    /**
     * Nullable, so callers must cope with a page that has no view.
     */
    abstract fun getView(): View?

    abstract fun onViewCreate()

    abstract fun onBackPressed()

    abstract fun onViewDestroy()

    /**
     * Stays null until set, either directly or through setChatPageListener.
     */
    var hostCallBack: HostCallBack? = null

    /**
     * Replaces any callback set earlier; only one host callback is kept.
     */
    fun setChatPageListener(hostCallBack: HostCallBack) {
        this.hostCallBack = hostCallBack
    }

    /**
     * Forwards the close request to the registered callback; before one is registered the call
     * does nothing.
     */
    fun finishHost() {
        hostCallBack?.finishHost()
    }

    abstract fun hostIsDestroyed(): Boolean

    /**
     * IMChatPageActivity registers an implementation that calls finish().
     */
    interface HostCallBack {
        fun finishHost()
    }
}
