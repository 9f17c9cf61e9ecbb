/*
 * Builds a singly linked list of PermissionNode from permission types, keeping their order, for
 * MerchantPrivacyDisclosureHelper to walk.
 */
package com.garmetro.didi.global.merchant.common.permission

/**
 * 权限链
 */
class PermissionChain(val head: PermissionNode?) {
    companion object {
        /**
         * 根据权限列表创建权限链
         */
        fun create(permissionTypes: List<PermissionType>): PermissionChain {
            var head: PermissionNode? = null
            var prev: PermissionNode? = null

            permissionTypes.forEachIndexed { index, permissionType ->
                val node = PermissionNode(permissionType)
                // Each node is linked after the previous one and the first becomes head, so [A, B]
                // gives A.next = B, and an empty list gives a null head.
                if (prev != null) {
                    prev!!.next = node
                }
                if (index == 0) {
                    head = node
                }
                prev = node
            }

            return PermissionChain(head)
        }
    }
}
