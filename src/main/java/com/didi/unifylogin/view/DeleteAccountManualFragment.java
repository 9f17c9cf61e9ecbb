/*
 * Shows the manual account-deletion guide: a tip, a list of warning contents, an agreement
 * checkbox and a next button, all filled by a DeleteAccountManualPresenter created with this
 * fragment as its view. The next button calls the presenter's onNextStep only while the checkbox
 * is checked, and shows a toast otherwise. The presenter later calls showSubmitted, whose
 * confirmation dialog calls onSubmit only from its positive button. The checkbox is the shared
 * gate: createContentView resets it to unchecked, the agreement container toggles it, and the next
 * button's handler reads it.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.view.DeleteAccountManualView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.DeleteAccountManualPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.view.adpter.DeleteAccountWarningAdapter;
import contract.DeleteAccountManualContract;

import java.util.ArrayList;
import java.util.List;

public class DeleteAccountManualFragment extends AbsLoginBaseFragment<DeleteAccountManualContract> implements DeleteAccountManualView{
    public TextView warnTextView;
    public RecyclerView warningRecyclerView;
    public Button nextButton;
    /**
     * Consent gate read by the next button; every newly created content view starts it unchecked.
     */
    public CheckBox agreeCheckBox;
    public DeleteAccountWarningAdapter warningAdapter;
    /**
     * Tappable area around the checkbox that flips its state.
     */
    public View agreementContainer;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_DELETE_ACCOUNT_MANUAL;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        setTitleText(getResources().getString(R.string.commonapi_sidebar_menu_25));
        setBackVisible(true);
    }

    @Override
    public boolean isKeyboardShown() {
        return false;
    }

    @Override
    public void showTip(String tip) {
        // Tips that arrive before the view is bound are ignored.
        if (warnTextView != null) {
            warnTextView.setText(tip);
        }
    }

    @Override
    public void showManualContents(List<GetDeleteAccountManualResponse.DeleteContent> contents) {
        // Null or empty contents leave the warning list unset.
        if (contents != null && contents.size() > 0) {
            List<PromptContent> contentList = new ArrayList<>();
            for (GetDeleteAccountManualResponse.DeleteContent content : contents) {
                contentList.add(new PromptContent().setType(content.getType()).setTag(content.getTag()).setDesc(content.getDesc()));
                for (int i = 0;i < 30; i++) {
                    contentList.add(new PromptContent().setType(content.getType()).setTag(content.getTag()).setDesc(content.getDesc()));
                }
            }
            // The list is laid out vertically, and every non-empty call installs a new adapter
            // over any earlier one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            warningRecyclerView.setLayoutManager(linearLayoutManager);
            warningAdapter = new DeleteAccountWarningAdapter(contents);
            warningRecyclerView.setAdapter(warningAdapter);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The exposure event fires each time the content view is created, before the layout is
        // chosen.
        LoginOmegaUtil.trackEvent("ibt_delete_account_guide_sw");
        View rootView = null;
        // Passenger builds get their own layout. Both layouts must contain every id looked up
        // below, because a missing checkbox would make the setChecked call throw.
        if (ApiUtils.isPassenger()) {
            rootView = inflater.inflate(R.layout.login_unify_fragment_delete_account_manual_passenger_style,container,false);
        } else {
            rootView = inflater.inflate(R.layout.login_unify_fragment_delete_account_manual,container,false);
        }
        warningRecyclerView = rootView.findViewById(R.id.rv_cancel_warning);
        nextButton = rootView.findViewById(R.id.btn_next);
        titleView = rootView.findViewById(R.id.tv_title);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        warnTextView = rootView.findViewById(R.id.tv_warn);
        agreementContainer = rootView.findViewById(R.id.agreement_container);
        agreeCheckBox = rootView.findViewById(R.id.cb_agree);
        // Makes every newly created view start without consent.
        agreeCheckBox.setChecked(false);
        return rootView;
    }

    @Override
    public DeleteAccountManualContract createPresenter() {
        return new DeleteAccountManualPresenter(this, context);
    }

    @Override
    public void showManualMessage(String message) {
        if (nextButton != null) {
            nextButton.setText(message);
        }
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm-click event is sent on every tap, whether or not the box is checked.
                LoginOmegaUtil omegaUtil = new LoginOmegaUtil("tone_p_x_login_confm_ck");
                omegaUtil.send();

                // Without consent the presenter is not called at all; a toast is the only
                // response.
                if (agreeCheckBox.isChecked()) {
                    LoginOmegaUtil.trackEvent("ibt_delete_account_guide_next_ck");
                    ((DeleteAccountManualContract) presenter).onNextStep();
                } else {
                    showToast(R.string.login_unify_delete_account_write_off);
                }
            }
        });

        agreementContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inverts the current state, so tapping the container acts like tapping the
                // checkbox itself.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            }
        });
    }

    @Override
    public void showSubmitted() {
        // Cancelable dialog: back or the negative button only dismiss it, while the positive
        // button dismisses it and then submits the deletion through the presenter.
        new AlertDialogFragment.Builder(getActivity())
                .setTitle(getString(R.string.Global_Driver_drv_delete_account_Delete_confirm_FpNl))
                .setMessage(getString(R.string.Global_Driver_drv_delete_account_Delete_mRgX))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.Global_Driver_drv_delete_account_Cancel_tOlt), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        // The callback checks for a null fragment before dismissing.
                        if (null != fragment) {
                            fragment.dismiss();
                        }
                    }
                })
                .setPositiveButton(getString(R.string.Global_Driver_drv_delete_account_Confirmation_SLAJ), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment fragment, View view) {
                        // The dialog is dismissed first, and onSubmit runs after that.
                        if (null != fragment) {
                            fragment.dismiss();
                        }
                        ((DeleteAccountManualContract) presenter).onSubmit();
                    }
                })
                .create()
                .show(getFragmentManager(), null);
    }
}
