/*
 * Integer codes for top show styles; style 1 is the only one defined.
 */
package com.didi.beatles.im.api.entity

class IMTopShowStyle {
    companion object{
        //icon+多行文本+一个按钮
        const val IM_TOP_SHOW_STYLE_ONE = 1
    }
}
