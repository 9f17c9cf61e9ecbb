/*
 * Shows the face-login intro step with the messenger's cell value, formatted by CellFormatter, as
 * a hint. It shows the back button and sets the title, then hides the keyboard after a short
 * delay. Tapping next clears the messenger's face stage, asks the presenter to sign in by face,
 * and sends a click event. A display event is sent once per fragment creation.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.utils.UiThreadHandler;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.PreFacePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;

import format.CellFormatter;

import app.account.view.MarkerView;

import contract.PreFaceContract;

public class PreFaceFragment extends AbsLoginBaseFragment<PreFaceContract> implements MarkerView {

    public LoginNextButton nextButton;
    public TextView hintView;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PRE_FACE;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        hintView.setText(CellFormatter.format(messenger.getCell()));
        setBackVisible(true);
        setTitleText(getString(R.string.login_unify_pre_face_title_bar));

        // The keyboard is hidden 200 ms later rather than at once. getView() is read when the
        // runnable runs, not when it is posted.
        UiThreadHandler.postDelayed(()-> KeyboardUtils.hideKeyboard(getView()), 200L);
    }

    @Override
    public PreFaceContract createPresenter() {
        return new PreFacePresenter(this, context);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(view -> {
            // The face stage is reset to null before each sign-in attempt, so repeated taps start
            // without a stage.
            messenger.setFaceStage(null);
            presenter.signInByFace();

            // 埋点
            LoginOmegaUtil.trackEvent("tone_p_x_login_face_desc_ck");
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  埋点
        LoginOmegaUtil.trackEvent("tone_p_x_login_face_desc_sw");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_pre_face, container, false);

        // Both views are bound here because setupViews writes to hintView and initListener
        // attaches to nextButton.
        nextButton = rootView.findViewById(R.id.btn_next);
        hintView = rootView.findViewById(R.id.tv_hint_cell);
        return rootView;
    }
}
