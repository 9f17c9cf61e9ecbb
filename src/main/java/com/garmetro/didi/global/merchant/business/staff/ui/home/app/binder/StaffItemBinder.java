/*
 * Renders one staff member as a list row. BaseBinder pairs the StaffUserEntity data type with
 * ViewHolder. ViewHolder inflates the row layout and caches its child views in initView. It then
 * fills those views in setData each time an entity is bound. setData writes every view on each
 * call, even when the text is empty, so nothing from a previously bound entity stays visible.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;

import app.staff.model.StaffUserEntity;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.List;

public class StaffItemBinder extends BaseBinder<StaffUserEntity> {

    @Override
    public Class<StaffUserEntity> bindDataType() {
        return StaffUserEntity.class;
    }

    @Override
    public BaseHolder<StaffUserEntity> createItemHolder() {
        return new ViewHolder();
    }

    public static class ViewHolder extends BaseHolder<StaffUserEntity> {
        public View mItemView;
        public TextView mName;
        public TextView mRole;
        public TextView mShops;
        public RFTextView mPhone;
        public RFTextView mEmail;
        public RFIconView mIcon;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_layout_staff_home_binder_item_app;
        }

        @Override
        public void initView(View itemView) {
            // Kept so that setData can get a Context for reading string resources.
            mItemView = itemView;

            mName = itemView.findViewById(R.id.merchant_tv_name);
            mRole = itemView.findViewById(R.id.merchant_tv_role);
            mShops = itemView.findViewById(R.id.merchant_tv_shops);
            mPhone = itemView.findViewById(R.id.merchant_rtv_user_phone);
            mEmail = itemView.findViewById(R.id.merchant_rtv_user_email);
            mIcon = itemView.findViewById(R.id.merchant_custom_rfiv_icon);
        }

        @Override
        public void setData(StaffUserEntity data) {
            Context context = mItemView.getContext();
            // An empty name clears whatever text mName already shows.
            if (!TextUtils.isEmpty(data.name)) {
                mName.setText(data.name);
            } else {
                mName.setText("");
            }

            // Role codes map to string resources: 1 is super admin, 2 is manager and 3 is
            // attendant. Any other code, such as 0 or 4, leaves the role label empty.
            String roleName = "";
            switch (data.role) {
                case 1:
                    roleName = context.getString(R.string.merchant_staff_manage_super_admin);
                    break;
                case 2:
                    roleName = context.getString(R.string.merchant_staff_manage_manager);
                    break;
                case 3:
                    roleName = context.getString(R.string.merchant_staff_manage_attendant);
                    break;
            }
            mRole.setText(roleName);
            // Calling code and number are joined with one space, so "+1" and "555" show as "+1
            // 555".
            mPhone.setText(data.callingCode + " " +  data.phone);
            mEmail.setText(data.email);

            // The edit icon is visible only when the entity's actions allow editing.
            if (!data.actions.canEdit) {
                ViewUtils.hide(mIcon);
            } else {
                ViewUtils.show(mIcon);
            }

            // Each shop name goes on its own line, with a newline after the last one as well, so
            // shops A and B give "A\nB\n". A null or empty list leaves the field empty.
            List<ShopUserShopEntity> shops = data.shops;
            StringBuilder sb = new StringBuilder();
            if (shops != null && !shops.isEmpty()) {
                for (ShopUserShopEntity shop : shops) {
                    sb.append(shop.shopName).append("\n");
                }
            }
            mShops.setText(sb.toString());
        }
    }
}
