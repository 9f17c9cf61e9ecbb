/*
 * Backs the staff add/edit form. It keeps the chosen contact type, role, calling code, shops,
 * cities and brands, opens a selector sheet for each, and writes the choices back to the view as
 * joined text. The page must call setPageActions before initForAdd or initForEdit, since role text
 * and the brand, city and role selectors read pageActions. submit validates the input, turns the
 * selections into JSON id lists and calls MerchantRepo to add or update the staff user; on success
 * reloadAndFinish closes the page with a RELOAD flag. Shops are fetched in onCreate, and calling
 * codes arrive through an Rx subscription that is disposed in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import app.staff.model.AccountTypeEntity;
import app.staff.model.AuthRoleEntity;
import app.staff.model.BrandEntity;
import app.staff.model.CallingCodeEntity;
import app.staff.model.CityEntity;
import app.staff.model.PermissionConfig;
import app.staff.model.StaffUserEntity;

import util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class StaffAddEditPresenter extends HostPagePresenter<StaffAddEditView> {
    public static final String TAG = "StaffAddEdit";
    /**
     * Sentinel for no role chosen. resolveRoleText treats it like any unknown role and hides the
     * store fields.
     */
    public static final int ROLE_NONE = -1;
    /**
     * Current account type: accountType 0 means phone and 1 means email, as set by buildContact
     * and the contact selector.
     */
    public AccountTypeEntity contact;
    public int role = ROLE_NONE;
    /**
     * Holds MODE_ADD or MODE_EDIT once initForAdd or initForEdit runs. submit branches on it.
     */
    public int mode;
    /**
     * Filled by onCountryCodesLoaded and empty until the first non-empty emission, so the
     * calling-code selector has no items before then.
     */
    public List<CallingCodeEntity> countryCodes = new ArrayList<>();
    /**
     * Null until fetchShopStaff succeeds. showShopSelector takes null to mean that it must load
     * first.
     */
    public List<ShopUserShopEntity> allShops;
    /**
     * The calling code sent on add and used to validate the phone number. It is set by the code
     * selector or by initForEdit.
     */
    public String countryCode = "";
    public String userId;
    /**
     * In edit mode, the stored shop list from before editing began. Edit requests send it next to
     * selectedShops.
     */
    public List<ShopUserShopEntity> originalShops = new ArrayList<>();
    public List<ShopUserShopEntity> selectedShops = new ArrayList<>();
    public List<CityEntity> selectedCities = new ArrayList<>();
    public List<BrandEntity> selectedBrands = new ArrayList<>();
    public Logger2 log = Logger2.getLogger(TAG);
    public PermissionConfig pageActions;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read only by isInputInvalid. Both flags default to true and change only through the setters
     * at the end of the class.
     */
    public boolean storeSelectable = true;
    public boolean brandSelectable = true;

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard((Activity) getContext());
    }

    /**
     * Validation runs in order: the role-based check, then that a calling code is present for
     * phone contacts, then the email or phone format. The first failure shows a toast and sends
     * nothing. contactVal fills the field for the current account type, while the other field
     * keeps the contact's stored value, so an email contact still sends its earlier phone.
     */
    public void submit(String name, String contactVal) {
        hideKeyboard();
        if (isInputInvalid()) {
            ToastHelper.show(getContext().getString(R.string.merchant_staff_manage_edit_field_empty));
            return;
        }

        // This checks the code shown in the view, not the countryCode field that is sent later.
        if (contact.accountType == 0 && StringUtils.isEmpty(getLogicView().getCountryCode())) {
            ToastHelper.show(getContext().getString(R.string.merchant_staff_manage_edit_field_empty));
            return;
        }

        String email;
        String phone;
        if (contact.accountType == 1) {
            email = contactVal;
            phone = contact.phone;
            // An empty email skips the '@' check. Any text containing '@', for example 'a@b',
            // passes.
            if (!TextUtils.isEmpty(contactVal) && !contactVal.contains("@")) {
                ToastHelper.show(getContext().getString(R.string.merchant_order_history_export_email_tip));
                return;
            }
        } else {
            email = contact.email;
            phone = contactVal;

            // A non-empty message from the validator means the number was rejected; the message is
            // shown as it is.
            String errorMessage = ShopOperationDomain.validatePhoneNumber(getContext(), countryCode, contactVal);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.show(errorMessage);
                return;
            }
        }

        // Add sends the selected shops, the calling code and tracking events. Edit instead sends
        // originalShops next to selectedShops, plus the userId. Both paths hide the loading
        // overlay in each callback they override.
        if (mode == StaffAddEditPage.MODE_ADD) {
            log.info("confirm add");
            MerchantLoading.showWithContext(getScopeContext(), getDialogController());

            MerchantTrackHelper.trackBizMonitorSimple("add_user", 0, "");
            RepoFactory.get(MerchantRepo.class).submitShopInfo(getScopeContext(),
                    shopIdsJson(selectedShops), phone, email, countryCode, role, name, brandIdsJson(selectedBrands), cityIdsJson(selectedCities),
                    new BaseRpcCallback<Object>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            super.onRpcFailure(e);
                            MerchantTrackHelper.trackBizMonitorSimple("add_user_error", 0, e.getMessage());
                            MerchantLoading.hide();
                        }

                        @Override
                        public void onRpcSuccess(Object rep) {
                            MerchantLoading.hide();
                            reloadAndFinish();
                        }
                    });
        } else if (mode == StaffAddEditPage.MODE_EDIT) {
            log.info("confirm edit");
            MerchantLoading.showWithContext(getScopeContext(), getDialogController());
            RepoFactory.get(MerchantRepo.class).submitShopUpdate(getScopeContext(),
                    shopIdsJson(selectedShops), shopIdsJson(originalShops), phone, email, role, name, userId,
                    brandIdsJson(selectedBrands), cityIdsJson(selectedCities),
                    new BaseRpcCallback<Object>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            super.onRpcFailure(e);
                            MerchantLoading.hide();
                        }

                        @Override
                        public void onRpcSuccess(Object rep) {
                            MerchantLoading.hide();
                            reloadAndFinish();
                        }
                    });
        }
    }

    /**
     * Picks email and phone the same way submit does, but skips all validation. It calls
     * updateShopInfo without brand or city ids, and on success closes the page just as submit
     * does.
     */
    public void sendVerificationCode(String name, String contactVal) {
        hideKeyboard();
        String email;
        String phone;
        if (contact.accountType == 1) {
            email = contactVal;
            phone = contact.phone;
        } else {
            email = contact.email;
            phone = contactVal;
        }
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
        RepoFactory.get(MerchantRepo.class).updateShopInfo(getScopeContext(),
                shopIdsJson(selectedShops), phone, email, role, name, userId, new BaseRpcCallback<Object>() {

                    @Override
                    public void onFailure(IOException ioe) {
                        super.onFailure(ioe);
                        MerchantLoading.hide();
                    }

                    @Override
                    public void onRpcSuccess(Object rep) {
                        MerchantLoading.hide();
                        reloadAndFinish();
                    }
                });
    }

    /**
     * Finishes with a Bundle holding RELOAD=true, so the page that pushed this one can tell that a
     * change was saved.
     */
    public final void reloadAndFinish() {
        Bundle result = new Bundle();
        result.putBoolean("RELOAD", true);
        getScopeContext().getNavigator().finish(result);
    }

    /**
     * An empty phone selects email (type 1) and shows the email as the value; otherwise the
     * contact is phone (type 0). Example: phone '' and email 'x@y' give type 1 with value 'x@y'.
     * Phone '555' gives type 0 with value '555', even when an email is also set.
     */
    public final AccountTypeEntity buildContact(String phone, String email) {
        int type = TextUtils.isEmpty(phone) ? 1 : 0;
        String text = getContext().getString(type == 0 ?
                R.string.FoodB_account_Mobile_phone_YYjP : R.string.FoodB_account_Email_MtqD);
        String value = TextUtils.isEmpty(phone) ? email : phone;
        return new AccountTypeEntity(type, text, value, phone, email);
    }

    /**
     * Starts with a phone contact and no role. resolveRoleText(ROLE_NONE) is called for its effect
     * on the view, hiding the store fields, and its empty return is ignored.
     */
    public void initForAdd() {
        mode = StaffAddEditPage.MODE_ADD;
        contact = new AccountTypeEntity(0, getContext().getString(R.string.FoodB_account_Mobile_phone_YYjP));
        getLogicView().bindStaffInfo(contact);
        getLogicView().showNewTitle();
        resolveRoleText(ROLE_NONE);
        getLogicView().setMoreActionVisible(false);
        subscribeCountryCodes();
    }

    /**
     * Fills the view from the model, then disables the contact, account, role and calling-code
     * inputs in the view.
     */
    public void initForEdit(StaffUserEntity model) {
        mode = StaffAddEditPage.MODE_EDIT;
        contact = buildContact(model.phone, model.email);
        getLogicView().showEditTitle();
        getLogicView().setMoreActionVisible(true);
        getLogicView().setNameText(model.name);
        getLogicView().bindStaffInfo(contact);
        getLogicView().setCountryCodeText(model.callingCode);
        getLogicView().setStoreText(shopNamesText(model.shops));
        // resolveRoleText runs before role is assigned below. It reads only its argument and
        // pageActions, so this order does not change the text.
        getLogicView().setRoleText(resolveRoleText(model.role));
        getLogicView().setCityText(cityNamesText(model.cityList));
        getLogicView().setBrandText(brandNamesText(model.brandList));

        getLogicView().disableContact();
        getLogicView().disableAccount();
        getLogicView().disableRole();
        getLogicView().disableCountryCode();

        role = model.role;
        countryCode = model.callingCode;
        // Shops are copied twice, so later selection changes touch neither the model's list nor
        // the original snapshot. Cities and brands instead keep the model's own list objects.
        selectedShops = new ArrayList<>(model.shops);
        originalShops = new ArrayList<>(selectedShops);
        selectedCities = model.cityList;
        selectedBrands = model.brandList;
        userId = model.userId;
        subscribeCountryCodes();
    }

    /**
     * Starts the shop fetch early so that allShops can be ready before the shop selector opens.
     * The operation-items load runs with no callbacks.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        loadShops();
        ShopOperationDomain.loadOperationItemsWithCallbacks(getScopeContext(), null, null);
    }

    /**
     * Disposing here ends every calling-code subscription that subscribeCountryCodes added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Takes the first item of a single-choice selection; a null or empty list leaves the contact
     * unchanged. Returns Unit to fit the setOnConfirm callback.
     */
    public final Unit onContactSelected(@Nullable List<? extends AccountTypeEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return null;
        }
        contact = entities.get(0);
        getLogicView().bindStaffInfo(contact);
        return null;
    }

    /**
     * Refills the list in place. In edit mode this list is the model's brandList object from
     * initForEdit, so that list changes too. An empty selection clears all brands.
     */
    public final Unit onBrandsSelected(List<? extends BrandEntity> entities) {
        selectedBrands.clear();
        for (BrandEntity entity : entities) {
            selectedBrands.add(entity);
        }
        getLogicView().setBrandText(brandNamesText(selectedBrands));
        return null;
    }

    /**
     * The same in-place refill as onBrandsSelected, applied to selectedCities, which in edit mode
     * is the model's cityList.
     */
    public final Unit onCitiesSelected(List<? extends CityEntity> entities) {
        selectedCities.clear();
        for (CityEntity entity : entities) {
            selectedCities.add(entity);
        }
        getLogicView().setCityText(cityNamesText(selectedCities));
        return null;
    }

    /**
     * Keeps only the calling-code string of the first chosen entry; a null or empty list changes
     * nothing.
     */
    public final Unit onCountryCodeSelected(@Nullable List<? extends CallingCodeEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return null;
        }
        countryCode = entities.get(0).callingCode;
        getLogicView().setCountryCodeText(countryCode);
        return null;
    }

    /**
     * Rejects an empty choice with a toast and keeps the previous selection.
     */
    public final Unit onShopsSelected(@Nullable List<? extends ShopUserShopEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            ToastHelper.show(getContext().getString(com.didi.global.merchant.R.string.merchant_error_message_data_empty));
            return null;
        }

        // Outside edit mode each change first snapshots the current selection. In edit mode,
        // originalShops keeps the stored list from initForEdit.
        if (mode != StaffAddEditPage.MODE_EDIT) {
            originalShops = new ArrayList<>(selectedShops);
        }
        selectedShops.clear();
        for (ShopUserShopEntity entity : entities) {
            selectedShops.add(entity);
        }
        getLogicView().setStoreText(shopNamesText(selectedShops));
        return null;
    }

    /**
     * The roleId of the first chosen role replaces role, and resolveRoleText then switches the
     * store, city and brand fields to match.
     */
    public final Unit onRoleSelected(@Nullable List<? extends AuthRoleEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return null;
        }
        role = entities.get(0).roleId;
        log.info("role = " + role);
        getLogicView().setRoleText(resolveRoleText(role));
        return null;
    }

    /**
     * Role 1 is judged by brandSelectable alone, roles 2 and 3 by storeSelectable alone, and any
     * other role, including ROLE_NONE, by either flag. Example: role 2 with storeSelectable false
     * and brandSelectable true gives false, so submit goes on.
     */
    public final boolean isInputInvalid() {
        boolean isInvalid;
        switch (role) {
            case 1:
                isInvalid = brandSelectable;
                break;
            case 2:
            case 3:
                isInvalid = storeSelectable;
                break;
            default:
                isInvalid = brandSelectable || storeSelectable;
        }
        return isInvalid;
    }

    /**
     * Returns the label for a role and, as a side effect, sets which fields the view shows. Roles
     * 2 and 3 show only the store name, and role 1 shows the city and brand pickers. Any other
     * role hides the store fields and returns an empty string.
     */
    public final String resolveRoleText(int role) {
        String ret = "";
        if (role == 2) {
            ret = getContext().getString(R.string.merchant_staff_manage_manager);
            getLogicView().showStoreNameOnly();
        } else if (role == 3) {
            ret = getContext().getString(R.string.merchant_staff_manage_attendant);
            getLogicView().showStoreNameOnly();
        } else if (role == 1) {
            // A picker is shown only when more than one option exists; a list of one or none keeps
            // it hidden. If pageActions is null the exception is logged and both pickers stay
            // hidden.
            boolean showCity = false, showBrand = false;
            try {
                List<CityEntity> cityList = pageActions.cityList;
                List<BrandEntity> brandList = pageActions.brandList;
                showCity = cityList != null && cityList.size() > 1;
                showBrand = brandList != null && brandList.size() > 1;
            } catch (Exception e) {
                Logger2.getLogger(TAG).info(e.getMessage());
            }
            getLogicView().setCityAndBrandVisible(showCity, showBrand);
            ret = getContext().getString(R.string.merchant_staff_manage_super_admin);
        } else {
            getLogicView().hideStoreFields();
        }
        return ret;
    }

    public void showContactSelector() {
        hideKeyboard();
        String phoneTitle = getContext().getString(R.string.FoodB_account_Mobile_phone_YYjP);
        String emailTitle = getContext().getString(R.string.FoodB_account_Email_MtqD);
        List<CommonSelectorModel<AccountTypeEntity>> staffItems = new ArrayList<>();
        // Items are pre-checked by comparing the localized titles with contact.accountTitle, so
        // the check depends on both being built from the same string resources.
        staffItems.add(new CommonSelectorModel<>(phoneTitle, null,
                new AccountTypeEntity(0, phoneTitle), phoneTitle.equals(contact.accountTitle), true));
        staffItems.add(new CommonSelectorModel<>(emailTitle, null,
                new AccountTypeEntity(1, emailTitle), emailTitle.equals(contact.accountTitle), true));
        new CommonSelectorFloating.Builder<AccountTypeEntity>()
                .setTitle(getContext().getString(R.string.FoodB_account_Account_vSQe))
                .setDatas(staffItems)
                .isMultiple(false)
                .setOnConfirm(this::onContactSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showBrandSelector() {
        hideKeyboard();
        List<CommonSelectorModel<BrandEntity>> brandItems = new ArrayList<>();
        // Options come from pageActions, and a null or empty list opens the sheet with no items.
        // An option is pre-checked when selectedBrands contains it, which relies on BrandEntity
        // equality.
        List<BrandEntity> brands = pageActions.brandList;
        if (!CollectionUtils.isEmpty(brands)) {
            for (BrandEntity brand : brands) {
                boolean checked = selectedBrands.contains(brand);

                CommonSelectorModel<BrandEntity> item = new CommonSelectorModel<>(brand.title(), null, brand, checked, true);
                brandItems.add(item);
            }
        }

        new CommonSelectorFloating.Builder<BrandEntity>()
                .setTitle(getContext().getString(R.string.merchant_staff_manage_edit_brand))
                .setInnerTitle(getContext().getString(R.string.merchant_staff_manage_not_choose_selected_all))
                .setDatas(brandItems)
                .isMultiple(true)
                .needSelect(false)
                .setOnConfirm(this::onBrandsSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showCitySelector() {
        hideKeyboard();
        List<CommonSelectorModel<CityEntity>> cityItems = new ArrayList<>();
        List<CityEntity> cities = pageActions.cityList;
        if (!CollectionUtils.isEmpty(cities)) {
            for (CityEntity city : cities) {
                // As with brands, pre-checking relies on CityEntity equality against
                // selectedCities.
                boolean checked = selectedCities.contains(city);
                CommonSelectorModel<CityEntity> item = new CommonSelectorModel<>(city.title(), null, city, checked, true);
                cityItems.add(item);
            }
        }

        new CommonSelectorFloating.Builder<CityEntity>()
                .setTitle(getContext().getString(R.string.merchant_staff_manage_edit_city))
                .setInnerTitle(getContext().getString(R.string.merchant_staff_manage_not_choose_selected_all))
                .setDatas(cityItems)
                .isMultiple(true)
                .needSelect(false)
                .setOnConfirm(this::onCitiesSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showRoleSelector() {
        hideKeyboard();
        List<CommonSelectorModel<AuthRoleEntity>> roleItems = new ArrayList<>();
        List<AuthRoleEntity> list = pageActions.authRoles;
        if (!CollectionUtils.isEmpty(list)) {
            for (AuthRoleEntity entity : list) {
                // Only the entry whose roleId equals the current role is pre-checked. With
                // ROLE_NONE (-1), none is checked unless a role has id -1.
                CommonSelectorModel<AuthRoleEntity> item = new CommonSelectorModel<>(entity.title(), null, entity, (entity.roleId == role), true);
                roleItems.add(item);
            }
        }

        new CommonSelectorFloating.Builder<AuthRoleEntity>()
                .setTitle(getContext().getString(R.string.merchant_staff_manage_edit_store_role_input))
                .setDatas(roleItems)
                .isMultiple(false)
                .setOnConfirm(this::onRoleSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showCountryCodeSelector() {
        hideKeyboard();
        List<CommonSelectorModel<CallingCodeEntity>> codeItems = new ArrayList<>();
        // Iterates the cached codes and pre-checks the entry whose callingCode equals countryCode.
        for (CallingCodeEntity entity : countryCodes) {
            CommonSelectorModel<CallingCodeEntity> item = new CommonSelectorModel<>(entity.title(), null, entity, (entity.callingCode.equals(countryCode)), true);
            codeItems.add(item);
        }

        new CommonSelectorFloating.Builder<CallingCodeEntity>()
                .setTitle(getContext().getString(R.string.merchant_staff_manage_country_calling_code))
                .setDatas(codeItems)
                .isMultiple(false)
                .setOnConfirm(this::onCountryCodeSelected)
                .build()
                .showIn(getFloatingController());
    }

    /**
     * Declared to throw so that the method reference fits the RxJava consumer. An empty emission
     * keeps the earlier list.
     */
    public final void onCountryCodesLoaded(List<CallingCodeEntity> entities) throws Exception {
        if (entities.isEmpty()) {
            log.info("countryCodeEntities empty");
            return;
        }
        countryCodes = entities;
    }

    /**
     * Each call adds one more subscription to disposables, and all of them end together in
     * onDestroy.
     */
    public final void subscribeCountryCodes() {
        disposables.add(ShopOperationDomain.observeCountryCodes().subscribe(this::onCountryCodesLoaded));
    }

    public void showShopSelector() {
        hideKeyboard();
        // With no shop list yet this only starts a fetch and shows nothing. The selector opens on
        // a later tap, once allShops is set.
        if (allShops == null) {
            loadShops();
        } else {
            List<CommonSelectorModel<ShopUserShopEntity>> shopItems = new ArrayList<>();
            for (int i = 0; i < allShops.size(); i++) {
                ShopUserShopEntity entity = allShops.get(i);
                // Pre-checks the shops found in selectedShops, using ShopUserShopEntity equality.
                CommonSelectorModel<ShopUserShopEntity> item = new CommonSelectorModel<>(entity.title(), null, entity, selectedShops.contains(entity), true);
                shopItems.add(item);
            }

            new CommonSelectorFloating.Builder<ShopUserShopEntity>()
                    .setTitle(getContext().getString(R.string.merchant_staff_manage_edit_store_name_input))
                    .setDatas(shopItems)
                    .isMultiple(true)
                    .setOnConfirm(this::onShopsSelected)
                    .build()
                    .showIn(getFloatingController());
        }
    }

    /**
     * Shows the loading overlay, and on success stores the response in allShops. A repeated call
     * replaces the list.
     */
    public final void loadShops() {
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
        RepoFactory.get(MerchantRepo.class).fetchShopStaff(getScopeContext(), new BaseRpcCallback<List<ShopUserShopEntity>>() {

            @Override
            public void onFailure(IOException ioe) {
                super.onFailure(ioe);
                MerchantLoading.hide();
            }

            @Override
            public void onRpcSuccess(List<ShopUserShopEntity> rep) {
                MerchantLoading.hide();
                allShops = rep;
            }
        });
    }

    /**
     * Collects the brandId values and serialises the list with GsonUtil; null or empty input
     * serialises an empty list.
     */
    public final String brandIdsJson(List<BrandEntity> brands) {
        List<String> ids = new ArrayList<>();
        if (brands != null && !brands.isEmpty()) {
            for (BrandEntity brand : brands) {
                ids.add(brand.brandId);
            }
        }
        return GsonUtil.toJson(ids);
    }

    /**
     * Joins the brand names with '、' and adds no separator after the last one. Example: 'A', 'B',
     * 'C' gives 'A、B、C'; null or empty input gives ''.
     */
    public final String brandNamesText(List<BrandEntity> brands) {
        if (brands == null || brands.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < brands.size(); i++) {
            sb.append(brands.get(i).brandName);
            if (i + 1 < brands.size()) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Same as brandIdsJson, but on the numeric cityId values.
     */
    public final String cityIdsJson(List<CityEntity> cities) {
        List<Long> ids = new ArrayList<>();
        if (cities != null && !cities.isEmpty()) {
            for (CityEntity city : cities) {
                ids.add(city.cityId);
            }
        }
        return GsonUtil.toJson(ids);
    }

    /**
     * The same joining as brandNamesText, on city names.
     */
    public final String cityNamesText(List<CityEntity> cities) {
        if (cities == null || cities.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cities.size(); i++) {
            sb.append(cities.get(i).cityName);
            if (i + 1 < cities.size()) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Same as brandIdsJson, on shopId values. Edit requests use it for both selectedShops and
     * originalShops.
     */
    public final String shopIdsJson(List<ShopUserShopEntity> shops) {
        List<String> ids = new ArrayList<>();
        if (shops != null && !shops.isEmpty()) {
            for (ShopUserShopEntity shop : shops) {
                ids.add(shop.shopId);
            }
        }
        return GsonUtil.toJson(ids);
    }

    /**
     * The same joining as brandNamesText, on shop names.
     */
    public final String shopNamesText(List<ShopUserShopEntity> shops) {
        if (shops == null || shops.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shops.size(); i++) {
            sb.append(shops.get(i).shopName);
            if (i + 1 < shops.size()) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Must be called before initForAdd or initForEdit and before opening the brand, city or role
     * selectors, all of which read pageActions.
     */
    public void setPageActions(PermissionConfig pageActions) {
        this.pageActions = pageActions;
    }

    /**
     * Set from outside this class; within it, only isInputInvalid reads these flags.
     */
    public void setStoreSelectable(boolean select) {
        this.storeSelectable = select;
    }

    public void setBrandSelectable(boolean select) {
        this.brandSelectable = select;
    }
}
