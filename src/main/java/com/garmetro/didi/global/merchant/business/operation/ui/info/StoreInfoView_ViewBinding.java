/*
 * Connects StoreInfoView's fields and click handler to the views of an inflated layout, in the
 * form ButterKnife generates. The constructor looks up each required view by id and assigns it to
 * the target's field. For clickable ids it also installs a debouncing listener that forwards to
 * target.onClick, and it keeps a reference to each such view. Those references let unbind remove
 * the listeners later. unbind clears every field and listener and may be called only once per
 * binding.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class StoreInfoView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    public StoreInfoView target;

    /**
     * Each of these holds a view whose listener is set in the constructor, so unbind can detach
     * it; views stored only in target fields need no separate reference.
     */
    public View viewLogo;
    public View viewHead;
    public View viewCategoryDish;
    public View viewStoreFace;
    public View viewSurroundings;
    public View viewBuildingEntrance;
    public View viewAddressDescDelete;
    public View viewAddressDescEdit;

    @UiThread
    public StoreInfoView_ViewBinding(StoreInfoView target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every id looked up here; the string names the field or method in that error.
        target.mViewTitle = Utils.findRequiredView(source, R.id.merchant_include_title, "field 'mViewTitle'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_tv_page_title, "field 'mTvTitle'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.merchant_custom_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.merchant_custom_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.merchant_tv_name_info, "field 'mTvName'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.merchant_tv_id_info, "field 'mTvId'", TextView.class);
        target.mIvStoreFace = Utils.findRequiredViewAsType(source, R.id.merchant_custom_store_face, "field 'mIvStoreFace'", ImageView.class);
        target.mTvStoreFace = Utils.findRequiredViewAsType(source, R.id.merchant_tv_store_face_info, "field 'mTvStoreFace'", TextView.class);
        target.mIvSurroundings = Utils.findRequiredViewAsType(source, R.id.merchant_custom_surroundings, "field 'mIvSurroundings'", ImageView.class);
        target.mTvSurroundings = Utils.findRequiredViewAsType(source, R.id.merchant_tv_surroundings_info, "field 'mTvSurroundings'", TextView.class);
        target.mIvBuildingEntrance = Utils.findRequiredViewAsType(source, R.id.merchant_custom_building_entrance, "field 'mIvBuildingEntrance'", ImageView.class);
        target.mTvBuildingEntrance = Utils.findRequiredViewAsType(source, R.id.merchant_tv_building_entrance_info, "field 'mTvBuildingEntrance'", TextView.class);
        target.mViewAddress = Utils.findRequiredView(source, R.id.merchant_cl_address, "field 'mViewAddress'");
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.merchant_tv_name_address, "field 'mTvAddress'", TextView.class);
        target.mViewAddressArrow = Utils.findRequiredView(source, R.id.merchant_custom_rfiv_arrow_address, "field 'mViewAddressArrow'");
        target.mTvAddressDesc = Utils.findRequiredViewAsType(source, R.id.merchant_tv_address_desc_info, "field 'mTvAddressDesc'", TextView.class);
        // This view is both a field and a click target, so one lookup serves both uses and the
        // error text names both.
        viewAddressDescDelete = Utils.findRequiredView(source, R.id.merchant_custom_address_desc_delete, "field 'mViewAddressDescDelete' and method 'onClick'");
        target.mViewAddressDescDelete = viewAddressDescDelete;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // forwards to the shared onClick dispatcher.
        viewAddressDescDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvDishCategory = Utils.findRequiredViewAsType(source, R.id.merchant_tv_category_content, "field 'mTvDishCategory'", TextView.class);
        target.mFlContactContainer = Utils.findRequiredViewAsType(source, R.id.merchant_fl_contact_container, "field 'mFlContactContainer'", FrameLayout.class);
        // merchant_cl_address is not bound here; StoreInfoView sets that listener itself in
        // showData, depending on the data.
        viewLogo = Utils.findRequiredView(source, R.id.merchant_cl_logo, "method 'onClick'");
        viewLogo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewHead = Utils.findRequiredView(source, R.id.merchant_cl_head, "method 'onClick'");
        viewHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCategoryDish = Utils.findRequiredView(source, R.id.merchant_cl_category_dish, "method 'onClick'");
        viewCategoryDish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewStoreFace = Utils.findRequiredView(source, R.id.merchant_cl_store_face, "method 'onClick'");
        viewStoreFace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSurroundings = Utils.findRequiredView(source, R.id.merchant_cl_surroundings, "method 'onClick'");
        viewSurroundings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBuildingEntrance = Utils.findRequiredView(source, R.id.merchant_cl_building_entrance, "method 'onClick'");
        viewBuildingEntrance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewAddressDescEdit = Utils.findRequiredView(source, R.id.merchant_custom_address_desc_edit, "method 'onClick'");
        viewAddressDescEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes any repeated call fail fast with
        // IllegalStateException.
        StoreInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to the view tree once the binding ends.
        target.mViewTitle = null;
        target.mTvTitle = null;
        target.mIvLogo = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvId = null;
        target.mIvStoreFace = null;
        target.mTvStoreFace = null;
        target.mIvSurroundings = null;
        target.mTvSurroundings = null;
        target.mIvBuildingEntrance = null;
        target.mTvBuildingEntrance = null;
        target.mViewAddress = null;
        target.mTvAddress = null;
        target.mViewAddressArrow = null;
        target.mTvAddressDesc = null;
        target.mViewAddressDescDelete = null;
        target.mTvDishCategory = null;
        target.mFlContactContainer = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call back into the target.
        viewAddressDescDelete.setOnClickListener(null);
        viewAddressDescDelete = null;
        viewLogo.setOnClickListener(null);
        viewLogo = null;
        viewHead.setOnClickListener(null);
        viewHead = null;
        viewCategoryDish.setOnClickListener(null);
        viewCategoryDish = null;
        viewStoreFace.setOnClickListener(null);
        viewStoreFace = null;
        viewSurroundings.setOnClickListener(null);
        viewSurroundings = null;
        viewBuildingEntrance.setOnClickListener(null);
        viewBuildingEntrance = null;
        viewAddressDescEdit.setOnClickListener(null);
        viewAddressDescEdit = null;
    }
}
