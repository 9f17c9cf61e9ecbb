package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.business.order.model.CustomerRefundReasonEntity
import com.garmetro.didi.global.merchant.business.order.model.ShopRefuseRefundReasonEntity

/**
 * 商家拒绝退款的原因: the reason, its detail and the evidence pictures, shown like the customer's.
 */
class ShopRefuseRefundReasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val reasonView = CustomerRefundReasonView(context)

    init {
        addView(reasonView)
    }

    fun setData(scope: ScopeContext?, entity: ShopRefuseRefundReasonEntity?, showImage: Boolean = true) {
        if (entity == null) return
        reasonView.bindEntity(scope, CustomerRefundReasonEntity().apply {
            reasonTag = entity.reasonDetail
            reason = entity.reason
            img = entity.images
        }, showImage)
    }
}
