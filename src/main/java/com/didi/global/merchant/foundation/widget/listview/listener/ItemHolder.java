/*
 * Row contract: a layout resource, a one-time view lookup from its root, then data binding.
 */
package com.didi.global.merchant.foundation.widget.listview.listener;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 列表布局填充
 *
 */
public interface ItemHolder<T> {

    @LayoutRes int getLayoutId();

    void initView(View rootView);

    void setData(T t);

}
