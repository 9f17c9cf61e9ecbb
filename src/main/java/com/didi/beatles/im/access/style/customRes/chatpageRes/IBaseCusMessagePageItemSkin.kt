/*
 * Per-item skin for the chat page. Subclasses override the background drawable and text colour for
 * sent (right) and received (left) text and audio items, the time colour, and the frame layouts.
 * Drawable getters return -1 by default instead of a resource id. Colour getters return library
 * colours.
 */
package com.didi.beatles.im.access.style.customRes.chatpageRes

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.didi.beatles.im.access.style.customRes.IIMSkin
import com.didi.beatles.im.library.R

abstract class IBaseCusMessagePageItemSkin : IIMSkin {
    //发送文本背景
    @DrawableRes
    open fun getRightTextBackgroundRes(): Int = -1

    //发送文本字体颜色
    @ColorRes
    open fun getRightTextColorRes(): Int = R.color.white

    //接收文本背景
    @DrawableRes
    open fun getLeftTextBackgroundRes(): Int = -1

    //接收文本字体颜色
    @ColorRes
    open fun getLeftTextColorRes(): Int = R.color.black

    //发送语音背景
    @DrawableRes
    open fun getRightAudioBackgroundDrawableRes(): Int = -1

    //发送语音字体颜色
    @ColorRes
    open fun getRightAudioTextColorRes():Int = R.color.im_color_audio_item_tv_white

    //接收语音背景
    @DrawableRes
    open fun getLeftAudioBackgroundDrawableRes(): Int = -1

    //接收语音字体颜色
    @ColorRes
    open fun getLeftAudioTextColorRes():Int = R.color.im_color_audio_item_tv_gray

    //时间字体颜色
    @ColorRes
    open fun getTimeViewColorRes():Int = R.color.im_color_333

    /**
     * Unlike the drawable getters, the layout getters are nullable and return null by default.
     */
    @LayoutRes
    open fun getRightFrameLayoutIdRes():Int? = null

    @LayoutRes
    open fun getLeftFrameLayoutIdRes():Int? = null
}
