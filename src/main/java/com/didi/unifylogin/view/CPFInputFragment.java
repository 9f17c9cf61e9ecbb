/*
 * Collects a CPF number on a single-field screen and leaves submission to a presenter, which can
 * read the value back through getCpf. Creating the content view records a start time and reports a
 * page-show event. Every later pause reports the time elapsed since that start, so the duration
 * depends on createContentView having run first.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.CPFInputContract;
import com.didi.unifylogin.presenter.CPFInputPresenter;
import com.didi.unifylogin.presenter.CPFInputView;
import com.didi.unifylogin.utils.CpfTextWatcher;
import com.didi.unifylogin.utils.CpfUtils;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginTimeTracker;

/**
 * 输入CPF信息
 */
public class CPFInputFragment extends AbsLoginBaseFragment<CPFInputContract> implements CPFInputView {

    public EditText cpfInput;
    public Button nextButton;
    public TextView smallHintText;
    // Time the content view was created, used to report how long the page was shown
    public long startTime;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_LOGIN_CHANGE_PHONE_INPUT_CPF;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The start time is set at view creation, not on resume, so every pause measures from the
        // same point: created at 1000 ms and paused at 5000 ms reports 4000 ms, and a second pause
        // at 9000 ms reports 8000 ms.
        startTime = System.currentTimeMillis();
        View view = layoutInflater.inflate(R.layout.login_unify_fragment_input_cpf, viewGroup, false);
        cpfInput = (EditText) view.findViewById(R.id.et_cpf);
        smallHintText = (TextView) view.findViewById(R.id.tv_small_hint);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        // The watcher receives the next button and the small hint view along with the input field.
        cpfInput.addTextChangedListener(new CpfTextWatcher(cpfInput, nextButton, smallHintText));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does no checking of its own; reading and validating the CPF is left to
                // the presenter.
                presenter.submitCpf();
            }
        });
        LoginTimeTracker.trackCpfPageShow();
        return view;
    }

    @Override
    public void initListener() {
    }

    @Override
    public CPFInputContract createPresenter() {
        return new CPFInputPresenter(this, thisActivity);
    }

    @Override
    public String getCpf() {
        // Returns null before the view exists. Otherwise the text is trimmed before it reaches
        // CpfUtils.normalize, so leading and trailing spaces are never passed to it.
        return null == cpfInput ? null : CpfUtils.normalize(cpfInput.getText().toString().trim());
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginTimeTracker.trackCpfPageDuration(System.currentTimeMillis() - startTime);
    }
}
