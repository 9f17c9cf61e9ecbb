/*
 * JSON model for an order summary, whose shop fields read from the orderShopId and orderShopName
 * keys. Emptiness, equality and hashing all use the same five fields, so summaries with equal
 * fields behave as the same key in maps and sets.
 */
package app.imchat

import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity

/**
 * 订单摘要信息
 *
 */
@JsonNullPolicy
class OrderSummary {

	// 订单ID
	@JsonField("orderId")
	var orderId: String? = null

	// 店铺ID
	@JsonField("orderShopId")
	var shopId: String? = null

	// 店铺名
	@JsonField("orderShopName")
	var shopName: String? = null

	// 创建时间
	@JsonField("orderCreateTimeInfo")
	var createTime: TimeOffsetInfoEntity? = null

	// 订单号
	@JsonField("orderNum")
	var orderNum: String? = null

	/**
	 * createTime is an object, so it counts only when null; a summary holding any
	 * TimeOffsetInfoEntity is not empty.
	 */
	fun isEmpty(): Boolean {
		return orderId.isNullOrEmpty()
			&& shopId.isNullOrEmpty()
			&& shopName.isNullOrEmpty()
			&& createTime == null
			&& orderNum.isNullOrEmpty()
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing exact classes rather than using an is check means an instance of a subclass
		// never equals an OrderSummary.
		if (javaClass != other?.javaClass) return false

		other as OrderSummary

		if (orderId != other.orderId) return false
		if (shopId != other.shopId) return false
		if (shopName != other.shopName) return false
		if (createTime != other.createTime) return false
		if (orderNum != other.orderNum) return false

		return true
	}

	override fun hashCode(): Int {
		var result = shopId?.hashCode() ?: 0
		result = 31 * result + (orderId?.hashCode() ?: 0)
		result = 31 * result + (shopName?.hashCode() ?: 0)
		result = 31 * result + (createTime?.hashCode() ?: 0)
		result = 31 * result + (orderNum?.hashCode() ?: 0)
		return result
	}

}
