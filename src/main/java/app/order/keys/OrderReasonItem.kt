/*
 * Key for the reason shown when an order times out or is refused, with a title that defaults to an
 * empty string and an optional image list. matches takes a non-null argument and checks OrderKey's
 * equals, the title, the reason text and the image list.
 */
package app.order.keys

import android.annotation.SuppressLint
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2

/**
 * @description 订单超时、拒单原因
 */
class OrderReasonItem(
    model: OrderModel2,
    orderType: Int,
    val title: String = "",
    val reason: String,
    val reasonImgList: List<String>?
) : OrderKey(model, orderType) {

    @SuppressLint("ReturnCount")
    override fun matches(other: Any): Boolean {
        if (this === other) return true
        if (other !is OrderReasonItem) return false

        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (reason != other.reason) return false
        if (reasonImgList != other.reasonImgList) return false
        return true
    }

}
