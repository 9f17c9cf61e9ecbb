/*
 * Lets list items supply a label that serves as their identity across data replacements.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion.selector

interface SelectorData {
    fun label(): String
}
