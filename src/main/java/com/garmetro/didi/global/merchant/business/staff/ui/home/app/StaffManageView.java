/*
 * The list view for staff management: it inflates the page layout and renders StaffUserEntity rows
 * through StaffItemBinder. It forwards item taps, load-more and add-button clicks to
 * StaffManagePresenter. The presenter calls back to fill, append, clear the list or show the
 * add-staff layout. onCreate binds the add button and the add layout, so presenter callbacks that
 * touch addStaffLayout need onCreate to have run first.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.home.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.binder.StaffItemBinder;

import app.staff.model.StaffUserEntity;

import java.util.List;

public class StaffManageView extends BaseListPage<StaffUserEntity, StaffManagePresenter> {

    public FrameLayout addStaffLayout;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false, leaving the container to attach the inflated view.
        return inflater.inflate(R.layout.merchant_staff_home_page_app, container, false);
    }

    @Override
    public void initBinders() {
        registerBinder(new StaffItemBinder());
    }

    @Override
    public void onItemClick(StaffUserEntity staffUserEntity, View view) {
        // A null row is ignored here. The presenter also checks for null and the entry's canEdit
        // flag.
        if (staffUserEntity == null) return;
        getPresenter().onEditStaffClick(staffUserEntity);
    }

    @Override
    public void onLoadMore(StaffUserEntity item) {
        // The item from the list is passed on as the anchor. A non-null item makes the presenter
        // append the next page rather than replace the list.
        getPresenter().onLoadMore(item);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The button and the add layout are looked up in the root view from inflateLayout, so both
        // ids must exist in that layout.
        getView().findViewById(R.id.merchant_btn_add_staff)
                .setOnClickListener(v -> onAddStaffClick(v));
        addStaffLayout = (FrameLayout)
                getView().findViewById(R.id.merchant_fl_add_staff);
    }

    public final void onAddStaffClick(View v) {
        getPresenter().onAddStaffClick();
    }

    public void showAddStaffLayout() {
        // This only ever shows the layout. Nothing in this view hides it again after the presenter
        // calls this.
        addStaffLayout.setVisibility(View.VISIBLE);
    }

    public void clearStaffList() {
        mListView.clearData();
    }

    public void setAllData(List<StaffUserEntity> data) {
        // Replaces the rows. The presenter uses this for a first page, fetched with a null item.
        mListView.setAllData(data);
    }

    public void appendAllData(List<StaffUserEntity> data) {
        // Adds rows after the current ones. The presenter uses this for later pages, fetched with
        // a non-null anchor item.
        mListView.appendData(data);
    }
}
