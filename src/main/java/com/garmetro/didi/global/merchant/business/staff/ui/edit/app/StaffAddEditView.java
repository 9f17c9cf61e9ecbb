/*
 * Builds the staff add/edit form at runtime. onCreate inflates a fixed layout, finds the title and
 * the two buttons, then appends name, account type, country code, contact, role, store, city and
 * brand rows to one LinearLayout in that order. Two combineLatest streams over the row observables
 * send emptiness flags to the presenter. Row taps, the submit button and the confirm dialog all
 * call the presenter, passing the typed name and contact where needed. The presenter pushes state
 * back through the bind, set, show, hide and disable methods, which need onCreate to have assigned
 * the row fields first.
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

import app.staff.model.AccountTypeEntity;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import widget.ItemModel;

/**
 * The row fields are public and stay null until onCreate assigns them, so a presenter callback
 * that runs earlier would throw NullPointerException.
 */
public class StaffAddEditView extends MerchantPage<StaffAddEditPresenter> {
    public TextView pageTitle;
    public StaffItemEditView nameItem;
    public StaffItemEditView contactItem;
    public Button moreButton;
    public Button mainButton;
    public StaffDoubleLineTextView accountItem;
    public StaffDoubleLineTextView countryCodeItem;
    public StaffDoubleLineTextView roleItem;
    public StaffDoubleLineTextView storeItem;
    public StaffDoubleLineTextView cityItem;
    public StaffDoubleLineTextView brandItem;
    /**
     * Holds both validation subscriptions created in onCreate; it is disposed in onDestroy, after
     * which row edits no longer reach the presenter.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false returns the inflated root without adding it to container.
        return inflater.inflate(R.layout.merchant_layout_staff_view_staff_add_edit_app, container, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only the title and the two buttons come from the layout; every form row below is created
        // in code, so the on-screen order is the order of the addView calls.
        pageTitle = getView().findViewById(R.id.merchant_tv_page_title);
        mainButton = getView().findViewById(R.id.merchant_btn_main_action);
        moreButton = getView().findViewById(R.id.merchant_btn_more_action);
        LinearLayout llContainer = getView().findViewById(R.id.merchant_ll_container);
        nameItem = new StaffItemEditView(getContext());
        nameItem.setTitle(getString(R.string.merchant_staff_manage_edit_name));
        nameItem.setHint(getString(R.string.merchant_staff_manage_edit_name_input));
        // The star marks the row as required, and the name's emptiness is also checked by both
        // validation streams.
        nameItem.setStarVisible(true);
        llContainer.addView(nameItem);

        // Account type
        accountItem = new StaffDoubleLineTextView(getContext());
        accountItem.setTitle(getString(R.string.FoodB_account_Account_vSQe));
        accountItem.setArrowVisible(true);
        accountItem.setStarVisible(true);
        // Tapping the account row calls the presenter's showContactSelector; bindStaffInfo is
        // where an AccountTypeEntity writes this row's value.
        accountItem.setValueClickListener(v -> onAccountClick(v));
        llContainer.addView(accountItem);

        // Country code
        countryCodeItem = new StaffDoubleLineTextView(getContext());
        countryCodeItem.setTitle(getString(R.string.merchant_staff_manage_country_calling_code));
        countryCodeItem.setArrowVisible(true);
        countryCodeItem.setStarVisible(true);
        countryCodeItem.setValueClickListener(v -> onCountryCodeClick(v));
        llContainer.addView(countryCodeItem);

        // The contact row gets no title, hint or input type here; bindContactType supplies them,
        // switching between the email and phone setups.
        contactItem = new StaffItemEditView(getContext());
        llContainer.addView(contactItem);

        roleItem = new StaffDoubleLineTextView(getContext());
        roleItem.setTitle(getString(R.string.merchant_staff_manage_edit_store_role));
        roleItem.setArrowVisible(true);
        roleItem.setStarVisible(true);
        roleItem.setValueClickListener(v -> onRoleClick(v));
        llContainer.addView(roleItem);

        storeItem = new StaffDoubleLineTextView(getContext());
        storeItem.setTitle(getString(R.string.merchant_staff_manage_edit_store_name));
        storeItem.setArrowVisible(true);
        storeItem.setStarVisible(true);
        storeItem.setValueClickListener(v -> onStoreClick(v));
        llContainer.addView(storeItem);

        cityItem = new StaffDoubleLineTextView(getContext());
        cityItem.setTitle(getString(R.string.merchant_staff_manage_edit_city));
        cityItem.setArrowVisible(true);
        // City and brand show no required star and are not part of either validation stream.
        cityItem.setStarVisible(false);
        cityItem.setValueClickListener(v -> onCityClick(v));
        llContainer.addView(cityItem);

        brandItem = new StaffDoubleLineTextView(getContext());
        brandItem.setTitle(getString(R.string.merchant_staff_manage_edit_brand));
        brandItem.setArrowVisible(true);
        brandItem.setStarVisible(false);
        brandItem.setValueClickListener(v -> onBrandClick(v));
        llContainer.addView(brandItem);

        // combineLatest emits only after each of the five row observables has emitted at least
        // once, then again whenever any of them changes, using the latest five values. The country
        // code value arrives as the second argument, named payType, and is not consulted.
        Flowable<Boolean> flowableOld = Flowable.combineLatest(nameItem.getObservable(),
                countryCodeItem.getObservable(),
                contactItem.getObservable(),
                storeItem.getObservable(),
                roleItem.getObservable(),
                (s1, s2, s3, s4, s5) -> isFullFormIncomplete(s1, s2, s3, s4, s5));
        
        // Same check without the store
        Flowable<Boolean> flowableBasic = Flowable.combineLatest(nameItem.getObservable(),
                countryCodeItem.getObservable(),
                contactItem.getObservable(),
                roleItem.getObservable(),
                (s1, s2, s3, s4) -> isBasicFormIncomplete(s1, s2, s3, s4));

        // flowableBasic is flowableOld without the store row. In both, the value named valid is
        // true when a required field is empty. For example, name "Ann", contact "", store "S1" and
        // role "R1" send true to setStoreSelectable.
        disposables.addAll(flowableOld.subscribe(valid -> onFullValidChanged(valid)),
                flowableBasic.subscribe(valid -> onBasicValidChanged(valid)));

        // Buttons are wired after all rows exist because their handlers read nameItem and
        // contactItem.
        mainButton.setOnClickListener(v -> onSubmitClick(v));
        moreButton.setOnClickListener(v -> onMoreClick(v));
    }

    /**
     * Returns true once any of name, contact, store or role is empty; payType is ignored. Example:
     * ("Ann", "+1", "", "S1", "R1") stops at the empty contact and yields true, while four
     * non-empty values yield false. A null argument reaches isEmpty and throws
     * NullPointerException.
     */
    public static Boolean isFullFormIncomplete(String name, String payType, String contact, String store, String role) throws Exception {
        //保存按钮是否可点击 名称不能为空 联系方式不能为空 所属门店不能为空 员工角色不能为空
        return name.isEmpty() ? true : contact.isEmpty() ? true : store.isEmpty() ? true : role.isEmpty() ? true : false;
    }
    
    /**
     * Applies the same rule without the store: true when name, contact or role is empty, false
     * only when all three have text. payType is never read.
     */
    public static Boolean isBasicFormIncomplete(String name, String payType, String contact, String role) throws Exception {
        return name.isEmpty() ? true : contact.isEmpty() ? true : role.isEmpty() ? true : false;
    }

    /**
     * This is one of three visibility modes for the store block: hide all three rows, show the
     * store name only, or show city and brand independently.
     */
    public void hideStoreFields() {
        storeItem.setVisibility(View.GONE);
        cityItem.setVisibility(View.GONE);
        brandItem.setVisibility(View.GONE);
    }

    public void showStoreNameOnly() {
        storeItem.setVisibility(View.VISIBLE);
        cityItem.setVisibility(View.GONE);
        brandItem.setVisibility(View.GONE);
    }

    /**
     * Store is hidden whatever the arguments are; for example, (true, false) leaves only the city
     * row visible.
     */
    public void setCityAndBrandVisible(boolean cityVisible, boolean brandVisible) {
        storeItem.setVisibility(View.GONE);
        cityItem.setVisibility(cityVisible ? View.VISIBLE : View.GONE);
        brandItem.setVisibility(brandVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the full-form flag to the presenter unchanged; it is true while name, contact, store
     * or role is empty.
     */
    public final void onFullValidChanged(Boolean valid) throws Exception {
        getPresenter().setStoreSelectable(valid);
    }

    private void onBasicValidChanged(Boolean valid) throws Exception {
         getPresenter().setBrandSelectable(valid);
    }

    /**
     * The account row opens the presenter's contact selector rather than a separate account
     * selector.
     */
    private void onAccountClick(View v) {
        getPresenter().showContactSelector();
    }

    public final void onCountryCodeClick(View v) {
        getPresenter().showCountryCodeSelector();
    }

    private void onRoleClick(View v) {
        getPresenter().showRoleSelector();
    }

    public final void onStoreClick(View v) {
        getPresenter().showShopSelector();
    }

    public final void onCityClick(View v) {
        getPresenter().showCitySelector();
    }

    public final void onBrandClick(View v) {
        getPresenter().showBrandSelector();
    }

    /**
     * Shows a two-action dialog in this page's scope, tagged with the class name. Confirm goes to
     * onDeleteConfirmed; cancel only dismisses.
     */
    public final void onMoreClick(View v) {
        new RFCommonDialog.Builder().setTitle(getString(R.string.merchant_staff_manage_edit_delete))
                .setMainAction(getString(R.string.merchant_common_confirm), dialog -> onDeleteConfirmed(dialog))
                .setSubAction1(getString(R.string.merchant_common_cancel), dialog -> dismissDialog(dialog))
                .create()
                .showIn(getScopeContext(), StaffAddEditView.class.getName());
    }

    /**
     * Dismisses first, then sends the name and contact text as they stand at confirm time to
     * sendVerificationCode.
     */
    public final void onDeleteConfirmed(RFDialog rfDialog) {
        rfDialog.dismiss();
        getPresenter().sendVerificationCode(nameItem.getValue(),contactItem.getValue());
    }

    public static void dismissDialog(RFDialog rfDialog) {
       rfDialog.dismiss();
    }

    /**
     * Submit passes only the name and contact text; the country code can be read back through
     * getCountryCode.
     */
    public final void onSubmitClick(View v) {
       getPresenter().submit(nameItem.getValue(),contactItem.getValue());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy() ends both validation subscriptions.
        disposables.dispose();
    }
    
    /**
     * Writes the account title into the account row, then reconfigures the contact row from the
     * same entity, which must be non-null.
     */
    public void bindStaffInfo(AccountTypeEntity entity) {
         accountItem.setValue(entity.accountTitle);
         bindContactType(entity);
    }
    
    /**
     * bind contact type after user select accountType.
     * @param entity AccountTypeEntity
     */
    public void bindContactType(AccountTypeEntity entity) {
        // contact placeholder and inputType
        if (entity.accountType == 1) {
            // accountType 1 selects the email setup and hides the country code row. Any other
            // value, such as 0 or 2, falls to the phone branch, which uses numeric input and shows
            // the country code row.
            contactItem.setTitle(getString(R.string.FoodB_add_Mail_address_zzlt));
            contactItem.setHint(getString(R.string.FoodB_add_Enter_email_FEIg));
            contactItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // hide countryCode
            countryCodeItem.setVisibility(View.GONE);
        } else {
            contactItem.setTitle(getString(R.string.merchant_staff_manage_edit_phone));
            contactItem.setHint(getString(R.string.merchant_staff_manage_edit_phone_input));
            contactItem.setInputType(InputType.TYPE_CLASS_NUMBER);
            // show countryCode
            countryCodeItem.setVisibility(View.VISIBLE);
        }
        // required
        contactItem.setStarVisible(true);

        // set value
        if (!StringUtils.isBlank(entity.accountValue)) {
            // Text is written only when accountValue is not blank, so a blank value leaves
            // whatever the contact row already holds.
            contactItem.setText(entity.accountValue);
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

    /**
     * GONE removes the button from layout, so it takes no space.
     */
    public void setMoreActionVisible(boolean isVisible){
        moreButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the header for add mode; showEditTitle below sets it for edit mode.
     */
    public void showNewTitle() {
        pageTitle.setText(R.string.merchant_staff_manage_home_new);
    }

    public void showEditTitle() {
        pageTitle.setText(R.string.merchant_staff_manage_edit_title);
    }

    /**
     * This class only ever calls setEnable(false), so a disabled row stays disabled for the page's
     * life.
     */
    public void disableAccount(){
        accountItem.setEnable(false);
    }

    public void disableCountryCode(){
        countryCodeItem.setEnable(false);
    }

    public void disableContact() {
        contactItem.setEnable(false);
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
     * Reads the country code row's current value, which the submit and delete calls do not pass.
     */
    public String getCountryCode() {
        return countryCodeItem.getValue();
    }
}
