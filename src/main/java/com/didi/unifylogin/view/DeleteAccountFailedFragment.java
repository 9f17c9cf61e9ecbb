/*
 * Shows the screen for a failed account deletion, driven by a DeleteAccountFailedPresenter that
 * this fragment creates and hands itself to as the view. The presenter pushes data in through
 * showTitle, showUserDeleteContents and showMessage, which fill the title, a vertical list of
 * deletion contents and the next button's label. Tapping the next button sends a tracking event,
 * then calls the presenter's confirm. showTitle, showUserDeleteContents and initListener use the
 * views bound in createContentView without null checks, so they rely on it having run first.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.view.DeleteUserView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.DeleteAccountFailedPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.DeleteAccountFailedTextsAdapter;
import contract.DeleteAccountFailedContract;

import java.util.List;

public class DeleteAccountFailedFragment extends AbsLoginBaseFragment<DeleteAccountFailedContract> implements DeleteUserView{

    public RecyclerView textsRecyclerView;
    public Button nextButton;

    public DeleteAccountFailedTextsAdapter textsAdapter;

    @Override
    public LoginState getCurrentState() {
        // Identifies this screen to the login flow as the plain-list failure state.
        return LoginState.STATE_DELETE_ACCOUNT_FAILED;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        setTitleText(getResources().getString(R.string.commonapi_sidebar_menu_25));
        setBackVisible(true);
    }

    @Override
    public boolean isKeyboardShown() {
        // The screen has no input field, so the keyboard is always reported as hidden.
        return false;
    }

    @Override
    public void showTitle(String tip) {
        titleView.setText(tip);
    }

    @Override
    public void showSubTitle(String tip) {

    }

    @Override
    public void showUserDeleteContents(List<DeleteUserResponse.DeleteContent> contents) {
        // A null or empty list leaves the list with no layout manager or adapter; each non-empty
        // call builds a fresh adapter that replaces any earlier one.
        if (contents != null && contents.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            textsRecyclerView.setLayoutManager(linearLayoutManager);
            textsAdapter = new DeleteAccountFailedTextsAdapter(contents);
            textsRecyclerView.setAdapter(textsAdapter);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false: the container only supplies layout params, and the
        // caller attaches the returned view.
        View rootView = inflater.inflate(R.layout.login_unify_fragment_delete_account_failed,container,false);
        titleView = rootView.findViewById(R.id.tv_title);
        textsRecyclerView = rootView.findViewById(R.id.rv_failed_texts);
        nextButton = rootView.findViewById(R.id.btn_next);
        return rootView;
    }

    @Override
    public DeleteAccountFailedContract createPresenter() {
        return new DeleteAccountFailedPresenter(this, context);
    }

    @Override
    public void showMessage(String message) {
        // A label that arrives before the button is bound is dropped.
        if (nextButton != null) {
            nextButton.setText(message);
        }
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking event is sent before the presenter's confirm runs.
                LoginOmegaUtil omegaUtil = new LoginOmegaUtil("tone_p_x_login_confm_ck");
                omegaUtil.send();
                ((DeleteAccountFailedContract) presenter).confirm();
            }
        });
    }
}
