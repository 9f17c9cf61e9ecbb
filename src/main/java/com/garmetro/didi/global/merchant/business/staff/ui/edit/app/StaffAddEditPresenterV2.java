/*
 * Drives the add and edit staff page: prepareAdd or prepareEdit sets the mode and fills the view,
 * the show*Selector methods open floating pickers, and their on*Selected callbacks write the picks
 * into presenter fields and view labels. confirmSave checks the form and then calls addStaff or
 * editStaff on MerchantRepo with ids serialized as JSON. The shop list is fetched on create, and
 * calling codes arrive through an Rx subscription that onDestroy releases. setOptions must run
 * before any role, brand or city picker opens. Every successful submit closes the page with a
 * RELOAD flag in its result.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import app.staff.model.AuthRoleEntity;
import app.staff.model.BrandEntity;
import app.staff.model.CallingCodeEntity;
import app.staff.model.CityEntity;
import app.staff.model.PermissionConfig;
import app.staff.model.StaffUserEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import util.CollectionUtils;

public class StaffAddEditPresenterV2 extends HostPagePresenter<StaffAddEditViewV2> {
    public static final String TAG = "StaffAddEdit";
    public static final int INVALID_ID = -1;

    /**
     * Must be set through setOptions before showRoleSelector, showCitySelector or
     * showBrandSelector, which read its lists without a null check; roleLabel catches the failure
     * for role 1 only.
     */
    public PermissionConfig options;
    // 1: 新增, 2: 编辑
    public int mode;
    public String staffId;
    /**
     * Holds INVALID_ID until a role is picked or loaded in prepareEdit; confirmSave and
     * submitInvite send it as is.
     */
    public int role = INVALID_ID;
    /**
     * Stays null until loadShops succeeds; showShopSelector uses null to mean the list has not
     * arrived yet.
     */
    public List<ShopUserShopEntity> shops;
    public List<CallingCodeEntity> countryCodes = new ArrayList<>();
    /**
     * Starts empty, so in add mode no entry in the calling code picker is preselected until one is
     * chosen.
     */
    public String countryCode = "";

    /**
     * Shops the staff member had before this edit; editStaff receives these alongside
     * selectedShops.
     */
    public List<ShopUserShopEntity> originalShops = new ArrayList<>();
    public List<ShopUserShopEntity> selectedShops = new ArrayList<>();
    /**
     * Filled by onCitySelected and sent through brandIdsJson; despite its name it holds CityEntity
     * items.
     */
    public List<CityEntity> brands = new ArrayList<>();
    /**
     * Filled by onBrandSelected and sent through cityIdsJson; it holds BrandEntity items.
     */
    public List<BrandEntity> cities = new ArrayList<>();


    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These two flags default to true, and hasRequiredPermission reads them when a save is
     * confirmed.
     */
    public boolean managerFlag = true;
    public boolean superAdminFlag = true;
    public Logger2 logger = Logger2.getLogger(TAG);


    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the shop fetch early so the list is usually ready before the shop picker is
        // opened.
        loadShops();
        ShopOperationDomain.preload(getScopeContext(), null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the country code subscription so setCountryCodes is no longer called once the page
        // is gone.
        disposables.dispose();
    }

    public void prepareAdd() {
        mode = 1;
        getLogicView().showAddMode();
        // Called only for its side effect: INVALID_ID falls into the else branch, which tells the
        // view the role is cleared, and the returned empty label is ignored.
        roleLabel(INVALID_ID);
        getLogicView().setEditMode(false);
        // Both modes subscribe, so a second prepare call on the same presenter adds a second
        // subscription to disposables.
        subscribeCountryCodes();
    }

    public void prepareEdit(StaffUserEntity user) {
        mode = 2;
        getLogicView().showEditMode();
        getLogicView().setEditMode(true);
        getLogicView().setName(user.name);
        getLogicView().setContact(user.phone, user.email);
        getLogicView().setCountryCode(user.countryCode);
        // These labels are built from the user entity before the fields below are set, so they
        // show the loaded data, not presenter state.
        getLogicView().setShopNames(shopNames(user.shops));
        getLogicView().setRoleName(roleLabel(user.role));
        getLogicView().setCityNames(brandNames(user.cities));
        getLogicView().setBrandNames(cityNames(user.brands));
        getLogicView().refreshPhoneInput();
        getLogicView().refreshEmailInput();
        getLogicView().refreshCountryCodeInput();
        getLogicView().refreshNameInput();

        role = user.role;
        countryCode = user.countryCode;
        // Both fields point at one list here; onShopsSelected copies it before clearing so
        // originalShops keeps the loaded shops for editStaff.
        originalShops = selectedShops = new ArrayList<>(user.shops);
        brands = user.cities;
        cities = user.brands;

        staffId = user.staffId;
        subscribeCountryCodes();
    }


    public void showShopSelector() {
        hideKeyboard();
        // On the first tap before the fetch finishes, this only restarts loadShops and shows
        // nothing; the user has to tap again once shops is filled.
        if (shops == null) {
            loadShops();
            return;
        }

        List<CommonSelectorModel> dataList = new ArrayList<>();
        for (int i = 0; i < shops.size(); i++) {
            ShopUserShopEntity shop = shops.get(i);
            // The preselected state comes from selectedShops.contains, so it depends on how
            // ShopUserShopEntity defines equality.
            dataList.add(new CommonSelectorModel(shop.title(), null, shop, selectedShops.contains(shop), true));
        }

        new CommonSelectorFloating.Builder<ShopUserShopEntity>()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_store_name_input))
                .setDatas(dataList)
                .isMultiple(true)
                .setOnConfirm(this::onShopsSelected)
                .build()
                .showIn(getFloatingController());
    }


    public void showRoleSelector() {
        hideKeyboard();

        List<CommonSelectorModel> dataList = new ArrayList<>();
        List<AuthRoleEntity> roles = options.roles;
        if (!CollectionUtils.isEmpty(roles)) {
            for (AuthRoleEntity r : roles) {
                // Single choice; the current role is matched by id, so with role at INVALID_ID
                // nothing starts selected.
                CommonSelectorModel<AuthRoleEntity> selectorModel = new CommonSelectorModel<>(r.title(), null, r, r.roleId == role, true);
                dataList.add(selectorModel);
            }
        }

        new CommonSelectorFloating.Builder<AuthRoleEntity>()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_store_role_input))
                .setDatas(dataList)
                .isMultiple(false)
                .setOnConfirm(this::onRoleSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showCountryCodeSelector() {
        hideKeyboard();

        List<CommonSelectorModel> dataList = new ArrayList<>();
        for (CallingCodeEntity codeEntity : countryCodes) {
            dataList.add(
                    new CommonSelectorModel(
                            codeEntity.title(),
                            null,
                            codeEntity,
                            codeEntity.callingCode.equals(countryCode),
                            true));
        }

        new CommonSelectorFloating.Builder<CallingCodeEntity>()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_country_calling_code))
                .setDatas(dataList)
                .isMultiple(false)
                .setOnConfirm(this::onCountryCodeSelected)
                .build()
                .showIn(getFloatingController());
    }

    /**
     * 显示品牌选择器
     */
    public void showCitySelector() {
        hideKeyboard();

        List<CommonSelectorModel> dataList = new ArrayList<>();
        List<BrandEntity> entities = options.brands;
        if (!CollectionUtils.isEmpty(entities)) {
            for (BrandEntity d : entities) {
                // Preselection checks the cities field, which is the list onBrandSelected fills.
                dataList.add(new CommonSelectorModel(d.title(), null, d, cities.contains(d), true));
            }
        }

        new CommonSelectorFloating.Builder<BrandEntity>()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_brand))
                .setInnerTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_not_choose_selected_all))
                .setDatas(dataList)
                .isMultiple(true)
                .needSelect(false)
                .setOnConfirm(this::onBrandSelected)
                .build()
                .showIn(getFloatingController());
    }

    public void showBrandSelector() {
        hideKeyboard();

        List<CommonSelectorModel> dataList = new ArrayList<>();
        List<CityEntity> entities = options.cities;
        if (!CollectionUtils.isEmpty(entities)) {
            for (CityEntity d : entities) {
                // Preselection checks the brands field, which onCitySelected fills with CityEntity
                // items.
                dataList.add(new CommonSelectorModel(d.title(), null, d, brands.contains(d), true));
            }
        }

        new CommonSelectorFloating.Builder<CityEntity>()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_city))
                .setInnerTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_not_choose_selected_all))
                .setDatas(dataList)
                .isMultiple(true)
                .needSelect(false)
                .setOnConfirm(this::onCitySelected)
                .build()
                .showIn(getFloatingController());
    }

    /**
     * 提交邀请，邀请成功，直接返回上个页面
     */
    public void submitInvite(String name, String id, String email) {
        hideKeyboard();
        MerchantLoading.show(getScopeContext(), getDialogController());
        // Sends the current selectedShops together with staffId; on success the page closes like a
        // normal save.
        RepoFactory.get(MerchantRepo.class).inviteStaff(getScopeContext(), shopIdsJson(selectedShops),
                id, email, role, name, staffId,
                new BaseRpcCallback<Object>() {
                    @Override
                    public void onFailure(IOException e) {
                        super.onFailure(e);
                        MerchantLoading.dismiss();
                    }

                    @Override
                    public void onRpcSuccess(Object o) {
                        MerchantLoading.dismiss();
                        finishWithReload();
                    }
                });
    }

    /**
     * 确认保存
     */
    public void confirmSave(String name, String id, String email) {
        hideKeyboard();

        // When the flag that hasRequiredPermission picks for the current role is true, the save
        // stops here with the empty-field toast, before any other check runs.
        if (hasRequiredPermission()) {
            ToastHelper.show(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_field_empty));
            return;
        }

        // 手机号和邮箱都为空
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(email)) {
            ToastHelper.show(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_field_empty));
            return;
        }

        // 校验手机号
        if (!TextUtils.isEmpty(id)) {
            // 没有输入手机号
            if (StringUtils.isEmpty(getLogicView().getPhoneText())) {
                ToastHelper.show(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_edit_field_empty));
                return;
            }

            // 手机号格式不对
            String checkResult = ShopOperationDomain.checkPhone(getContext(), countryCode, id);
            if (!TextUtils.isEmpty(checkResult)) {
                ToastHelper.show(checkResult);
                return;
            }
        }

        // 单独校验邮箱
        if (!TextUtils.isEmpty(email) && !email.contains("@")) {
            ToastHelper.show(getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_order_history_export_email_tip));
            return;
        }


        // Mode is 0 until prepareAdd or prepareEdit runs; in that case neither branch matches and
        // confirmSave returns without a request.
        if (mode == 1) {
            logger.info("confirm add");
            MerchantLoading.show(getScopeContext(), getDialogController());
            // The add path records a monitor event before the request and another with the error
            // message on RPC failure.
            MerchantTrackHelper.trackBizMonitorSimple("add_user", 0, "");
            // Add sends countryCode; the edit call below sends staffId and originalShops instead
            // and no calling code.
            RepoFactory.get(MerchantRepo.class).addStaff(getScopeContext(), shopIdsJson(selectedShops),
                    id, email, countryCode, role, name, cityIdsJson(cities), brandIdsJson(brands),
                    new BaseRpcCallback<Object>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            super.onRpcFailure(e);
                            MerchantTrackHelper.trackBizMonitorSimple("add_user_error", 0, e.getMessage());
                            MerchantLoading.dismiss();
                        }

                        @Override
                        public void onRpcSuccess(Object o) {
                            MerchantLoading.dismiss();
                            finishWithReload();
                        }
                    });
        } else if (mode == 2) {
            logger.info("confirm edit");
            MerchantLoading.show(getScopeContext(), getDialogController());
            // Passes both the new and the loaded shop lists as JSON; if the picker was never
            // opened, both hold the same ids.
            RepoFactory.get(MerchantRepo.class).editStaff(getScopeContext(), shopIdsJson(selectedShops), shopIdsJson(originalShops),
                    id, email, role, name, staffId, cityIdsJson(cities), brandIdsJson(brands),
                    new BaseRpcCallback<Object>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            super.onRpcFailure(e);
                            MerchantLoading.dismiss();
                        }

                        @Override
                        public void onRpcSuccess(Object o) {
                            MerchantLoading.dismiss();
                            finishWithReload();
                        }
                    });
        }
    }

    /**
     * 按当前角色取对应的标记：角色 2、3 取 managerFlag，角色 1 取 superAdminFlag，其他取两者之或
     */
    private boolean hasRequiredPermission() {
        boolean hasRequire = false;
        // Example: role 3 returns managerFlag; INVALID_ID or any other value returns true when
        // either flag is true.
        switch (role) {
            case 2:
            case 3:
                hasRequire = managerFlag;
                break;
            case 1:
                hasRequire = superAdminFlag;
                break;
            default:
                hasRequire = superAdminFlag || managerFlag;
                break;
        }
        return hasRequire;
    }


    private void finishWithReload() {
        Bundle result = new Bundle();
        // The caller reads this key from the finished page's result bundle to decide whether to
        // refresh.
        result.putBoolean("RELOAD", true);
        getScopeContext().getPage().finish(result);
    }

    /**
     * 处理国家区号选择
     */
    public final Unit onCountryCodeSelected(List<CallingCodeEntity> datas) {
        // Single-select picker, so only the first item is used; an empty result keeps the previous
        // code.
        if (CollectionUtils.isEmpty(datas)) return null;

        countryCode = datas.get(0).callingCode;
        getLogicView().setCountryCode(countryCode);
        return null;
    }

    public final Unit onBrandSelected(List<BrandEntity> datas) {
        // Clear-then-copy keeps the same list object, and an empty confirmation leaves the field
        // empty.
        cities.clear();

        for (BrandEntity data : datas) {
            cities.add(data);
        }

        // The label is rebuilt from the updated list, so it always matches what confirmSave will
        // send.
        getLogicView().setBrandNames(cityNames(cities));
        return null;
    }

    public final Unit onCitySelected(List<CityEntity> datas) {
        // Same clear-then-copy as onBrandSelected, applied to the brands field.
        brands.clear();

        for (CityEntity data : datas) {
            brands.add(data);
        }

        getLogicView().setCityNames(brandNames(brands));
        return null;
    }

    private Unit onShopsSelected(List<ShopUserShopEntity> datas) {
        // At least one shop is required; an empty pick shows a toast and leaves the previous
        // selection and label unchanged.
        if (CollectionUtils.isEmpty(datas)) {
            ToastHelper.show(getContext().getString(R.string.merchant_error_message_data_empty));
            return null;
        }

        // 当前选择结果赋值给原始店铺列表
        if (originalShops == selectedShops) {
            originalShops = new ArrayList<>(selectedShops);
        }
        selectedShops.clear();
        for (ShopUserShopEntity data : datas) {
            selectedShops.add(data);
        }

        getLogicView().setShopNames(shopNames(selectedShops));
        return null;
    }

    private Unit onRoleSelected(List<AuthRoleEntity> datas) {
        if (CollectionUtils.isEmpty(datas)) return null;

        role = datas.get(0).roleId;

        logger.info("role = " + role);

        // roleLabel also switches the view's field visibility for the new role, not just its label
        // text.
        getLogicView().setRoleName(roleLabel(role));
        return null;
    }

    private void subscribeCountryCodes() {
        disposables.add(ShopOperationDomain.observeCountryCodes().subscribe(this::setCountryCodes));
    }

    public final void setCountryCodes(List<CallingCodeEntity> countryCodeEntities) throws Exception {
        // An empty emission is ignored, so the last non-empty list (or the initial empty list)
        // stays in use.
        if (countryCodeEntities.isEmpty()) {
            logger.info("countryCodeEntities empty");
            return;
        }

        this.countryCodes = countryCodeEntities;
    }


    private void loadShops() {
        // The shop fetch shows the loading dialog itself, so tapping the shop picker before the
        // data arrives blocks the screen while it loads.
        MerchantLoading.show(getScopeContext(), getDialogController());
        RepoFactory.get(MerchantRepo.class).fetchShops(getScopeContext(), new BaseRpcCallback<List<ShopUserShopEntity>>() {
            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                MerchantLoading.dismiss();
            }

            @Override
            public void onRpcSuccess(List<ShopUserShopEntity> data) {
                MerchantLoading.dismiss();
                // Replaces the whole list; showShopSelector builds its items from this reference
                // on the next tap.
                StaffAddEditPresenterV2.this.shops = data;
            }
        });
    }


    /**
     * Besides returning the display text, each branch notifies the view which role-specific
     * controls to show.
     */
    private String roleLabel(int role) {
        if (role == 2) {
            getLogicView().onShopRoleSelected();
            return getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_manager);
        }else if(role == 3){
            getLogicView().onShopRoleSelected();
            return getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_attendant);
        } else if (role == 1) {
            // The city and brand pickers are enabled only when the matching option list has more
            // than one entry; for example, one city gives canSelectCity false.
            boolean canSelectBrand = false;
            boolean canSelectCity = false;
            try {
                List<CityEntity> cityEntityList = this.options.cities;
                List<BrandEntity> brandEntityList = this.options.brands;
                canSelectCity = cityEntityList != null && cityEntityList.size() > 1;
                canSelectBrand = brandEntityList != null && brandEntityList.size() > 1;
            } catch (Exception e) {
                Logger2.getLogger(TAG).info(e.getMessage());
            }
            getLogicView().onSuperAdminSelected(canSelectCity, canSelectBrand);
            return getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_staff_manage_super_admin);
        } else {
            // Any role other than 1, 2 or 3, including INVALID_ID, clears the role in the view and
            // gives an empty label.
            getLogicView().onRoleCleared();
            return "";
        }
    }

    /**
     * Collects shopId from each entry in order; for example, shops 11 and 12 give a list of 11 and
     * 12. A null or empty input serializes an empty list, since both branches return the same
     * call.
     */
    private String shopIdsJson(List<ShopUserShopEntity> shops) {
        List<Long> shopIds = new ArrayList<>();
        if (shops != null && !shops.isEmpty()) {
            for (ShopUserShopEntity shop : shops) {
                shopIds.add(shop.shopId);
            }
            return GsonUtil.toJson(shopIds);
        }
        return GsonUtil.toJson(shopIds);
    }

    /**
     * Collects brandId from each BrandEntity; null or empty input serializes an empty id list.
     */
    private String cityIdsJson(List<BrandEntity> cities) {
        List<Long> cityIds = new ArrayList<>();
        if (cities != null && !cities.isEmpty()) {
            for (BrandEntity city : cities) {
                cityIds.add(city.brandId);
            }
            return GsonUtil.toJson(cityIds);
        }
        return GsonUtil.toJson(cityIds);
    }

    /**
     * Collects cityId from each CityEntity; null or empty input serializes an empty id list.
     */
    private String brandIdsJson(List<CityEntity> cities) {
        List<Long> cityIds = new ArrayList<>();
        if (cities != null && !cities.isEmpty()) {
            for (CityEntity city : cities) {
                cityIds.add(city.cityId);
            }
            return GsonUtil.toJson(cityIds);
        }
        return GsonUtil.toJson(cityIds);
    }

    private String shopNames(List<ShopUserShopEntity> shops) {
        if (shops != null && !shops.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < shops.size(); i++) {
                builder.append(shops.get(i).shopName);
                // The separator goes only between names, so "A", "B", "C" becomes "A、B、C" with
                // none at the end.
                if (i + 1 < shops.size()) {
                    builder.append("、");
                }
            }
            return builder.toString();
        }

        return "";
    }

    /**
     * Joins brandName values with the same separator rule as shopNames; null or empty gives "".
     */
    private String cityNames(List<BrandEntity> cities) {
        if (cities != null && !cities.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cities.size(); i++) {
                builder.append(cities.get(i).brandName);
                if (i + 1 < cities.size()) {
                    builder.append("、");
                }
            }
            return builder.toString();
        }

        return "";
    }


    /**
     * Joins cityName values with the same separator rule as shopNames; null or empty gives "".
     */
    private String brandNames(List<CityEntity> cities) {
        if (cities != null && !cities.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < cities.size(); i++) {
                builder.append(cities.get(i).cityName);
                if (i + 1 < cities.size()) {
                    builder.append("、");
                }
            }
            return builder.toString();
        }

        return "";
    }

    public void hideKeyboard() {
        // Casts the context to Activity, so this presenter must be hosted where getContext returns
        // an Activity.
        KeyboardUtils.hideSoftInput(((Activity) getContext()));
    }

    public void setOptions(PermissionConfig options) {
        this.options = options;
    }

    public void setManagerFlag(boolean flag) {
        this.managerFlag = flag;
    }

    public void setSuperAdminFlag(boolean flag) {
        this.superAdminFlag = flag;
    }

}
