/*
 * Inflates the item-info stub inside the given container on creation and fills it: a remote photo
 * with a fallback drawable, and title, price, count and order-number views that are each shown
 * with their text or collapsed when the text is empty. onCreate must run before either setter,
 * since both use the views it looks up.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.go_design.widget.tag.GOBarTag;
import com.didi.go_design.widget.text.GOTextView;
import com.garmetro.didi.global.merchant.R;

public class BarCodePhotoViewImpl extends Contract.BarCodePhotoView {

    public final ViewGroup container;
    public View itemView;
    public ImageView photoView;
    public GOBarTag orderIdTag;
    public GOTextView goodsTitleView;

    public GOTextView goodsPriceView;
    public GOTextView goodsCountView;

    public BarCodePhotoViewImpl(final ViewGroup container) {
        super();
        this.container = container;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A ViewStub inflates only once because inflate replaces it in its parent, so a second
        // onCreate on the same container would find no stub and fail on null.
        ViewStub itemStub = container.findViewById(R.id.vb_pick_item_info);
        itemView = itemStub.inflate();
        photoView = itemView.findViewById(R.id.iv_photo);
        orderIdTag = itemView.findViewById(R.id.tv_order_id);
        goodsTitleView = itemView.findViewById(R.id.tv_goods_title);
        goodsPriceView = itemView.findViewById(R.id.tv_goods_price);
        goodsCountView = itemView.findViewById(R.id.tv_goods_count);
    }

    @Override
    public void setImageView(String photoUrl) {
        // The same default drawable serves while loading and on failure, so an empty or broken URL
        // still leaves a picture in place.
        ImageLoadReporter.with(getContext())
                .load(photoUrl)
                .placeholderResId(R.drawable.merchant_ic_picking_goods_def)
                .errorResId(R.drawable.merchant_ic_picking_goods_def)
                .into(photoView);

    }

    @Override
    public void setOrderInfo(String goodsTitle, String orderId, String priceStr, String goodsCount) {
        // The background is set on every call, whichever fields turn out to be present.
        itemView.setBackgroundResource(R.drawable.merchant_bg_item_bar_code_light);
        // 商品标题
        if (!TextUtils.isEmpty(goodsTitle)) {
            goodsTitleView.setVisibility(View.VISIBLE);
            goodsTitleView.setText(goodsTitle);
        } else {
            goodsTitleView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing price collapses the view with
        // GONE, freeing its space instead of leaving a blank line.
        if(!TextUtils.isEmpty(priceStr)) {
            goodsPriceView.setVisibility(View.VISIBLE);
            goodsPriceView.setText(priceStr);
        } else {
            goodsPriceView.setVisibility(View.GONE);
        }

        // 商品数量
        if(!TextUtils.isEmpty(goodsCount)) {
            goodsCountView.setVisibility(View.VISIBLE);
            goodsCountView.setText(goodsCount);
        } else {
            goodsCountView.setVisibility(View.GONE);
        }

        // With all four strings empty, only the photo and the background remain visible.
        if (!TextUtils.isEmpty(orderId)) {
            orderIdTag.setText(orderId);
            orderIdTag.setVisibility(View.VISIBLE);
        } else {
            orderIdTag.setVisibility(View.GONE);
        }
    }

}
