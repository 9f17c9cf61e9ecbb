package com.didi.unifylogin.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.utils.LoginState;

import login.LoginPageView;

/**
 * A page of the login activity. Its layout may hold a title (tv_title), a hint (tv_sub_title), a
 * notice (tv_msg), the main button (btn_next), a progress bar (progress_bar) and a back button
 * (iv_back); a notice resource of -1 means the flow is done.
 */
public abstract class AbsLoginBaseFragment<P extends LoginPresenterContract> extends Fragment implements LoginPageView {
    public P presenter;
    public Context context;
    public AbsLoginBaseActivity thisActivity;
    public FragmentMessenger messenger;

    public String logTag = getClass().getSimpleName();
    public View headerView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView noticeView;
    public TextView nextButton;
    public View progressView;
    public View backView;
    private boolean closeable = true;

    public abstract P createPresenter();

    public abstract LoginState getCurrentState();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        thisActivity = getLoginActivity();
        messenger = getLoginActivity().getMessenger();
        presenter = createPresenter();
        View rootView = createContentView(inflater, container);
        initViews(rootView);
        initListener();
        setupViews();
        // The presenters load their page's content in onDestroy, the one hook their contract has.
        if (presenter != null) presenter.onDestroy();
        return rootView;
    }

    public void initViews(View rootView) {
        headerView = rootView.findViewById(R.id.rl_title);
        titleView = rootView.findViewById(R.id.tv_title);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        noticeView = rootView.findViewById(R.id.tv_msg);
        nextButton = rootView.findViewById(R.id.btn_next);
        progressView = rootView.findViewById(R.id.progress_bar);
        backView = rootView.findViewById(R.id.iv_back);
        if (backView != null) backView.setOnClickListener(v -> goBack());
        if (headerView == null) headerView = new View(context);
    }

    @Override
    public void initListener() {
    }

    public void setupViews() {
        updateViews();
    }

    /** Sets the page's texts; setupViews runs it once the views are bound. */
    public void updateViews() {
    }

    public int getPageId() {
        return 0;
    }

    /** Back is consumed, and nothing happens, on a page that does not allow it. */
    public boolean onBackPressed() {
        return !isBackAllowed();
    }

    public boolean isBackAllowed() {
        return true;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    @Override
    public boolean isAlive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    /** The open-cloud choice of this flow; the flow's messenger holds it. */
    public boolean isOpenCloud() {
        return getMessenger().isOpenCloud();
    }

    public void setOpenCloud(boolean openCloud) {
        getMessenger().setOpenCloud(openCloud);
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger != null ? messenger : getLoginActivity().getMessenger();
    }

    @Override
    public AbsLoginBaseActivity getLoginActivity() {
        return (AbsLoginBaseActivity) getActivity();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) titleView.setText(title);
    }

    @Override
    public void setTitleText(String title) {
        setTitle(title);
    }

    @Override
    public void setTitleResId(int titleResId) {
        setTitle(getString(titleResId));
    }

    @Override
    public void setHintText(CharSequence messageFirst) {
        if (subTitleView != null) subTitleView.setText(messageFirst);
    }

    @Override
    public void setSubtitle(String content) {
        setHintText(content);
    }

    @Override
    public void setTitleBarColor(int color) {
        headerView.setBackgroundColor(color);
    }

    @Override
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public boolean isTitleShown() {
        return headerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isTitleVisible() {
        return isTitleShown();
    }

    @Override
    public boolean isKeyboardShown() {
        return false;
    }

    @Override
    public void setLeftVisible(boolean visible) {
    }

    @Override
    public void setLeftText(String leftText) {
    }

    @Override
    public void setLeftIconRes(int resId) {
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        if (backView != null) backView.setOnClickListener(listener);
    }

    @Override
    public void setBackIconRes(int resId) {
    }

    @Override
    public void setBackVisible(boolean isVisible) {
        if (backView != null) backView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightVisible(boolean visible) {
    }

    @Override
    public void setRightIconRes(int resId) {
    }

    @Override
    public void setRightText(String rightText) {
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
    }

    @Override
    public void hideTitleBar() {
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void goBack() {
        if (closeable && getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (nextButton != null) nextButton.setEnabled(enabled);
    }

    @Override
    public boolean isButtonEnabled() {
        return nextButton != null && nextButton.isEnabled();
    }

    @Override
    public void setButtonText(String text) {
        if (nextButton != null) nextButton.setText(text);
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void setSecondaryText(String message) {
        setHintText(message);
    }

    @Override
    public void setMessage3(CharSequence errorMsg) {
        if (noticeView != null) noticeView.setText(errorMsg);
    }

    @Override
    public void setNoticeResId(int noticeResId) {
        if (noticeResId == -1) {
            getLoginActivity().onFlowFinish();
        } else {
            setNoticeText(noticeResId == 0 ? null : getString(noticeResId));
        }
    }

    @Override
    public void setNoticeText(String noticeText) {
        if (noticeView != null) {
            noticeView.setText(noticeText);
            noticeView.setVisibility(TextUtils.isEmpty(noticeText) ? View.GONE : View.VISIBLE);
        } else if (!TextUtils.isEmpty(noticeText)) {
            Toast.makeText(context, noticeText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishWithResult(int resultCode) {
        getLoginActivity().finishWithResult(resultCode);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (progressView != null) progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorToast(int resId) {
        showToast(resId);
    }

    /** Without its content the page cannot go on: its main button is disabled. */
    @Override
    public void showErrorPage(int type) {
        setButtonEnabled(false);
    }

    @Override
    public void showDialog(String title, String message, String btnText, View.OnClickListener listener) {
        BaseViewUtil.showAlertDialog(getActivity(), title, message, btnText, null, listener, null);
    }

    @Override
    public void showAlert(String title, String message, String btnText, View.OnClickListener listener, AlertController.IconType iconType) {
        BaseViewUtil.showAlertDialogWithIcon(getActivity(), title, message, btnText, null, listener, null, iconType);
    }

    @Override
    public void showThreeButtonDialog(FragmentActivity activity, String title, String content, String btn1Txt, String btn2Txt, String btn3Txt,
                                      View.OnClickListener clickListener1, View.OnClickListener clickListener2, View.OnClickListener clickListener3) {
        setNoticeText(title);
        BaseViewUtil.showThreeButtonDialog(activity, title, content, buttonOf(btn1Txt, clickListener1),
                buttonOf(btn2Txt, clickListener2), buttonOf(btn3Txt, clickListener3));
    }

    /** A dialog button that closes the dialog, then runs the listener (if any); without a text it is left out. */
    private static ButtonSpec buttonOf(String text, View.OnClickListener listener) {
        return new ButtonSpec(text, (dialog, v) -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    @Override
    public void showBottomDialog(FragmentActivity activity, String title, String content, ButtonSpec btn1, ButtonSpec btn2, ButtonSpec btn3) {
        BaseViewUtil.showThreeButtonDialog(activity, title, content, btn1, btn2, btn3);
    }

    @Override
    public void showTwoButtonDialog(String title, String message, String btnText, String emailStr,
                                    View.OnClickListener btnListener, View.OnClickListener emailListener) {
        BaseViewUtil.showAlertDialog(getActivity(), title, message, btnText, emailStr, btnListener, emailListener);
    }

    /** Asks before going on: each button closes the dialog, then runs its listener (if any). */
    public void showConfirmDialog(String title, String message, String positiveText, String negativeText,
                                  View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveListener != null) positiveListener.onClick(getView());
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (negativeListener != null) negativeListener.onClick(getView());
                })
                .show();
    }
}
