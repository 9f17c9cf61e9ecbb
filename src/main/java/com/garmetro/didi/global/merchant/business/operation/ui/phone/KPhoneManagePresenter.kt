/*
 * Drives the shop phone management screen. It exposes the domain's phone stream to the view,
 * requests a load on creation, and turns user actions into sub-page navigation or a domain call.
 * Add and edit open the same edit dispatcher page and differ by the integer stored under "mode".
 * Deleting shows a loading dialog that both callbacks hide, so it goes away however the domain
 * call ends.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.os.Bundle
import app.json2.JsonParser2
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import io.reactivex.Flowable

@SuppressLint("ParameterName")
class KPhoneManagePresenter(private val mSubPageNavigator: KPhoneManageShowDispatcher.SubPageNavigator) : HostPagePresenter<KPhoneManageShowView>() {

    /**
     * This is a getter, so each read asks ShopOperationDomain for the stream again instead of
     * holding one instance.
     */
    val phoneList: Flowable<List<ShopPhoneItemEntity>> get() = ShopOperationDomain.observePhoneItems()

    override fun onCreate() {
        super.onCreate()

        // Requests the operation items from the domain each time the presenter is created, passing
        // null for both trailing arguments.
        ShopOperationDomain.loadOperationItemsWithCallbacks(scopeContext, null, null)
    }

    fun openAddPage() {
        Bundle().apply {
            putInt("mode", 100)
        }.let {
            // Pad opens the page class, the phone app opens a page instance
            val targetClass = ChannelSwitch.biLogic<Any, Any?>(
                null,
                { KPhoneManageEditDispatcher.PadPage::class.java },
                { KPhoneManageEditDispatcher.AppPage() },
            )

            mSubPageNavigator.openSubPage(targetClass, it)
        }
    }

    fun openEditPage(item: ShopPhoneItemEntity?) {
        Bundle().apply {
            putInt("mode", 101)
            // The whole item travels as a JSON string under "phoneToEdit" together with mode 101.
            // openAddPage sends mode 100 with no item.
            putString("phoneToEdit", JsonParser2.toJson(item))
        }.let {
            val targetClass = ChannelSwitch.biLogic<Any, Any?>(
                null,
                { KPhoneManageEditDispatcher.PadPage::class.java },
                { KPhoneManageEditDispatcher.AppPage() },
            )

            mSubPageNavigator.openSubPage(targetClass, it)
        }
    }

    fun deletePhone(item: ShopPhoneItemEntity?) {
        MerchantLoading.showWithContext(scopeContext, dialogController)
        // No local list is changed here. The item goes through expandPhoneItem to checkPhoneItems,
        // and the loading shown above is hidden by whichever callback fires.
        ShopOperationDomain.checkPhoneItems(scopeContext, ShopOperationDomain.expandPhoneItem(item), { onSaveDone() }, { onSaveError() })
    }

    private fun onSaveDone() = MerchantLoading.hide()

    private fun onSaveError() = MerchantLoading.hide()
}
