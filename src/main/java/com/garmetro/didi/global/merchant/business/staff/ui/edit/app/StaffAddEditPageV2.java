/*
 * Runs the same staff add/edit screen with StaffAddEditPresenterV2 and its view, and adds a static
 * launch helper. launch wraps its arguments in PageParams and pushes the page with pushForResult
 * on the scope's navigator, so a result bundle from finishing can reach the page that pushed it.
 * onCreate hands the permission config to the presenter first, then calls prepareAdd or
 * prepareEdit by mode. Back presses open a confirm dialog instead of leaving at once.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.garmetro.didi.global.merchant.R;

import app.staff.model.PermissionConfig;
import app.staff.model.StaffUserEntity;

public class StaffAddEditPageV2 extends BaseMvpPage<StaffAddEditViewV2, StaffAddEditPresenterV2> {
    public static final int MODE_ADD = 1;

    public static final int MODE_EDIT = 2;

    public PageParams pageParams;

    public StaffAddEditPageV2(PageParams pageParams) {
        this.pageParams = pageParams;
    }

    public static void launch(ScopeContext scopeContext, int mode, StaffUserEntity shopUserEntity, PermissionConfig shopUserPageActionsEntity) {
        scopeContext.getNavigator().pushForResult(new StaffAddEditPageV2(new PageParams(mode, shopUserEntity, shopUserPageActionsEntity)));
    }

    @Override
    public StaffAddEditPresenterV2 createP() {
        return new StaffAddEditPresenterV2();
    }

    @Override
    public StaffAddEditViewV2 createV(@Nullable View view) {
        return new StaffAddEditViewV2();
    }

    /**
     * With null params nothing is passed to the presenter, so the form is left unprepared.
     */
    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        if (pageParams == null) {
            return;
        }

        // setOptions runs before prepareAdd or prepareEdit so that those calls already see the
        // config.
        getPresenter().setOptions(pageParams.mShopUserPageActionsEntity);
        // Unknown modes reach default and do nothing. An edit request with a null entity is
        // skipped the same way.
        switch (pageParams.mMode) {
            case MODE_ADD:
                getPresenter().prepareAdd();
                break;

            case MODE_EDIT:
                if (pageParams.mShopUserEntity != null) {
                    getPresenter().prepareEdit(pageParams.mShopUserEntity);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns true to consume the back event. The page closes only through the dialog's confirm
     * action, which dismisses the dialog and then finishes. Cancel only dismisses the dialog.
     */
    @Override
    public boolean onHandleBack() {
        getPresenter().hideKeyboard();
        new RFCommonDialog.Builder()
                .setTitle(getString(R.string.merchant_staff_manage_edit_close))
                .setMainAction(getString(R.string.merchant_common_confirm), dialog -> closeAndFinish(dialog))
                .setSubAction1(getString(R.string.merchant_common_cancel), StaffAddEditPageV2::dismissDialog)
                .create()
                .showIn(getScopeContext(), StaffAddEditView.class.getName());
        return true;
    }

    private void closeAndFinish(RFDialog dialog) {
        dialog.dismiss();
        finish();
    }

    private static void dismissDialog(RFDialog dialog) {
        dialog.dismiss();
    }

    /**
     * A plain mutable holder built by launch or a caller, and read once in onCreate.
     */
    static public class PageParams {
        public int mMode;
        public StaffUserEntity mShopUserEntity;
        public PermissionConfig mShopUserPageActionsEntity;

        public PageParams(int mode, StaffUserEntity shopUserEntity, PermissionConfig shopUserPageActionsEntity) {
            super();
            mMode = mode;
            mShopUserEntity = shopUserEntity;
            mShopUserPageActionsEntity = shopUserPageActionsEntity;
        }
    }
}
