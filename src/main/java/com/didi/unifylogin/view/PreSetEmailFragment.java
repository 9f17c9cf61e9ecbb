/*
 * Shows the account's email status and lets the user change the address, resend a verification
 * email, or retry after an error. It reuses the CaptchaView callbacks: updateRemaining renders the
 * email state, startTimer shows a confirmation dialog, and resetTimer shows the error layout.
 * setupViews hides both content layouts and asks PreSetEmailPresenter for the email info. In this
 * class only updateRemaining and resetTimer make a layout visible again. The email text comes from
 * the shared messenger, not from the callback arguments.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.util.StringUtils;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.PreSetEmailPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.CaptchaView;

import contract.PreSetEmailContract;

import java.text.SimpleDateFormat;

public class PreSetEmailFragment extends AbsLoginBaseFragment<PreSetEmailContract>
        implements CaptchaView {

    public TextView resendText;

    public Button nextButton;

    public TextView contentText;

    public Button retryButton;

    /**
     * Holds the content text, resend link and next button; hidden by setupViews and by resetTimer,
     * shown only by updateRemaining.
     */
    public LinearLayout operateLayout;

    /**
     * Made visible only by resetTimer; its retry button repeats the email info request.
     */
    public LinearLayout errorLayout;



    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PRE_SET_EMAIL;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Both layouts start hidden, so neither shows anything until updateRemaining or resetTimer
        // runs.
        operateLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        presenter.getEmailInfo();
    }

    @Override
    public PreSetEmailContract createPresenter() {
        return new PreSetEmailPresenter(this, context);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_set_email, null);
        operateLayout = view.findViewById(R.id.ll_operate);
        errorLayout = view.findViewById(R.id.rl_error);
        resendText = view.findViewById(R.id.tv_resend);
        nextButton = view.findViewById(R.id.btn_next);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        contentText = view.findViewById(R.id.tv_content);
        retryButton = view.findViewById(R.id.btn_error_retry);
        return view;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new messenger replaces this screen's one before the switch to the new-email
                // state.
                presenter.updateMessenger(FragmentMessenger.create());
                presenter.switchState(LoginState.STATE_NEW_EMAIL);
            }
        });
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_email_verify_ck").send();
                presenter.sendVerifyEmail();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry makes the same request that setupViews makes on start.
                presenter.getEmailInfo();
            }
        });
    }



    /**
     * Renders the email state from status and the messenger's email. An empty email selects the
     * "not filled" subtitle, the set-email title and the input-email button text; otherwise it
     * selects the email itself, the reset title and the change-email button text. Status 1 wins
     * over the email check; for example, status 0 with a non-empty email shows the resend link and
     * reports "verify".
     */
    @Override
    public void updateRemaining(int status, long activateTime) {
        // Switches from an earlier error view back to the content view.
        errorLayout.setVisibility(View.GONE);
        operateLayout.setVisibility(View.VISIBLE);
        setSubtitle(StringUtils.isEmpty(messenger.getEmail())
                ? getString(R.string.login_unify_not_filled_email) : messenger.getEmail());
        setTitle(StringUtils.isEmpty(messenger.getEmail())
                ? getString(R.string.login_unify_pre_set_email_title)
                : getString(R.string.login_unify_pre_reset_email_title));
        nextButton.setText(StringUtils.isEmpty(messenger.getEmail())
                ? getString(R.string.login_unify_pre_input_email_next)
                : getString(R.string.login_unify_pre_change_email_next));
        String dialogStatus;
        if (status == 1) {
            resendText.setVisibility(View.GONE);
            // activateTime is treated as seconds, since formatDate multiplies it by 1000; a value
            // of zero or less leaves the date blank.
            contentText.setText(getString(R.string.login_unify_activated_email_content
                    , formatDate(activateTime)));
            dialogStatus = "verifyed";
        } else if (!StringUtils.isEmpty(messenger.getEmail())) {
            resendText.setVisibility(View.VISIBLE);
            contentText.setText(getString(R.string.login_unify_unactivated_email_content));
            dialogStatus = "verify";
        } else {
            resendText.setVisibility(View.GONE);
            contentText.setText(getString(R.string.login_unify_not_filled_email_content));
            dialogStatus = "no";
        }
        // Reports which of the three branches was shown: verifyed, verify or no.
        new LoginOmegaUtil("tone_p_x_email_edit_sw")
                .add("status", dialogStatus)
                .send();

    }

    /**
     * Shows an informational dialog with the RIGHT icon type. Its button only logs a click event,
     * and the show event is logged right after showAlert is called.
     */
    @Override
    public void startTimer() {
         showAlert(getString(R.string.login_unify_activated_dialog_title)
             , getString(R.string.login_unify_activated_dialog_msg)
             , getString(R.string.login_unify_str_know_btn)
             , new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        new LoginOmegaUtil("tone_p_x_email_verifyconfirm_ck").send();
                     }
            }, AlertController.IconType.RIGHT);
        new LoginOmegaUtil("tone_p_x_email_verifyconfirm_sw").send();
    }

    /**
     * Hides the content and shows the error layout with its retry button.
     */
    @Override
    public void resetTimer() {
        errorLayout.setVisibility(View.VISIBLE);
        operateLayout.setVisibility(View.GONE);
    }

    /**
     * Turns a seconds timestamp into a yyyy-MM-dd string in the default time zone. For example,
     * 86400 becomes 86,400,000 ms, which is 1970-01-02 where the offset is zero. Zero or negative
     * input returns an empty string, and any exception during formatting is printed and also
     * yields an empty string.
     */
    public static String formatDate(long date) {
        if (date <= 0) {
            return "";
        }
        // A new formatter is built on each call, so calls to this static method share no formatter
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = "";
        try {
            dateTime = sdf.format(Long.valueOf(date * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }
}
