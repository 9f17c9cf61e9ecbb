/*
 * Renders an order's person-info row as a status line and a contact button, for list items of type
 * OrderPersonInfoItem. The constructor's scope context, floating controller and fromFlag are read
 * by the inner Holder and passed to whichever contact UI the button opens. In a test environment
 * each bind first dismisses any open PickingContactPopupWindow, and the button shows that popup
 * anchored to itself; elsewhere it launches PickingContactFloating.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact.PickingContactFloating
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact.PickingContactPopupWindow
import app.order.keys.OrderKey
import app.order.keys.OrderPersonInfoItem

class OrderPickingBinder(private val scopeContext: ScopeContext, private val floatingController: FloatingController, private val fromFlag: Int) : BaseBinder<OrderKey>() {
   override fun bindDataType(): Class<out OrderKey> {
      return OrderPersonInfoItem::class.java
   }

   override fun createItemHolder(): BaseHolder<*> {
      return Holder()
   }

   @SuppressLint("ParameterName")
   inner class Holder : BaseHolder<OrderPersonInfoItem>() {

      private lateinit var rtvStatus: RFTextView
      private lateinit var rmbConnect: RFMainButton

      override fun getLayoutId(): Int {
         return R.layout.merchant_binder_order_picking
      }

      override fun initView(itemView: View) {
          rtvStatus = itemView.findViewById(R.id.merchant_rtv_status)
          rmbConnect = itemView.findViewById(R.id.merchant_rmb_connect)
      }

      override fun setData(model: OrderPersonInfoItem) {
          // 自动消失掉 popupWindow
          if (AppUtils.isTestEnvironment()) {
              PickingContactPopupWindow.dismiss()
          }
          rtvStatus.text = model.statusText
          // The click listener captures this bind's model, so the contact UI receives the row's
          // current data.
          rmbConnect.setOnClickListener {
              if (AppUtils.isTestEnvironment()) {
                  val context = mItemView.context
                  PickingContactPopupWindow.show(context, scopeContext, floatingController, rmbConnect, fromFlag, model)
              } else {
                  PickingContactFloating.launch(floatingController, fromFlag, model)
              }
          }
      }
   }
}
