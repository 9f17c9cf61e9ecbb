/*
 * Hosts the staff add/edit screen. The page builds its presenter and view. In onCreate it hands
 * the permission config to the presenter before starting add or edit setup, because role text and
 * the selectors read that config. PageParams carries the mode, the staff entity and the config
 * from whoever constructs the page. Back presses ask for confirmation before leaving.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.garmetro.didi.global.merchant.R;

import app.staff.model.PermissionConfig;
import app.staff.model.StaffUserEntity;

public class StaffAddEditPage extends BaseMvpPage<StaffAddEditView, StaffAddEditPresenter> {
    public static final int MODE_ADD = 1;

    public static final int MODE_EDIT = 2;

    public PageParams pageParams;

    public StaffAddEditPage(PageParams pageParams) {
        this.pageParams = pageParams;
    }

    @Override
    public StaffAddEditPresenter createP() {
        return new StaffAddEditPresenter();
    }

    @Override
    public StaffAddEditView createV(@Nullable View view) {
        return new StaffAddEditView();
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // With no params the presenter gets neither the config nor a mode, so the form stays
        // uninitialised.
        if (pageParams == null) {
            return;
        }
        getPresenter().setPageActions(pageParams.mShopUserPageActionsEntity);
        // A mode other than MODE_ADD or MODE_EDIT does no setup. MODE_EDIT with a null entity also
        // does none.
        switch (pageParams.mMode) {
            case MODE_ADD:
                getPresenter().initForAdd();
                break;
            case MODE_EDIT:
                if (pageParams.mShopUserEntity != null) {
                    getPresenter().initForEdit(pageParams.mShopUserEntity);
                }
                break;
        }
    }

    /**
     * Returns true to consume the back event. The page closes only through the dialog's confirm
     * action, which dismisses the dialog and then finishes. Cancel only dismisses the dialog and
     * stays on the page.
     */
    @Override
    public boolean onHandleBack() {
        getPresenter().hideKeyboard();
        new RFCommonDialog.Builder()
                .setTitle(getString(R.string.merchant_staff_manage_edit_close))
                .setMainAction(getString(R.string.merchant_common_confirm), dialog -> closeAndFinish(dialog))
                .setSubAction1(getString(R.string.merchant_common_cancel), StaffAddEditPage::dismissDialog)
                .create()
                .showIn(getScopeContext(), StaffAddEditView.class.getName());
        return true;
    }

    public final void closeAndFinish(RFDialog dialog) {
        dialog.dismiss();
        finish();
    }

    public static void dismissDialog(RFDialog dialog) {
        dialog.dismiss();
    }

    /**
     * A plain mutable holder whose fields are read once, in onCreate.
     */
    static public class PageParams {
        public int mMode;
        public StaffUserEntity mShopUserEntity;
        public PermissionConfig mShopUserPageActionsEntity;

        public PageParams(int mode, StaffUserEntity shopUserEntity, PermissionConfig shopUserPageActionsEntity) {
            this.mMode = mode;
            this.mShopUserEntity = shopUserEntity;
            this.mShopUserPageActionsEntity = shopUserPageActionsEntity;
        }
    }
}
