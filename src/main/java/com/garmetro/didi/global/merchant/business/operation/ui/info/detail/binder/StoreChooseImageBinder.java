/*
 * Draws shop images as a grid for the list framework's BaseBinder. The column count and each
 * cell's width come from the same ChannelSwitch.biLogic choice: 6 columns for the first branch and
 * 3 for the second. Cell width is therefore the screen width divided by the column count. Each
 * holder sizes and loads its image according to the item's type, and marks chosen items by showing
 * a selection view.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;

import com.didi.global.merchant.foundation.utility.utils.ScreenUtils;

public class StoreChooseImageBinder extends BaseBinder<ShopImageEntity.ShopImage> {

    public static final int PAD_COLUMN_COUNT = 3;

    public static final int APP_COLUMN_COUNT = 6;

    @Override
    public int getColumnCount() {
        // Must agree with the divisor used in ViewHolder.setData. Both pick APP_COLUMN_COUNT in
        // the first branch and PAD_COLUMN_COUNT in the second.
        return ChannelSwitch.biLogic(null,
            none -> APP_COLUMN_COUNT, none -> PAD_COLUMN_COUNT);
    }

    @Override
    public BaseHolder createItemHolder() {
        return new ViewHolder();
    }

    @Override
    public Class<? extends ShopImageEntity.ShopImage> bindDataType() {
        return ShopImageEntity.ShopImage.class;
    }

    public static class ViewHolder extends BaseHolder<ShopImageEntity.ShopImage> {

        @BindView(R.id.merchant_iv_image)
        ImageView mIv;
        @BindView(R.id.merchant_tv_name)
        TextView mTvName;
        @BindView(R.id.merchant_cl_layout)
        View mViewSelected;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_operation_info_choose_image;
        }

        @Override
        public void initView(final View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void setData(final ShopImageEntity.ShopImage t) {
            // A null item returns early and leaves the holder showing whatever it held before.
            if (t == null) {
                return;
            }
            mTvName.setText(t.imageName);
            // The screen width is the input to biLogic. With 1080 px, the first branch gives 1080
            // / 6 = 180 and the second gives 1080 / 3 = 360.
            final int width = ChannelSwitch.biLogic(ScreenUtils.getScreenWidth(mIv.getContext()),
                none -> none / APP_COLUMN_COUNT, none -> none / PAD_COLUMN_COUNT);
            FitType fitType;
            int height;
            String ratio;
            // The type picks the aspect ratio and the requested height. With width 180, type 3
            // gives 180, type 4 gives 180 * 9 / 16 = 101 after integer division, and any other
            // type gives 180 * 3 / 4 = 135.
            switch (t.type) {
                case 3:
                    fitType = FitType.FIT_1_1;
                    ratio = "1:1";
                    height = width;
                    break;
                case 4:
                    fitType = FitType.FIT_4_3;
                    ratio = "16:9";
                    height = width * 9 / 16;
                    break;
                default:
                    fitType = FitType.FIT_4_3;
                    ratio = "4:3";
                    height = width * 3 / 4;
            }
            ((ConstraintLayout.LayoutParams)mIv.getLayoutParams()).dimensionRatio = ratio;
            ((ConstraintLayout.LayoutParams)mViewSelected.getLayoutParams()).dimensionRatio = ratio;
            // The ratio strings set above drive ConstraintLayout sizing of the image and the
            // overlay. resize asks the loader for a bitmap of width by height, and the default
            // drawable shows while loading and on failure.
            ImageLoadReporter.with(mIv.getContext())
                .load(fitType, t.downloadUrl).resize(width, height)
                .placeholder(R.drawable.merchant_bg_img_default)
                .error(R.drawable.merchant_bg_img_default)
                .into(mIv);

            // Selection is re-applied on every bind, and GONE removes the overlay from layout, so
            // a recycled cell shows only the current item's state.
            if (t.isSelected) {
                mViewSelected.setVisibility(View.VISIBLE);
            } else {
                mViewSelected.setVisibility(View.GONE);
            }
        }
    }
}
