/*
 * Supplies a search component whose layout is just an empty FrameLayout made in the parent's
 * context, so the base component gets a blank container.
 */
package com.garmetro.didi.global.merchant.common.search.component.search.init;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.component.BaseComponent;

/**
 * 搜索初始化Component
 */
public class SearchInitComponent extends BaseComponent {

    public SearchInitComponent(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    public android.view.View inflateLayout(@NonNull android.view.LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new android.widget.FrameLayout(parent.getContext());
    }
}
