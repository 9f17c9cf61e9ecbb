/*
 * Skin hook for the message list background; subclasses override the colour resource, which
 * defaults to white.
 */
package com.didi.beatles.im.access.style.customRes.chatpageRes

import androidx.annotation.ColorRes
import com.didi.beatles.im.access.style.customRes.IIMSkin
import com.didi.beatles.im.library.R

abstract class IBaseCusMessagePageBgSkin : IIMSkin {
    //消息列表背景色
    @ColorRes
    open fun getRecyclerViewBgColorRes(): Int = R.color.white

}
