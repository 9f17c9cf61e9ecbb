/*
 * Turns each MenuModel into a row of a popup menu list. The constructor gives the base binder a
 * vertical divider decoration built from the divider color, a fixed dimension and a size that
 * ChannelSwitch.selectByAppFlag picks from two dimensions. create() inflates a row and wraps it in
 * ViewHolder, and bind() copies the model's icon, text and click listener into that holder.
 */
package com.garmetro.didi.global.merchant.common.widget.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.listview.decorator.VerticalDividerLineItemDecoration;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

public class MenuBinder extends ItemBinder<MenuModel, MenuBinder.ViewHolder> {

    public MenuBinder(Context context) {
        // The size argument comes from getSmallSize or getLargeSize, whichever selectByAppFlag
        // chooses. Both getters ignore their Object argument.
        super(
                new VerticalDividerLineItemDecoration(
                        context.getResources().getColor(R.color.merchant_color_common_divider),
                        (int) context.getResources().getDimension(2131168346),
                        ((Integer) ChannelSwitch.selectByAppFlag(null, o -> getSmallSize(context, o),
                                o -> getLargeSize(context, o))).intValue(),
                        0));
    }

    public static Integer getSmallSize(Context context, Object o) {
        return (int) context.getResources().getDimension(com.didi.global.merchant.R.dimen.merchant_56px);
    }

    public static Integer getLargeSize(Context context, Object o) {
        return (int) context.getResources().getDimension(com.didi.global.merchant.R.dimen.merchant_82px);
    }

    @Override
    public Class<MenuModel> bindDataType() {
        return MenuModel.class;
    }

    @Override
    public void bind(ViewHolder holder, MenuModel data) {
        holder.onBindViewHolder(data);
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // Nothing is attached to the parent here; the recycler view adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_popup_menu, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("MemberName")
    public class ViewHolder extends ItemViewHolder<MenuModel> {
        ImageView ivIcon;
        TextView tvText;
        /**
         * Icon-font view, shown instead of ivIcon when the model has an icon-font id.
         */
        RFIconView rivIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.merchant_iv_icon);
            tvText = itemView.findViewById(R.id.merchant_tv_text);
            rivIcon = itemView.findViewById(R.id.merchant_custom_rfiv_icon);
        }

        public void onBindViewHolder(MenuModel data) {
            // A non-positive id means no drawable, and the image view is then cleared.
            if (data.drawableRes > 0) {
                ivIcon.setImageResource(data.drawableRes);
            } else {
                ivIcon.setImageDrawable(null);
            }

            tvText.setText(data.text);

            // A positive icon-font id wins over the drawable: the font glyph is shown and the
            // image hidden. Otherwise the image view is shown, even if it was just cleared above.
            if (data.iconFontRes > 0) {
                rivIcon.setText(data.iconFontRes);
                ViewUtils.hide(ivIcon);
                ViewUtils.show(rivIcon);
            } else {
                ViewUtils.show(ivIcon);
                ViewUtils.hide(rivIcon);
            }

            // The listener is set on every bind, so a recycled row drops the previous model's
            // listener.
            itemView.setOnClickListener(data.listener);
        }
    }
}
