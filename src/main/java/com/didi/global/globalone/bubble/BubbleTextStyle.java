package com.didi.global.globalone.bubble;

/**
 * 气泡文本样式
 */
public class BubbleTextStyle {
    /**文本最大行数*/
    public int maxLines;
    /**文字*/
    public String text;
}
