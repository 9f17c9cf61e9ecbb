package com.didi.global.merchant.foundation.widget.listview;

/**
 * 占位类
 */
public final class ListViewPlaceholder {
}
