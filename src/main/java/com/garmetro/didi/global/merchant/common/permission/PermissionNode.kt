/*
 * Singly linked node that holds an optional permission type and an optional link to the next node.
 */
package com.garmetro.didi.global.merchant.common.permission

class PermissionNode {
    var type: PermissionType? = null
    var next: PermissionNode? = null

    constructor(type: PermissionType? = null, next: PermissionNode? = null) {
        this.type = type
        this.next = next
    }
}
