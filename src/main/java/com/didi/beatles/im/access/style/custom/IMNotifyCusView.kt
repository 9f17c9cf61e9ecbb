/*
 * Extension point for a custom notification view. A subclass returns true from useCustomNotifyView
 * for a message and builds the view in getCustomNotifyView. The callback lets the view cancel or
 * trigger dismissal and send messages. By default both methods opt out.
 */
package com.didi.beatles.im.access.style.custom

import android.content.Context
import android.view.View
import com.didi.beatles.im.module.entity.IMMessage

abstract class IMNotifyCusView : IMCustomView() {
    open fun useCustomNotifyView(msg: IMMessage): Boolean = false
    open fun getCustomNotifyView(context:Context, msg: IMMessage, isFullLine: Boolean, showQuickReplyBtnLocalForCreateView:Boolean, quickReplyTextList:ArrayList<String>?, callBack:IMNotifyCusCallBack?): View? = null

    interface IMNotifyCusCallBack {
        fun cusRequestCancelDismissTask()
        fun cusDismissAndRemoveLifecycleObserver(trigger:Int)
        fun cusSendMessage(message: IMMessage?, remark: String?)
    }
}
