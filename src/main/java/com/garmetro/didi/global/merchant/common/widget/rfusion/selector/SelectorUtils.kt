/*
 * Declares an empty class, SelectorUtils, with no members or behaviour.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion.selector

class SelectorUtils
