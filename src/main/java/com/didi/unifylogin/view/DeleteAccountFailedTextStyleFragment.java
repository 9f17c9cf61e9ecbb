/*
 * Shows the failed account-deletion screen with a text-styled list, using the same
 * DeleteAccountFailedPresenter as the plain variant but its own layout, adapter and login state.
 * The presenter calls showTitle, showUserDeleteContents and showMessage to set the title, render
 * the deletion contents as a vertical list and relabel the next button. A tap on that button sends
 * a tracking event and then asks the presenter to confirm. The views are bound in
 * createContentView, and showTitle, showUserDeleteContents and initListener dereference them
 * unchecked, so that method must run before them.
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
import com.didi.unifylogin.view.adpter.DeleteAccountFailedTextStyleAdapter;
import contract.DeleteAccountFailedContract;

import java.util.List;

public class DeleteAccountFailedTextStyleFragment extends AbsLoginBaseFragment<DeleteAccountFailedContract> implements DeleteUserView{

    public RecyclerView textsRecyclerView;
    public Button nextButton;

    public DeleteAccountFailedTextStyleAdapter textsAdapter;

    @Override
    public LoginState getCurrentState() {
        // Reports the text-style failure state, which separates this screen from the plain-list
        // variant.
        return LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        setTitleText(getResources().getString(R.string.commonapi_sidebar_menu_25));
        setBackVisible(true);
    }

    @Override
    public boolean isKeyboardShown() {
        // Nothing on this screen takes typed input, so false is always returned.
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
        // With null or no contents nothing is installed and the list stays empty; otherwise a new
        // text-style adapter replaces whatever was set before.
        if (contents != null && contents.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            textsRecyclerView.setLayoutManager(linearLayoutManager);
            textsAdapter = new DeleteAccountFailedTextStyleAdapter(contents);
            textsRecyclerView.setAdapter(textsAdapter);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned unattached for the caller to
        // add.
        View rootView = inflater.inflate(R.layout.login_unify_fragment_delete_account_failed_text_style,container,false);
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
        // Guards against a message that comes in before the button has been looked up.
        if (nextButton != null) {
            nextButton.setText(message);
        }
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is tracked first and the presenter's confirm is called after it.
                LoginOmegaUtil omegaUtil = new LoginOmegaUtil("tone_p_x_login_confm_ck");
                omegaUtil.send();
                ((DeleteAccountFailedContract) presenter).confirm();
            }
        });
    }
}
