/*
 * Key for the order refusal section, holding the offered reasons, whether free input is allowed,
 * and three mutable fields for the current choice. isOperationAgree, selectedReason and
 * isEmphasizeReason are var and are compared in matches, so changing one after creation changes
 * how this key matches another.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.RefundReason

/**
 * @description 订单拒单
 */
@SuppressLint("TypeName")
class OrderRefuseItem(
    model: OrderModel2, orderType: Int,
    val refuseReasons: List<RefundReason>? = null,
    /**
     * 是否可以输入拒单原因
     */
    val isEnableInputReason: Boolean = false,
    var isOperationAgree: Boolean?,
    var selectedReason: RefundReason? = null,
    var isEmphasizeReason: Boolean = false
) : OrderKey(model, orderType) {

    @SuppressLint("ReturnCount")
    override fun matches(other: Any): Boolean {
        if (this === other) return true
        if (other !is OrderRefuseItem) return false

        if (!super.equals(other)) return false
        if (isEnableInputReason != other.isEnableInputReason) return false
        // isOperationAgree is a nullable Boolean, so null, true and false are three distinct
        // states here.
        if (isOperationAgree != other.isOperationAgree) return false
        if (refuseReasons != other.refuseReasons) return false
        if (selectedReason != other.selectedReason) return false
        if (isEmphasizeReason != other.isEmphasizeReason) return false
        return true
    }

}
