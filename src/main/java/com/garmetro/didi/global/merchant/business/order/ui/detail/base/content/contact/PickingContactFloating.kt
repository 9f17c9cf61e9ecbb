/*
 * A floating panel that wraps PickingContactPanel to show a person's contact options inside a
 * FloatingController. The private constructor makes launch the only way to build it: launch stores
 * fromFlag in args and shows the floating. onCreate then binds the panel to the context, creates
 * its view, and binds the model together with the flag read back from args.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact

import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import app.order.keys.OrderPersonInfoItem
import app.picking.PickingContactPanel

/**
 * [PickingContactFloating] 联系面板浮层
 */
class PickingContactFloating private constructor(
    private val appFloatingController: FloatingController,
    private val model: OrderPersonInfoItem
) : MerchantFloating() {

    private val contactController = PickingContactPanel()

    /**
     * scopeContext!! throws if the scope is not set by the time onCreate runs.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)

        // 注册Controller
        contactController.bindContext(baseContext, scopeContext!!, appFloatingController)

        // 解析views
        val contentView = contactController.createView(baseContext)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setFloatingContentView(contentView, ViewGroup.LayoutParams(-1, -2))

        // 解析flag, 同时绑定数据
        val fromFlag = args.getInt(EXTRA_FROM_FLAG)
        contactController.bindModel(model, fromFlag)
    }

    companion object {
        
        /**
         * 透传Flag标识
         */
        const val EXTRA_FROM_FLAG = "extra_from_flag"

        /**
         * @param floatingController        浮层控制器
         * @param fromFlag                  标识
         * @param model                     数据
         */
        fun launch(
            floatingController: FloatingController,
            fromFlag: Int,
            model: OrderPersonInfoItem
        ) {
            val floating = PickingContactFloating(floatingController, model)
            // fromFlag travels through args, while the model and controller are kept as
            // constructor fields.
            floating.args.putInt(EXTRA_FROM_FLAG, fromFlag)
            floatingController.showFloating(floating)
        }
    }
}
