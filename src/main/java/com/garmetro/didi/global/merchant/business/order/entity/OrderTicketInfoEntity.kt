/*
 * Holds a ticket id and two 0/1 flags read from JSON; isShow and isOperate count only the value 1
 * as true. clone, equals and hashCode all use the same three fields.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderTicketInfoEntity {

    companion object {

        /**
         * Returns null for a null argument; otherwise returns a new instance with the three fields
         * copied. Any new field has to be copied here as well for the copy to stay equal to its
         * source.
         */
        fun clone(orderTicketEntity: OrderTicketInfoEntity?): OrderTicketInfoEntity? {
            if (orderTicketEntity == null) {
                return null
            }

            val result = OrderTicketInfoEntity()

            result.ticketId = orderTicketEntity.ticketId
            result.show = orderTicketEntity.show
            result.operate = orderTicketEntity.operate

            return result
        }
    }

    /**
     *  工单id
     */
    @JsonField("ticketId")
    var ticketId = ""

    /**
     * 是否展示
     */
    @JsonField("isShow", defaultInt = 0)
    var show = 0

    /**
     * 是否能操作
     */
    @JsonField("isOperate", defaultInt = 0)
    var operate = 0

    fun isOperate(): Boolean {
        return operate == 1
    }

    fun isShow(): Boolean {
        return show == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTicketInfoEntity) return false

        if (show != other.show) return false
        if (operate != other.operate) return false
        return ticketId == other.ticketId
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so equal tickets hash alike. For example,
        // show 1 and operate 1 give 31*(31*1+1) = 992 before ticketId's hash is added.
        var result = show
        result = 31 * result + operate
        result = 31 * result + ticketId.hashCode()
        return result
    }

}
