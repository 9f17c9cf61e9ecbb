/*
 * Sets up the add-or-edit phone page and handles its back navigation. The shared companion
 * functions read the mode from the page arguments and load the presenter's fields and phone list.
 * On back, they ask before discarding unsaved edits. Both AppPage and PadPage call the same
 * functions from onCreate and onHandleBack, so the two layouts behave the same. Only AppPage is
 * returned by the delegate factories here.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import app.json2.JsonParser2

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.business.home.dialog.CommonDialogs
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad

/**
 * The page arguments carry KEY_MODE, an Int, and in edit mode KEY_PHONE_TO_EDIT, a JSON string of
 * a ShopPhoneItemEntity.
 */
class KPhoneManageEditDispatcher : BiClientPageDispatcher() {

    companion object {
        const val KEY_MODE = "mode"
        const val KEY_PHONE_TO_EDIT = "phoneToEdit"

        const val MODE_ADD = 100
        const val MODE_EDIT = 101

        @SuppressLint("DeclarationOrder")
        fun initPageMixin(
            b: Bundle,
            v: KPhoneManageEditView?,
            p: KPhoneManageEditPresenter?
        ) {
            // A missing mode reads as 0 and matches neither constant, so the page is left
            // uninitialised and no snapshot is taken.
            when (b.getInt(KEY_MODE)) {
                MODE_ADD -> initModeAdd(b, v, p)
                MODE_EDIT -> initModeEdit(b, v, p)
            }
        }

        @SuppressLint("DeclarationOrder")
        fun onHandlePageBackMixin(
            page: Page,
            controller: DialogController,
            context: Context?,
            p: KPhoneManageEditPresenter?
        ): Boolean {
            // The presenter must be non-null here. The dialog's confirm callback dismisses the
            // dialog and finishes the page, so the edits are dropped.
            if (p!!.hasUnsavedChanges()) {
                CommonDialogs.showDiscardChangeDialog(
                    context,
                    page.scopeContext
                ) {
                    it.dismiss()
                    page.finish()
                }
            } else {
                page.finish()
            }
            // Returns true in both branches, so the back press is always reported as handled here.
            return true
        }

        private fun initModeAdd(
            b: Bundle,
            v: KPhoneManageEditView?,
            p: KPhoneManageEditPresenter?
        ) {
            v!!.setPageTitle(v.getString(R.string.merchant_store_manage_phone_manager_add_phone))
            // In add mode the snapshot is taken with an empty phone and default type and calling
            // code. Because setPhone("") leaves the phone empty, an untouched add page reports no
            // unsaved changes.
            p!!.loadEntity(null)
            p.setPhoneList(ShopOperationDomain.getPhoneItems())
            p.setPhone("")
        }

        private fun initModeEdit(
            b: Bundle,
            v: KPhoneManageEditView?,
            p: KPhoneManageEditPresenter?
        ) {
            v!!.setPageTitle(v.getString(R.string.merchant_store_manage_phone_manager_edit))
            // Decodes the entity passed in the arguments.
            val entity = JsonParser2.fromJson(
                b.getString(KEY_PHONE_TO_EDIT),
                ShopPhoneItemEntity::class.java
            )
            // If parsing gives null, the title is still set but loadEntity is never called. The
            // snapshot then stays null, and hasUnsavedChanges returns true, so back always asks to
            // discard.
            if (entity == null) return
            // loadEntity runs before the setters so that the snapshot matches the state they
            // produce. The setters then only push the values into the view.
            p!!.loadEntity(entity)
            p.setPhoneType(entity.type)
            p.setCallingCode(entity.callingCode)
            p.setPhone(entity.phone)
            // The phone list for edit mode comes from expanding the entity being edited, not from
            // the add-mode list.
            p.setPhoneList(ShopOperationDomain.expandPhoneItem(entity))
        }
    }

    override fun createAppDelegate(): Page? {
        return AppPage()
    }

    /**
     * The pad factory returns null, so this dispatcher builds only AppPage.
     */
    override fun createPadDelegate(): Page? {
        return null
    }

    class AppPage : BaseMvpPage<KPhoneManageEditView, KPhoneManageEditPresenter>() {
        override fun onCreate(view: View) {
            super.onCreate(view)
            initPageMixin(args, getLogicView(), getPresenter())
        }

        override fun onHandleBack(): Boolean {
            return onHandlePageBackMixin(this, getDialogController(), getApplicationContext(), getPresenter())
        }

        override fun createP(): KPhoneManageEditPresenter {
            return KPhoneManageEditPresenter()
        }

        override fun createV(view: View?): KPhoneManageEditView {
            return KPhoneManageEditView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KPhoneManageEditView, KPhoneManageEditPresenter>() {
        override fun onCreate(view: View) {
            super.onCreate(view)
            initPageMixin(args, getLogicView(), getPresenter())
        }

        override fun onHandleBack(): Boolean {
            return onHandlePageBackMixin(this, getDialogController(), getApplicationContext(), getPresenter())
        }

        override fun createP(): KPhoneManageEditPresenter {
            return KPhoneManageEditPresenter()
        }

        override fun createV(view: View?): KPhoneManageEditView {
            return KPhoneManageEditView()
        }
    }
}
