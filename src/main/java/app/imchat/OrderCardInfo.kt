/*
 * JSON model for an order card message in chat, with each field mapped by its JsonField key.
 */
package app.imchat

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 带订单卡片消息体
 *
 */
@JsonNullPolicy
class OrderCardInfo {

	// 订单ID
	@JsonField("orderId")
	var orderId: String? = null

	// 店铺ID
	@JsonField("shopId")
	var shopId: String? = null

	// 订单号
	@JsonField("orderNum")
	var orderNum: String? = null

	// 店铺名
	@JsonField("shopName")
	var shopName: String? = null

	// 订单创建时间
	@JsonField("orderTime")
	var orderTime: String? = null

	// Action文案
	@JsonField("actionText")
	var actionText: String? = null

	// 是否可跳转
	@JsonField("enableJump")
	var enableJump: Boolean = false

	// 错误文案
	@JsonField("errorMsg")
	var errorMsg: String? = null

	/**
	 * Counts as empty when all six text fields are null or empty; enableJump and errorMsg are not
	 * checked, so a card carrying only an error message is still empty.
	 */
	fun isEmpty(): Boolean {
		return orderId.isNullOrEmpty()
			&& shopId.isNullOrEmpty()
			&& orderNum.isNullOrEmpty()
			&& shopName.isNullOrEmpty()
			&& orderTime.isNullOrEmpty()
			&& actionText.isNullOrEmpty()
	}
}
