/*
 * A popup window that shows PickingContactPanel as a dropdown below an anchor view, with at most
 * one instance tracked in the companion's currentWindow. show dismisses any previous window,
 * builds a new one, binds context and model, then displays it. The window closes on outside
 * touches. It also closes after the panel's content handles a touch that ends with ACTION_UP.
 * Every dismissal path clears currentWindow.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.R
import app.order.keys.OrderPersonInfoItem
import app.picking.PickingContactPanel

/**
 * [PickingContactPopupWindow] 联系面板弹窗
 */
class PickingContactPopupWindow private constructor(context: Context) : PopupWindow(context) {

    private val contactController = PickingContactPanel()

    init {
        // 创建View
        val contentView = contactController.createView(context)
        setContentView(contentView)
        (contentView as ConsumerTouchLinerLayout).setOnConsumerListener {
            if (it.action == MotionEvent.ACTION_UP) {
                // Posting delays the dismiss until the current touch dispatch returns, so the
                // handled up event finishes before the window goes away.
                contentView.post {
                    // 抬起,消耗, 要销毁
                    Companion.dismiss()
                }
            }
        }
        // 弹窗销毁时清除引用
        setOnDismissListener {
            // This also covers dismissals caused by outside touches or back, so currentWindow
            // never keeps a closed window.
            clear()
        }
        // 设置背景图
        setBackgroundDrawable(context.resources.getDrawable(R.drawable.merchant_bg_popup_menu))
        // 设置宽高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 点击外部允许取消
        isOutsideTouchable = true
        // 获取焦点
        isFocusable = true
    }

    fun attachContext(context: Context, scopeContext: ScopeContext, floatingController: FloatingController) {
        contactController.bindContext(context, scopeContext, floatingController)
    }

    fun bindModel(model: OrderPersonInfoItem, fromFlag: Int) {
        contactController.bindModel(model, fromFlag)
    }

    companion object {

        private var currentWindow: PickingContactPopupWindow? = null

        /**
         * 销毁当前弹窗
         */
        fun dismiss() {
            currentWindow?.dismiss()
            clear()
        }

        /**
         * 清除当前弹窗引用
         */
        private fun clear() {
            currentWindow = null
        }

        fun show(
            context: Context,
            scopeContext: ScopeContext,
            floatingController: FloatingController,
            anchor: View,
            fromFlag: Int,
            model: OrderPersonInfoItem
        ) {
            // 先销毁一次
            currentWindow?.dismiss()

            // The constructor is private, so this is the only place a window is created; the
            // previous one was dismissed just above.
            currentWindow = PickingContactPopupWindow(context)
            currentWindow?.attachContext(context, scopeContext, floatingController)
            currentWindow?.bindModel(model, fromFlag)
            currentWindow?.showAsDropDown(anchor)
        }
    }
}
