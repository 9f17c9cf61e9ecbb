/*
 * Driver-side disclosure dialog for one privacy type whose result is uploaded. onCreateView
 * inflates the config's layout and initViews binds the views and applies the config's button
 * styles. onViewCreated then fills the text and icon from payInfo.privacyType, wires both buttons,
 * slides the content up from below and applies dark colors in night mode. Each button notifies the
 * optional callback, dismisses the dialog, stores the choice locally and reports the upload entity
 * with a result code and a timestamp in seconds.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.privacy.privacy.R;

/**
 * 司机端隐私披露弹窗
 */
public class PrivacyDisclosureDriverDialog extends PrivacyDisclosureBaseDialog {

    /**
     * View references are assigned in initViews and stay null until onCreateView has run.
     */
    public TextView permissionName;
    public ImageView permissionIcon;
    public View permissionInfo;
    public View buttonPanel;
    /**
     * Dark button backgrounds copied from the config, where -1 means not configured.
     */
    public int positiveDarkBg;
    public int negativeDarkBg;

    /**
     * final, so subclasses cannot change the binding; every lookup expects the layout from
     * getLayoutId to contain views with these ids, otherwise the button setters below would hit
     * null.
     */
    public final void initViews(View view, DisclosureConfig config) {
        this.contentView = view.findViewById(R.id.content);
        this.titleView = view.findViewById(R.id.title);
        this.descView = view.findViewById(R.id.desc);
        this.permissionInfo = view.findViewById(R.id.permission_info);
        this.permissionIcon = view.findViewById(R.id.permission_icon);
        this.permissionName = view.findViewById(R.id.permission_name);
        this.buttonPanel = view.findViewById(R.id.btn_panel);

        positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setBackgroundResource(config.getPositiveBgRes());
        positiveButton.setTextColor(config.getPositiveTextColor());
        // The label comes from the config; with DefaultDisclosureConfig a null context gives an
        // empty label.
        positiveButton.setText(config.getPositiveText(getContext()));

        negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setBackgroundResource(config.getNegativeBgRes());
        negativeButton.setTextColor(config.getNegativeTextColor());
        negativeButton.setText(config.getNegativeText(getContext()));

        this.scrollView = view.findViewById(R.id.scroll_view);

        // These are only stored here; applyDarkTheme applies them later, and only in night mode.
        positiveDarkBg = config.getPositiveDarkBgRes();
        negativeDarkBg = config.getNegativeDarkBgRes();
    }

    @Override
    public void reportResult(Context context, AfterSalesInfoEntity entity) {
        UploadUtils.upload(context, entity);
    }

    /**
     * Overwrites the light styling set in initViews, so it has to run after initViews;
     * onViewCreated calls it as its last step.
     */
    public void applyDarkTheme() {
        titleView.setBackgroundResource(R.drawable.global_privacy_bg_disclosure_driver_dark);
        titleView.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_white));
        permissionInfo.setBackgroundColor(getContext().getResources().getColor(R.color.driver_color_common_bold_black));
        permissionIcon.setColorFilter(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        permissionName.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        descView.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        buttonPanel.setBackgroundColor(getContext().getResources().getColor(R.color.driver_color_common_bold_black));
        negativeButton.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));

        // change bg res
        if (positiveDarkBg != -1 && negativeDarkBg != -1) {
            negativeButton.setBackgroundResource(negativeDarkBg);
            positiveButton.setBackgroundResource(positiveDarkBg);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Clears the window's dim-behind flag so the screen behind the dialog is not darkened.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The config is read from AudioController's static getter and used right away for the
        // layout id, so it has to be set before the dialog is shown.
        DisclosureConfig config = AudioController.getConfig();
        View contentView = inflater.inflate(config.getLayoutId(), container, false);
        initViews(contentView, config);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no payInfo there is nothing to display, so the dialog closes before any text is
        // filled or any listener is set.
        if (payInfo == null) {
            dismiss();
            return;
        }

        // 设置标题
        titleView.setText(R.string.GDriver_popups_Privacy_Statement_trga);
        // 设置描述内容
        descView.setText(payInfo.privacyType.getDescription());
        // 设置权限名称
        permissionName.setText(payInfo.privacyType.getPermissionName());
        // 设置图标
        permissionIcon.setImageResource(payInfo.privacyType.getIconRes());

        // Agree path: the callback runs first with the agree-button reason, then the dialog is
        // dismissed, true is saved locally and the entity is reported.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payInfo.callback != null) {
                    payInfo.callback.onPositiveResult(PositiveResultReason.USER_CLICK_AGREE_BTN);
                }
                dismiss();
                DisclosureSpUtils.saveDisclosureResult(getActivity(), payInfo.privacyType, true);
                // Time is stored in seconds through integer division, for example 12345678 ms
                // becomes 12345; result code 1 marks agreement.
                payInfo.uploadParam.setTime(System.currentTimeMillis() / 1000).setResult(1);
                // In this dialog reportResult sends the entity to UploadUtils.upload, on top of
                // the local save above.
                reportResult(getActivity(), payInfo.uploadParam);
            }
        });
        // Decline path mirrors agree: onNegativeResult, dismiss, false saved locally and result
        // code 2 reported.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payInfo.callback != null) {
                    payInfo.callback.onNegativeResult();
                }
                dismiss();
                DisclosureSpUtils.saveDisclosureResult(getActivity(), payInfo.privacyType, false);
                payInfo.uploadParam.setTime(System.currentTimeMillis() / 1000).setResult(2);
                reportResult(getActivity(), payInfo.uploadParam);
            }
        });

        animationPending = false;
        // Posted so it runs after layout, when getMeasuredHeight returns the real height; called
        // directly in onViewCreated the height could still be 0.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int height = contentView.getMeasuredHeight();
                // Any running animation is cancelled before the start position is reset, so a
                // repeated run starts cleanly.
                contentView.animate().cancel();
                // The content starts one full height below its resting place; translating by
                // -height over 300 ms brings it back to 0, for example from 600 down to 0.
                contentView.setTranslationY(height);
                contentView.animate().withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility is switched on only when the slide starts, so the content
                        // does not appear before the animation begins.
                        contentView.setVisibility(View.VISIBLE);
                    }
                }).translationYBy(-height).setDuration(300).start();
            }
        });

        // The theme is decided per display by payInfo.nightMode, not by the config.
        if (payInfo.nightMode) {
            applyDarkTheme();
        }
    }
}
