/*
 * Renders shop images as a three-column grid in a RecyclerView binder. create inflates each card,
 * and the holder's views are bound through ButterKnife. bind fills in the name, the 4:3 image and
 * the check mark from a ShopImageEntity.ShopImage. A tap goes through onItemClick to the
 * subclass's onImageClick. The isSelected flag is only read here and never changed.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.Priority;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;

public abstract class ShopImageItemBinder extends ItemBinder<ShopImageEntity.ShopImage, ShopImageItemBinder.ShopImageViewHolder> {

    /**
     * Called with the same ShopImage instance that was bound to the tapped card.
     */
    public abstract void onImageClick(ShopImageEntity.ShopImage shopImage);

    /**
     * Context for the image loader in bind. It is public and can be reassigned after construction.
     */
    public Context context;

    public ShopImageItemBinder(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ShopImageViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the view itself. Passing parent
        // still lets the layout params resolve.
        return new ShopImageViewHolder(inflater.inflate(R.layout.merchant_item_operation_stroe_manage_shop_image, parent, false));
    }

    @Override
    public void bind(@NonNull ShopImageViewHolder holder, @NonNull final ShopImageEntity.ShopImage imageBean) {
        holder.mImgName.setText(imageBean.imageName);
        ImageLoadReporter.with(context)
                .load(FitType.FIT_4_3, imageBean.downloadUrl)
                .priority(Priority.IMMEDIATE)
                .applyDefaults()
                .into(holder.mImg);
        // GONE removes the check mark from layout rather than just hiding it. Setting it on every
        // bind stops a recycled holder from keeping a previous item's selection.
        holder.mCheck.setVisibility(imageBean.isSelected ? View.VISIBLE : View.GONE);
        // The listener is set on each bind, so a recycled card's listener captures the current
        // imageBean rather than the one it showed before.
        holder.itemView.setOnClickListener(view -> onItemClick(imageBean, view));
    }

    @NonNull
    @Override
    public Class<ShopImageEntity.ShopImage> bindDataType() {
        return ShopImageEntity.ShopImage.class;
    }


    @Override
    public int getColumnCount() {
        // Fixed at three columns, whatever the item count or screen width.
        return 3;
    }

    /**
     * Final, so a tap always reaches onImageClick. The view argument is not used.
     */
    public final void onItemClick(final ShopImageEntity.ShopImage item, View v) {
        onImageClick(item);
    }

    public static class ShopImageViewHolder extends ItemViewHolder<ShopImageEntity.ShopImage> {

        /**
         * The fields are package-private so the binding class in this package can assign and clear
         * them.
         */
        @BindView(R.id.merchant_custom_rfiv_checked)
        RFIconView mCheck;
        @BindView(R.id.merchant_iv_shop_image)
        ImageView mImg;
        @BindView(R.id.merchant_tv_shop_image_name)
        TextView mImgName;

        public ShopImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
