/*
 * Renders a CategoryEntity row for the list framework's BaseBinder. The holder shows the entity's
 * code as the label. When the name is not empty, it shows the name in one of two content
 * TextViews, chosen by ChannelSwitch.biLogic. The row height follows that choice: one-line height
 * for the first branch or an empty name, two-line height for the second branch.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity;

public class StoreCategoryItemBinder extends BaseBinder<CategoryEntity> {

    @Override
    public Class<? extends CategoryEntity> bindDataType() {
        return CategoryEntity.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new ViewHolder();
    }

    public static class ViewHolder extends BaseHolder<CategoryEntity> {

        @BindView(R.id.merchant_cl_category)
        View mItemView;
        @BindView(R.id.merchant_tv_category_name)
        TextView mTvCategoryName;
        @BindView(R.id.merchant_tv_category_content_app)
        TextView mTvCategoryContentApp;
        @BindView(R.id.merchant_tv_category_content_pad)
        TextView mTvCategoryContentPad;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_operation_category;
        }

        @Override
        public void initView(final View convertView) {
            // Must run before setData, which reads the bound fields.
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void setData(final CategoryEntity t) {
            // The code goes into the name view, and the name goes into a content view below it.
            mTvCategoryName.setText(t.code);
            // A one-element array is used because the lambdas cannot assign a local variable. They
            // write height[0], which is read after biLogic returns.
            final int[] height = new int[1];
            final Resources resources = mItemView.getContext().getResources();
            if (!TextUtils.isEmpty(t.name)) {
                // The first branch uses the pad content view with one-line height, and the second
                // uses the app content view with two-line height. Each branch hides the other
                // view, so a recycled row never shows both.
                ChannelSwitch.biLogic(null, none -> {
                    ViewUtils.hide(mTvCategoryContentApp);
                    ViewUtils.show(mTvCategoryContentPad);
                    mTvCategoryContentPad.setText(t.name);
                    height[0] = (int) resources.getDimension(com.didi.global.merchant.R.dimen.merchant_item_one_line_height);
                    return null;
                }, none -> {
                    ViewUtils.show(mTvCategoryContentApp);
                    ViewUtils.hide(mTvCategoryContentPad);
                    mTvCategoryContentApp.setText(t.name);
                    height[0] = (int) resources.getDimension(com.didi.global.merchant.R.dimen.merchant_item_two_line_height);
                    return null;
                });
            } else {
                // TextUtils.isEmpty treats null as empty, so a null or empty name hides both
                // content views and the row falls back to one line.
                ViewUtils.hide(mTvCategoryContentApp);
                ViewUtils.hide(mTvCategoryContentPad);
                height[0] = (int) resources.getDimension(com.didi.global.merchant.R.dimen.merchant_item_one_line_height);
            }
            // Writes the height into the existing layout params object rather than setting new
            // params.
            mItemView.getLayoutParams().height = height[0];
        }
    }
}
