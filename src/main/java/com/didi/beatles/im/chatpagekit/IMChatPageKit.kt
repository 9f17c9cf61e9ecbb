/*
 * Creates a chat page view and presenter and links them to each other. The host's activity-result,
 * back, create, destroy, pause and resume calls go to the presenter, and the host listener goes to
 * the view. When the presenter or view is absent, each forwarding call does nothing.
 */
package com.didi.beatles.im.chatpagekit

import android.app.Activity
import android.content.Intent
import android.view.View
import com.didi.beatles.im.basemvp.IIMBaseKit
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.chatpagekit.view.IMBaseChatPageView
import com.didi.beatles.im.chatpagekit.view.IMChatPageLayout
import com.didi.beatles.im.module.entity.IMBusinessParam
import java.lang.ref.WeakReference

/**
 * im sdk 聊天页面pagekit
 */
class IMChatPageKit(val activity: Activity, var mIMBusinessParam: IMBusinessParam, private val mSource: Int) : IIMBaseKit<IMBaseChatPageView, IMChatPagePresenter>() {

    fun getView(): View? {
        // Null when the kit has no view, or when the view returns none.
        return view?.getView()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    fun onBackPressed() {
        presenter?.onBackPressed()
    }

    fun onViewCreate(width: Int?, height: Int?) {
        presenter?.onViewCreate(width, height)
    }

    fun onViewDestroy() {
        presenter?.onViewDestroy()
    }

    fun onViewOnPause() {
        presenter?.onViewPause()
    }

    fun onViewResume() {
        presenter?.onViewResume()
    }

    fun setChatPageListener(hostCallBack: IMBaseChatPageView.HostCallBack) {
        view?.setChatPageListener(hostCallBack)
    }

    override fun onCreatePresenter(): IMChatPagePresenter {
        return IMChatPagePresenter(mIMBusinessParam)
    }

    override fun onCreateView(): IMBaseChatPageView {
        // The layout gets the activity only through a weak reference, together with mSource.
        return IMChatPageLayout(WeakReference(activity), mSource)
    }

    /**
     * Both checks test the same pair, so either both links are made or neither is.
     */
    override fun bind(v: IMBaseChatPageView?, p: IMChatPagePresenter?) {
        if (v != null && p != null) {
            p.attachView(v)
        }
        if (p != null && v != null) {
            v.setPresenter(p)
        }
    }

    override fun unBind() {
        // Only the presenter is detached; the presenter reference that bind gave the view is not
        // cleared here.
        if (presenter?.isViewAttached == true) {
            presenter?.detachView()
        }
    }
}
