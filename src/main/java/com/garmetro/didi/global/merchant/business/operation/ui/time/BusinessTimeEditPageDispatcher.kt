/*
 * Supplies a phone and a tablet version of the business time edit page, and the
 * BiClientPageDispatcher base picks one through createAppDelegate or createPadDelegate. Both
 * versions pair a new BusinessTimeEditView with a new BusinessTimeEditPresenter. Both send back
 * presses through the shared companion handler, so the discard prompt works the same on either.
 * The companion also holds the string keys and request codes for the page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.content.Context
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.home.dialog.CommonDialogs
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad

class BusinessTimeEditPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    companion object {

        const val KEY_MODE = "mode"
        const val KEY_TYPE = "type"
        const val KEY_NOTICE = "notice"
        const val KEY_PAYLOAD = "payload"

        const val REQUEST_CODE_ONE = 100
        const val REQUEST_CODE_TWO = 101

        // Asks before leaving when the presenter holds unsaved edits; always consumes the back event.
        fun onHandlePageBackMixin(
            page: Page,
            controller: DialogController,
            context: Context,
            presenter: BusinessTimeEditPresenter
        ): Boolean {
            // isDirty decides the path: with unsaved edits the user is asked before leaving;
            // without them the page closes at once.
            if (presenter.isDirty()) {
                // The finish call is deferred into the dialog callback, so the page stays open
                // until that callback dismisses the dialog and finishes it.
                CommonDialogs.showDiscardChangeDialog(context, page.scopeContext) { dialog ->
                    dialog.dismiss()
                    page.finish()
                }
            } else {
                page.finish()
            }
            // True in both branches, so the back event is consumed even while the dialog is still
            // showing.
            return true
        }
    }

    /**
     * Tablet version, built on the navigation sub-page base; it is otherwise the same as AppPage.
     */
    class PadPage : BaseNavigationSubPagePad<BusinessTimeEditView, BusinessTimeEditPresenter>() {
        override fun onHandleBack(): Boolean {
            return onHandlePageBackMixin(this, dialogController, applicationContext, presenter)
        }

        override fun createP(): BusinessTimeEditPresenter {
            return BusinessTimeEditPresenter()
        }

        /**
         * The passed view is not used; a new view object is returned on each call.
         */
        override fun createV(view: View?): BusinessTimeEditView {
            return BusinessTimeEditView()
        }
    }

    /**
     * Phone version on the plain MVP page base.
     */
    class AppPage : BaseMvpPage<BusinessTimeEditView, BusinessTimeEditPresenter>() {
        override fun onHandleBack(): Boolean {
            return onHandlePageBackMixin(this, dialogController, applicationContext, presenter)
        }

        override fun createP(): BusinessTimeEditPresenter {
            return BusinessTimeEditPresenter()
        }

        override fun createV(view: View?): BusinessTimeEditView {
            return BusinessTimeEditView()
        }
    }


}
