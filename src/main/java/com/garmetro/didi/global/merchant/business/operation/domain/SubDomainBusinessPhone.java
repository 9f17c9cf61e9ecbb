/*
 * Validates shop contact phone numbers and saves the phone list through the shop operation repo.
 * validatePhone returns a localized error message, or an empty string when the number passes, and
 * validatePhoneList applies it to each entry until the first error. getOtherPhones copies the
 * current phone items held by ShopOperationDomain, minus the one being edited. savePhones turns
 * the repo's RPC result into a call to one of two Runnables.
 */
package com.garmetro.didi.global.merchant.business.operation.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.repo.RepoProvider;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Sub domain business phone.
 *
 */
public final class SubDomainBusinessPhone {

    /**
     * Validate phone string.
     *
     * @param context     the context
     * @param callingCode the calling code
     * @param phone       the phone
     * @return the string
     */
    @SuppressLint("RETURN_COUNT")
    public static String validatePhone(Context context, String callingCode, String phone) {
        String result = "";

        // Checks run in a fixed order: empty phone, then empty calling code, then format. Only the
        // first failing rule's message is returned.
        if (TextUtils.isEmpty(phone)) {
            result = context.getString(R.string.merchant_phone_manager_phone_check_empty);
            return result;
        }

        if (TextUtils.isEmpty(callingCode)) {
            result = context.getString(R.string.merchant_phone_manager_phone_check_country_empty);
            return result;
        }

        // A NumberFormatException thrown by the format check is only printed, so result stays
        // empty and the number is treated as passing.
        try {
            final boolean verifyIsNotLegal = (!LocalizationUtils.PhoneUtils.verifyPhoneNumber(callingCode, phone));
            if (verifyIsNotLegal) {
                result = context.getString(R.string.merchant_store_manage_add_contact_number_limit);
                return result;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Validate phones string.
     *
     * @param context         the context
     * @param phoneItemEntity the phone item entity
     * @return the string
     */
    public static String validatePhoneList(Context context, List<ShopPhoneItemEntity> phoneItemEntity) {

        String result = "";
        // Stops at the first entry with a message. An empty list, or one where every entry passes,
        // yields an empty string.
        for (ShopPhoneItemEntity entity : phoneItemEntity) {
            result = validatePhone(context, entity.callingCode, entity.phone);
            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }

        return result;
    }

    /**
     * Gets other phones.
     *
     * @param curItemEntity the curItemEntity
     * @return the other phones
     */
    public static List<ShopPhoneItemEntity> getOtherPhones(ShopPhoneItemEntity curItemEntity) {

        final List<ShopPhoneItemEntity> otherPhones = new ArrayList<>();
        final List<ShopPhoneItemEntity> phoneItems = ShopOperationDomain.getPhoneItems();
        if (phoneItems != null) {
            // Copies into a new list, so removing the current item leaves the list returned by
            // ShopOperationDomain untouched.
            otherPhones.addAll(phoneItems);
        }

        if (curItemEntity != null) {
            // List.remove(Object) drops only the first element equal to curItemEntity under its
            // equals. With a null curItemEntity, every item is returned.
            otherPhones.remove(curItemEntity);
        }

        return otherPhones;
    }

    /**
     * Save phones.
     *
     * @param scopeContext context
     * @param phones       the phones
     * @param success      the success
     * @param failed       the failed
     */
    public static void savePhones(ScopeContext scopeContext, List<ShopPhoneItemEntity> phones, Runnable success, Runnable failed) {

        RepoProvider.getShopOperationRepo()
                .updateShopPhones(scopeContext, phones, new BaseRpcCallback<Object>() {
                    @Override
                    public void onRpcSuccess(Object res) {
                        success.run();
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        // Runs the base callback's failure handling before notifying the caller,
                        // while the success path calls success directly.
                        super.onRpcFailure(e);
                        failed.run();
                    }
                });
    }

}
