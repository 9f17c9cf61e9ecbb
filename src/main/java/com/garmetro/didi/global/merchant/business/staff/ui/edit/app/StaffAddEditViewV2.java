/*
 * Builds a staff add/edit form in which phone and email are separate, always-present rows rather
 * than one contact row switched by account type. onCreate appends name, country code, phone,
 * email, role, store, city and brand rows in that order. It calls bindContactInfo with empty
 * strings so both contact rows get titles, hints and input types before they are added. Two
 * j.combineLatest chains report to the presenter whether name and role, or name, store and role,
 * are empty; phone and email are in neither check. Submit and delete confirmation send the name,
 * phone and email text to the presenter.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget.StaffItemEditView;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget.StaffDoubleLineTextView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.j;
import widget.ItemModel;

/**
 * Staff add/edit page with separate phone and email fields.
 */
public class StaffAddEditViewV2 extends MerchantPage<StaffAddEditPresenterV2> {
    /**
     * The row fields are public and stay null until onCreate assigns them, so a presenter callback
     * that runs earlier would throw NullPointerException.
     */
    public TextView pageTitle;
    public StaffItemEditView nameItem;
    public StaffItemEditView emailItem;
    public StaffItemEditView phoneItem;
    public Button moreButton;
    public Button mainButton;
    public StaffDoubleLineTextView accountItem;
    public StaffDoubleLineTextView countryCodeItem;
    public StaffDoubleLineTextView roleItem;
    public StaffDoubleLineTextView storeItem;
    public StaffDoubleLineTextView cityItem;
    public StaffDoubleLineTextView brandItem;
    /**
     * Holds both validation subscriptions from onCreate and is disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Uses the same layout resource as StaffAddEditView; passing false returns the root
        // without adding it to container.
        return inflater.inflate(R.layout.merchant_layout_staff_view_staff_add_edit_app, container, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the title and the two buttons come from the layout; each row below is built in
        // code, and the order of the addView calls is the on-screen order.
        pageTitle = getView().findViewById(R.id.merchant_tv_page_title);
        mainButton = getView().findViewById(R.id.merchant_btn_main_action);
        moreButton = getView().findViewById(R.id.merchant_btn_more_action);
        LinearLayout llContainer = getView().findViewById(R.id.merchant_ll_container);
        
        // Name Item
        nameItem = new StaffItemEditView(getContext());
        nameItem.setTitle(getString(R.string.merchant_staff_manage_edit_name));
        nameItem.setHint(getString(R.string.merchant_staff_manage_edit_name_input));
        // The star marks the row as required, and name is checked by both validation chains.
        nameItem.setStarVisible(true);
        llContainer.addView(nameItem);

        // Country Code
        countryCodeItem = new StaffDoubleLineTextView(getContext());
        countryCodeItem.setTitle(getString(R.string.merchant_staff_manage_country_calling_code));
        countryCodeItem.setArrowVisible(true);
        countryCodeItem.setStarVisible(true);
        countryCodeItem.setValueClickListener(v -> onCountryCodeClick(v));
        llContainer.addView(countryCodeItem);

        // Phone & Email (configured in bindContactInfo)
        phoneItem = new StaffItemEditView(getContext());
        // Both contact rows must exist before bindContactInfo runs, because it writes to each of
        // them.
        emailItem = new StaffItemEditView(getContext());
        // Apply titles, hints and input types with empty values
        bindContactInfo("", "");
        
        // Rows are added only after bindContactInfo has configured them, with phone placed above
        // email.
        llContainer.addView(phoneItem);
        llContainer.addView(emailItem);

        // Role
        roleItem = new StaffDoubleLineTextView(getContext());
        roleItem.setTitle(getString(R.string.merchant_staff_manage_edit_store_role));
        roleItem.setArrowVisible(true);
        roleItem.setStarVisible(true);
        roleItem.setValueClickListener(v -> onRoleClick(v));
        llContainer.addView(roleItem);

        // Store
        storeItem = new StaffDoubleLineTextView(getContext());
        storeItem.setTitle(getString(R.string.merchant_staff_manage_edit_store_name));
        storeItem.setArrowVisible(true);
        storeItem.setStarVisible(true);
        storeItem.setValueClickListener(v -> onStoreClick(v));
        llContainer.addView(storeItem);

        // City
        cityItem = new StaffDoubleLineTextView(getContext());
        cityItem.setTitle(getString(R.string.merchant_staff_manage_edit_city));
        cityItem.setArrowVisible(true);
        // City and brand have no required star and are not part of either validation chain.
        cityItem.setStarVisible(false);
        cityItem.setValueClickListener(v -> onCityClick(v));
        llContainer.addView(cityItem);

        // Brand
        brandItem = new StaffDoubleLineTextView(getContext());
        brandItem.setTitle(getString(R.string.merchant_staff_manage_edit_brand));
        brandItem.setArrowVisible(true);
        brandItem.setStarVisible(false);
        brandItem.setValueClickListener(v -> onBrandClick(v));
        llContainer.addView(brandItem);

        // Basic check (Name + CountryCode + Role)
        j<Boolean> flowableBasic = j.combineLatest(nameItem.getObservable(),
                countryCodeItem.getObservable(),
                roleItem.getObservable(),
                StaffAddEditViewV2::isMissingBasicV2);

        // Full check (Basic + Store)
        j<Boolean> flowableFull = j.combineLatest(nameItem.getObservable(),
                countryCodeItem.getObservable(),
                storeItem.getObservable(),
                roleItem.getObservable(),
                StaffAddEditViewV2::isMissingFullV2);

        // flowableBasic combines name, country code and role through isMissingBasicV2, and
        // flowableFull adds store through isMissingFullV2. Each value is true when a required
        // field is empty; for example, name "Ann" with an empty role gives true. Full results go
        // to setFullFormIncomplete and basic results to setBasicFormIncomplete.
        disposables.addAll(flowableFull.subscribe(valid -> onFullValidChanged(valid)),
                flowableBasic.subscribe(valid -> onBasicValidChanged(valid)));

        // Buttons are wired after all rows exist because their handlers read nameItem, phoneItem
        // and emailItem.
        mainButton.setOnClickListener(v -> onSubmitClick(v));
        moreButton.setOnClickListener(v -> onMoreClick(v));
    }

    /**
     * Passes the flag to the presenter unchanged; true means name, store or role is still empty.
     */
    public final void onFullValidChanged(Boolean valid) throws Exception {
        getPresenter().setFullFormIncomplete(valid);
    }

    private void onBasicValidChanged(Boolean valid) throws Exception {
         getPresenter().setBasicFormIncomplete(valid);
    }

    // Validation Logic
    public static Boolean isMissingBasicV2(String name, String countryCode, String role) throws Exception {
         // true when name or role is empty
         return name.isEmpty() || role.isEmpty();
    }

    /**
     * countryCode is passed but not read. Example: ("Ann", "+1", "S1", "R1") gives false, and an
     * empty store gives true. The || chain stops at the first empty field, and a null argument
     * throws NullPointerException.
     */
    public static Boolean isMissingFullV2(String name, String countryCode, String store, String role) throws Exception {
        // true when name, store or role is empty
         return name.isEmpty() || store.isEmpty() || role.isEmpty();
    }

    /**
     * Each row tap forwards to the matching presenter select method; these handlers are private
     * here, unlike in StaffAddEditView.
     */
    private void onCountryCodeClick(View v) {
        getPresenter().selectCountryCode();
    }

    private void onRoleClick(View v) {
        getPresenter().selectRole();
    }

    private void onStoreClick(View v) {
        getPresenter().selectStore();
    }

    private void onCityClick(View v) {
        getPresenter().selectCity();
    }

    private void onBrandClick(View v) {
        getPresenter().selectBrand();
    }

    /**
     * Shows a two-action dialog in this page's scope, tagged with the class name. Confirm goes to
     * onDeleteConfirmed; cancel only dismisses.
     */
    private void onMoreClick(View v) {
        new RFCommonDialog.Builder().setTitle(getString(R.string.merchant_staff_manage_edit_delete))
                .setMainAction(getString(R.string.merchant_common_confirm), dialog -> onDeleteConfirmed(dialog))
                .setSubAction1(getString(R.string.merchant_common_cancel), dialog -> dismissDialog(dialog))
                .create()
                .showIn(getScopeContext(), StaffAddEditViewV2.class.getName());
    }

    /**
     * Dismisses first, then sends the name, phone and email text as they stand at confirm time to
     * deleteStaff.
     */
    public final void onDeleteConfirmed(RFDialog rfDialog) {
        rfDialog.dismiss();
        getPresenter().deleteStaff(nameItem.getValue(),phoneItem.getValue(),emailItem.getValue());
    }

    private static void dismissDialog(RFDialog rfDialog) {
       rfDialog.dismiss();
    }

    /**
     * Sends the current name, phone and email text; the country code is read separately through
     * getCountryCode.
     */
    private void onSubmitClick(View v) {
       getPresenter().saveStaff(nameItem.getValue(),phoneItem.getValue(),emailItem.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy() ends both validation subscriptions.
        disposables.dispose();
    }

    /**
     * Configure Contact Section (Email/Phone)
     *
     * @param phone Contact Phone Number
     * @param email Contact Email Address
     */
    public void bindContactInfo(String phone, String email) {
        // Email Item
        emailItem.setTitle(getString(R.string.FoodB_add_Mail_address_zzlt));
        // Every call reapplies the titles, hints, input types and stars, so repeated calls give
        // the same setup; only the text depends on the arguments.
        emailItem.setHint(getString(R.string.FoodB_add_Enter_email_FEIg));
        emailItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        
        // Phone Item
        phoneItem.setTitle(getString(R.string.merchant_staff_manage_edit_phone));
        phoneItem.setHint(getString(R.string.merchant_staff_manage_edit_phone_input));
        phoneItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        
        // Star Visibility: both marked as required
        emailItem.setStarVisible(true);
        // Both rows show the required star, although neither validation chain checks phone or
        // email.
        phoneItem.setStarVisible(true);
        
        // Text is written only for non-blank arguments, so the empty strings passed from onCreate,
        // or any blank value, never clear a row.
        if (!StringUtils.isBlank(phone)) {
            phoneItem.setText(phone);
        }
        if (!StringUtils.isBlank(email)) {
            emailItem.setText(email);
        }
    }

    public void setBrandText(String value) {
        brandItem.setValue(value);
    }

    public void setCountryCodeText(String value) {
        countryCodeItem.setValue(value);
    }

    public void setCityText(String value) {
        cityItem.setValue(value);
    }

    public void setNameText(String content) {
        nameItem.setText(content);
    }

    public void setRoleText(String value){
        roleItem.setValue(value);
    }

    public void setStoreText(String value) {
        storeItem.setValue(value);
    }

    public void setMoreActionVisible(boolean isVisible){
        moreButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showNewTitle() {
        pageTitle.setText(R.string.merchant_staff_manage_home_new);
    }

    public void showEditTitle() {
        pageTitle.setText(R.string.merchant_staff_manage_edit_title);
    }

    /**
     * This is one of three visibility modes for the store block; here only the store name row is
     * shown.
     */
    public void showStoreNameOnly() {
        storeItem.setVisibility(View.VISIBLE);
        cityItem.setVisibility(View.GONE);
        brandItem.setVisibility(View.GONE);
    }

    /**
     * Store is hidden whatever the arguments are; for example, (false, true) shows only the brand
     * row.
     */
    public void setCityAndBrandVisible(boolean cityVisible, boolean brandVisible) {
        storeItem.setVisibility(View.GONE);
        cityItem.setVisibility(cityVisible ? View.VISIBLE : View.GONE);
        brandItem.setVisibility(brandVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Hides all three store rows, for example when no store choice applies.
     */
    public void hideStoreFields() {
        storeItem.setVisibility(View.GONE);
        cityItem.setVisibility(View.GONE);
        brandItem.setVisibility(View.GONE);
    }

    /**
     * This class only ever calls setEnable(false), so a disabled row stays disabled for the page's
     * life.
     */
    public void disableCountryCode(){
        countryCodeItem.setEnable(false);
    }

    public void disableEmail() {
        emailItem.setEnable(false);
    }

    public void disablePhone() {
        phoneItem.setEnable(false);
    }

    public void disableRole() {
        roleItem.setEnable(false);
    }


    /**
     * Each call wraps the item model in a new DialogPage and pushes it onto this page's dialog
     * controller.
     */
    public void showDialogPage(ItemModel itemModel) {
        DialogPage dialogPage = new DialogPage();
        dialogPage.init(itemModel);
        getDialogController().pushPage(dialogPage);
    }

    /**
     * Reads the country code row's current value, which neither saveStaff nor deleteStaff receives
     * as an argument.
     */
    public String getCountryCode() {
        return countryCodeItem.getValue();
    }
}
