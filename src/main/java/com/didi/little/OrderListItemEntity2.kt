/*
 * Holds three integer memory figures, which toString prints under the label Pss.
 */
package com.didi.little

data class OrderListItemEntity2(val total: Int, val privateDirty: Int, val privateShare: Int) {
    override fun toString(): String {
        return "Pss(total=$total, privateDirty=$privateDirty, privateShare=$privateShare)"
    }
}
