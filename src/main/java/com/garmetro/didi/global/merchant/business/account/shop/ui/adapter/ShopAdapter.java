/*
 * Binds a list of ShopItemModel rows into a RecyclerView. Each row shows a shop name, a status
 * label, a radio mark for whether the shop is MerchantRepo's current shop and, in the pad variant,
 * a logo. onBindViewHolder stores the selection and status on the ShopHolder, hides one of the two
 * status labels, then runs one inflate method, which reads those holder fields through
 * changeShopState. ChannelSwitch.selectByAppFlag chooses between the app and pad variants in both
 * steps. Row taps reach an optional OnShopItemClickListener through notifyShopClicked.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.adapter;

import transform.ImageTransform;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.widget.ShopStateTextView;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {
    /**
     * The list is stored by reference, so a caller that edits it in place and then calls a notify
     * method has this adapter show the change; ShopGroupTitleBinderV2 relies on this.
     */
    public List<ShopItemModel> items;
    /**
     * Stays null until setOnShopItemClickListener is called, and notifyShopClicked drops taps
     * while it is null.
     */
    public OnShopItemClickListener clickListener;
    /**
     * Handed to every ShopHolder in onCreateViewHolder; inflatePadView loads logos with the
     * holder's copy.
     */
    public ScopeContext scopeContext;

    public ShopAdapter(List<ShopItemModel> items, ScopeContext scopeContext) {
        this.items = items;
        this.scopeContext = scopeContext;
    }

    /**
     * Status 1 and 4 share one display state, status 2 has its own, everything else falls back to the default.
     */
    public final void changeShopState(ShopStateTextView shopStateTextView, ShopAdapter.ShopHolder viewHolder) {
        // Reads the status stored on the holder rather than the item, so onBindViewHolder has to
        // assign mShopStatus before any inflate method calls this.
        if (viewHolder.mShopStatus == 1 || viewHolder.mShopStatus == 4) {
            shopStateTextView.showOpen();
        } else if (viewHolder.mShopStatus == 2) {
            shopStateTextView.showSuspended();
        } else {
            shopStateTextView.showClosed();
        }
    }

    public final View appViewSupplier(ShopHolder viewHolder, Object arg) {
        return inflateAppView(viewHolder);
    }

    public static ShopStateTextView getAppStateView(ShopHolder viewHolder, Object arg) {
        return viewHolder.mTvShopAppState;
    }

    public static ShopStateTextView getPadStateView(ShopHolder viewHolder, Object arg) {
        return viewHolder.mTvShopPadState;
    }

    public final View padViewSupplier(ShopItemModel shopItemModel, ShopHolder viewHolder, Object arg) {
        return inflatePadView(shopItemModel, viewHolder);
    }

    /**
     * The app variant sets the label and the radio mark only; it changes no visibility and loads
     * no logo, and it returns the app label.
     */
    public final View inflateAppView(ShopHolder viewHolder) {
        changeShopState(viewHolder.mTvShopAppState, viewHolder);
        viewHolder.mRadioView.setState(viewHolder.mShopSelectStatus);
        return viewHolder.mTvShopAppState;
    }

    /**
     * The pad variant makes the pad label and the logo visible itself, then sets the label and the
     * radio mark, and loads the item's logo through the holder's ScopeContext with an
     * ImageTransform.
     */
    public final View inflatePadView(ShopItemModel item, ShopHolder viewHolder) {
        ViewUtils.show(viewHolder.mTvShopPadState);
        ViewUtils.show(viewHolder.mShopLogo);
        changeShopState(viewHolder.mTvShopPadState, viewHolder);
        viewHolder.mRadioView.setState(viewHolder.mShopSelectStatus);
        ImageLoadReporter.with(viewHolder.mScopeContext).load(item.getLogo()).transform(new ImageTransform()).into(viewHolder.mShopLogo);
        return viewHolder.mTvShopPadState;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passes the holder's item view, which is the view the listener was set on in
     * onBindViewHolder, so it is the same view as v.
     */
    public final void notifyShopClicked(ShopItemModel item, ShopHolder viewHolder, View v) {
        if (clickListener != null) {
            clickListener.onShopItemClick(item, viewHolder.mItemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ShopAdapter.ShopHolder holder, int position) {
        ShopItemModel item = items.get(position);
        // A null entry returns before any view is touched, so a reused holder keeps what it showed
        // for its previous item.
        if (item == null) {
            return;
        }
        // onCreateViewHolder inflates the row with the RecyclerView as parent, which gives it
        // RecyclerView.LayoutParams and makes this cast hold.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mItemView.getLayoutParams();
        // Inactive rows are set to GONE and sized 0 by 0, so they take no space while staying in
        // the list. Both branches set visibility and size because one holder can be bound to an
        // active item and then an inactive one.
        if (item.active) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mItemView.setVisibility(View.VISIBLE);
        } else {
            holder.mItemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        holder.mItemView.setLayoutParams(layoutParams);
        // The divider is always shown here, unlike ShopItemBinder, which hides it for the first
        // item.
        holder.mLine.setVisibility(View.VISIBLE);
        holder.mTvContent.setText(item.getShopName());
        // A row is selected only when both ids are non-empty and equal: item "12" against current
        // "12" is true, two empty ids never match, and no current shop gives false.
        if (holder.mRepo.getCurrentShop() != null) {
            String curShopId = holder.mRepo.getCurrentShop().getShopId();
            holder.mShopSelectStatus = !TextUtils.isEmpty(item.getShopId()) && !TextUtils.isEmpty(curShopId) && item.getShopId().equals(curShopId);
        } else {
            holder.mShopSelectStatus = false;
        }
        // The suppliers are given app then pad here, but pad then app in the inflate call below.
        // So the label hidden here is the one the inflate step does not fill.
        ViewUtils.hide(
                ChannelSwitch.selectByAppFlag(
                        null,
                        arg -> getAppStateView(holder, arg),
                        arg -> getPadStateView(holder, arg)
                )
        );
        // Has to be assigned before the inflate step, because changeShopState reads it from the
        // holder.
        holder.mShopStatus = item.status;
        ChannelSwitch.selectByAppFlag(
                null,
                arg -> padViewSupplier(item, holder, arg),
                arg -> appViewSupplier(holder, arg)
        );
        // Set again on every bind, so the lambda reports the item bound now and not the one a
        // reused holder showed before.
        holder.mItemView.setOnClickListener(v -> notifyShopClicked(item, holder, v));
    }

    @NonNull
    @NotNull
    @Override
    public ShopAdapter.ShopHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_shops_item, parent, false);
        return new ShopHolder(itemView, scopeContext);
    }

    public void setOnShopItemClickListener(OnShopItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnShopItemClickListener {
        void onShopItemClick(ShopItemModel item, View itemView);
    }

    public class ShopHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder gets the MerchantRepo from RepoFactory when it is built, and
         * onBindViewHolder asks it for the current shop on every bind.
         */
        MerchantRepo mRepo = RepoFactory.getRepo(MerchantRepo.class);
        private View mItemView;
        private View mLine;
        private TextView mTvContent;
        private ShopStateTextView mTvShopAppState;
        private ShopStateTextView mTvShopPadState;
        private MerchantRadioView mRadioView;
        private ImageView mShopLogo;
        /**
         * mShopSelectStatus and mShopStatus are written by onBindViewHolder and read by the
         * inflate methods during the same bind.
         */
        private boolean mShopSelectStatus;
        private int mShopStatus;
        private ScopeContext mScopeContext;

        /**
         * Runs the one-argument constructor for the view lookups, then stores the ScopeContext
         * that inflatePadView loads logos with.
         */
        public ShopHolder(@NonNull @NotNull View itemView, ScopeContext scopeContext) {
            this(itemView);
            this.mScopeContext = scopeContext;
        }

        public ShopHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLine = (View) itemView.findViewById(R.id.merchant_vm_line);
            mTvContent = itemView.findViewById(R.id.merchant_tv_shops_content);
            mTvShopAppState = itemView.findViewById(R.id.merchant_custom_tv_shop_app_state);
            mTvShopPadState = itemView.findViewById(R.id.merchant_custom_tv_shop_pad_state);
            mRadioView = itemView.findViewById(R.id.merchant_custom_shop_select_state);
            mShopLogo = itemView.findViewById(R.id.merchant_iv_shop_list_logo);
        }
    }
}
