/*
 * Shows the items tied to account deletion with a confirm button, then asks again in a dialog
 * before the presenter goes on. The presenter drives the screen through the view methods:
 * showDeleteContents fills the list, showSubtitle writes into the warning text, showErrorMessage
 * replaces the button label, and showConfirmDialog opens the dialog. A click on the button only
 * sends a tracking event and calls onConfirm; whether the dialog then appears is up to the
 * presenter. Only the dialog's delete button leads to presenter.onNext.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.CancelPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.HintDesListAdapter;

import contracts.CancelContract;
import app.account.view.DeleteAccountView;

import java.util.ArrayList;
import java.util.List;

public class CancelFragment extends AbsLoginBaseFragment<CancelContract> implements DeleteAccountView {

    public HintDesListAdapter hintAdapter;
    public ListView desList;
    public Button nextButton;
    public TextView warnText;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_CANCEL;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentRoot) {
        View contentView = inflater.inflate(R.layout.login_unify_fragment_cancel, contentRoot, false);
        desList = (ListView) contentView.findViewById(R.id.ls_des);
        nextButton = (Button) contentView.findViewById(R.id.btn_next);
        // subTitleView is inherited, not declared here. The showSubtitle override below writes to
        // warnText instead of this view.
        subTitleView = (TextView) contentView.findViewById(R.id.tv_sub_title);
        warnText = (TextView) contentView.findViewById(R.id.tv_warn);
        return contentView;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                presenter.onConfirm();
            }
        });
    }

    @Override
    public void showSubtitle(CharSequence text) {
        // The null check keeps a call that arrives before createContentView from failing.
        if (null != warnText) {
            warnText.setText(text);
        }
    }

    @Override
    public boolean isKeyboardShown() {
        // Always reports the keyboard as hidden, whatever its real state.
        return false;
    }

    @Override
    public CancelContract createPresenter() {
        return new CancelPresenter(this, thisActivity);
    }

    @Override
    public void showDeleteContents(List<DeleteAccountResponse.DeleteContent> deleteContents) {
        // A null or empty list changes nothing, so any list shown by an earlier call stays on
        // screen.
        if (null != deleteContents && deleteContents.size() > 0) {
            List<PromptContent> contentList = new ArrayList<>();
            // Each response item is copied in order into a PromptContent with the same type, tag
            // and desc, which is the type HintDesListAdapter takes.
            for (DeleteAccountResponse.DeleteContent content : deleteContents) {
                PromptContent promptContent = new PromptContent()
                        .setType(content.getType())
                        .setTag(content.getTag())
                        .setDesc(content.getDesc());
                contentList.add(promptContent);
            }
            // Each call builds a new adapter, so entries from a previous call are replaced, not
            // merged.
            hintAdapter = new HintDesListAdapter(thisActivity, contentList);
            desList.setAdapter(hintAdapter);
            hintAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMessage(CharSequence text) {
        if (null != nextButton) {
            // Errors appear as the button's label, not in a separate text view, and the label
            // stays until something else sets it.
            nextButton.setText(text);
        }
    }

    @Override
    public void showConfirmDialog() {
        new AlertDialogFragment.Builder(getActivity())
                .setPositiveButtonDefault()
                .setIcon(AlertController.IconType.INFO)
                .setMessage(getString(R.string.login_unify_str_confirm_cancel))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.login_unify_str_cancel_btn), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View which) {
                        // The negative button only closes the dialog; the presenter is not told.
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton(getString(R.string.login_unify_str_dialog_delete_btn), new AlertDialogFragment.OnClickListener() {
            @Override
            public void onClick(AlertDialogFragment dialog, View which) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before onNext runs, so it is already gone when the
                // presenter moves on.
                presenter.onNext();
            }
        }).create().show(getFragmentManager(), null);
    }
}
