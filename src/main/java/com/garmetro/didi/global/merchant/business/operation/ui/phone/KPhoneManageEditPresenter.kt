/*
 * Keeps the phone entry being edited and the phone list it will be saved into. It also decides
 * whether the entry changed, by comparing MD5 hashes of the entity's toString. The dispatcher
 * first calls loadEntity to take the snapshot, then the setters, which also update the view. save
 * validates the entry, appends a copy of it to the list and submits the list. While the request
 * runs a loading indicator is shown, and the page closes on success.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import app.staff.model.CallingCodeEntity

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.Md5Utils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class KPhoneManageEditPresenter : HostPagePresenter<KPhoneManageEditView>() {

    /**
     * A null or empty snapshot makes hasUnsavedChanges return true.
     */
    private var initialSnapshot: String? = null
    private var phoneList: List<ShopPhoneItemEntity> = ArrayList()
    /**
     * A single mutable instance that every setter writes into. It is never replaced, only copied
     * when saved.
     */
    private val editingEntity = ShopPhoneItemEntity()

    fun setPhoneType(type: Int) {
        editingEntity.type = type
        // Each setter needs logicView to be attached, since it dereferences it with !!.
        logicView!!.updatePhoneTypeTitle(type)
    }

    fun setPhone(phone: String?) {
        editingEntity.phone = phone
        logicView!!.updatePhoneNumberInput(phone)
    }

    fun setPhoneNumber(phoneNumber: String) {
        // Unlike setPhone, this skips identical values and triggers verification instead of
        // rewriting the input field.
        if (phoneNumber == editingEntity.phone) return
        editingEntity.phone = phoneNumber
        logicView!!.verifyPhoneNumber(phoneNumber)
    }

    fun setCallingCode(callingCode: String?) {
        editingEntity.callingCode = callingCode
        logicView!!.setRegionCode(callingCode)
    }

    fun getPhone(): String? {
        return editingEntity.phone
    }

    fun getCallingCode(): String? {
        return editingEntity.callingCode
    }

    fun getType(): Int? {
        return editingEntity.type
    }

    fun setPhoneList(items: List<ShopPhoneItemEntity>?) {
        // A null list is ignored, so the previous list is kept.
        if (items == null) return
        phoneList = items
    }

    fun loadEntity(entity: ShopPhoneItemEntity?) {
        // With a null entity only the phone is reset to "". The type and calling code keep their
        // current values in the snapshot.
        if (entity == null) {
            editingEntity.phone = ""
            initialSnapshot = Md5Utils.md5(editingEntity.toString())
            return
        }
        editingEntity.type = entity.type
        editingEntity.callingCode = entity.callingCode
        editingEntity.phone = entity.phone
        initialSnapshot = Md5Utils.md5(editingEntity.toString())
    }

    fun getPhoneTypeItems(): List<DialogList.Item> {
        val list = ArrayList<DialogList.Item>()
        // Type values are 0 for mobile and 1 for room. These values are what type() returns when
        // an item is picked.
        list.add(
            PhoneTypeSelectionItem(
                0,
                context.getString(R.string.merchant_phone_manager_type_value_mobile)
            )
        )
        list.add(
            PhoneTypeSelectionItem(
                1,
                context.getString(R.string.merchant_phone_manager_type_value_room)
            )
        )
        return list
    }

    fun getCountryItems(): List<DialogList.Item>? {
        val callingCodes = ShopOperationDomain.getCachedOperationList()
        // On a cache miss this starts loading, shows a spinner until it finishes, and returns
        // null. The caller gets no items from this call.
        if (callingCodes == null) {
            MerchantLoading.showWithContext(scopeContext, dialogController)
            ShopOperationDomain.loadOperationItemsWithCallbacks(scopeContext, {
                MerchantLoading.hide()
            }, {
                MerchantLoading.hide()
            })
            return null
        }
        val list = ArrayList<DialogList.Item>()
        for (entity in callingCodes) {
            list.add(CountrySelectionItem(entity!!))
        }
        return list
    }

    fun hasUnsavedChanges(): Boolean {
        // An empty snapshot counts as changed.
        if (TextUtils.isEmpty(initialSnapshot)) return true
        val currentSnapshot = Md5Utils.md5(editingEntity.toString())
        return initialSnapshot != currentSnapshot
    }

    // ── SelectionItem inner classes ───────────────────────────────────────────

    @SuppressLint("ParameterName")
    class PhoneTypeSelectionItem(
        private val mType: Int,
        private val mTitle: String
    ) : DialogList.Item {
        override fun title(): String = mTitle
        fun type(): Int = mType
    }

    @SuppressLint("ParameterName")
    class CountrySelectionItem(var mEntity: CallingCodeEntity) : DialogList.Item {
        override fun title(): String = mEntity.countryName
    }

    override fun onCreate() {
        super.onCreate()
        // Starts loading the calling codes with no callbacks, so that getCountryItems can later
        // find them cached.
        ShopOperationDomain.loadOperationItemsWithCallbacks(scopeContext, null, null)
    }

    fun save() {
        val ctx: Context = context
        val errorMsg = ShopOperationDomain.validatePhoneNumber(
            ctx,
            editingEntity.callingCode,
            editingEntity.phone
        )
        // If validation fails, the error is shown and nothing is submitted.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastHelper.showError(context, errorMsg)
            return
        }
        // The submitted list is phoneList plus a new copy of the edited fields, so the list never
        // shares editingEntity.
        val updatedList = ArrayList(phoneList)
        val newEntity = ShopPhoneItemEntity()
        newEntity.type = editingEntity.type
        newEntity.phone = editingEntity.phone
        newEntity.callingCode = editingEntity.callingCode
        updatedList.add(newEntity)

        MerchantLoading.showWithContext(scopeContext, dialogController)
        MerchantTrackHelper.trackStorePhoneSaveClick()

        // On success the page shows a toast, hides the loader and finishes. On failure it only
        // hides the loader, and the page stays open.
        ShopOperationDomain.checkPhoneItems(
            scopeContext,
            updatedList,
            {
                ToastHelper.showSuccess(context, R.string.merchant_order_delay_meal_success)
                MerchantLoading.hide()
                scopeContext.getPage()?.finish()
            },
            {
                MerchantLoading.hide()
            }
        )
    }
}
