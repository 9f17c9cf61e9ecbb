package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didiglobal.privacy.privacy.R;

/**
 * The disclosure dialog of one privacy type: agreeing or refusing is saved locally, reported
 * through reportResult and passed to the callback.
 */
public abstract class PrivacyDisclosureBaseDialog extends DialogFragment {

    public interface Callback {
        void onPositiveResult(PositiveResultReason reason);

        void onNegativeResult();
    }

    /**
     * What the dialog discloses and whom it answers.
     */
    public static class DisclosureInfo {
        public final PrivacyType privacyType;
        public final Callback callback;
        public final AfterSalesInfoEntity uploadParam;
        public final boolean nightMode;

        public DisclosureInfo(PrivacyType privacyType, Callback callback,
                              AfterSalesInfoEntity uploadParam, boolean nightMode) {
            this.privacyType = privacyType;
            this.callback = callback;
            this.uploadParam = uploadParam;
            this.nightMode = nightMode;
        }
    }

    public DisclosureInfo payInfo;
    public View contentView;
    public TextView titleView;
    public TextView descView;
    public TextView positiveButton;
    public TextView negativeButton;
    public View scrollView;
    public boolean animationPending = true;

    public abstract void reportResult(Context context, AfterSalesInfoEntity entity);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DisclosureConfig config = AudioController.getConfig();
        View view = inflater.inflate(config.getLayoutId(), container, false);
        contentView = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        descView = view.findViewById(R.id.desc);
        scrollView = view.findViewById(R.id.scroll_view);
        positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setBackgroundResource(config.getPositiveBgRes());
        positiveButton.setTextColor(config.getPositiveTextColor());
        positiveButton.setText(config.getPositiveText(getContext()));
        negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setBackgroundResource(config.getNegativeBgRes());
        negativeButton.setTextColor(config.getNegativeTextColor());
        negativeButton.setText(config.getNegativeText(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (payInfo == null) {
            dismiss();
            return;
        }
        descView.setText(payInfo.privacyType.getDescription());
        positiveButton.setOnClickListener(v -> answer(true));
        negativeButton.setOnClickListener(v -> answer(false));
    }

    private void answer(boolean agreed) {
        if (payInfo.callback != null) {
            if (agreed) {
                payInfo.callback.onPositiveResult(PositiveResultReason.USER_CLICK_AGREE_BTN);
            } else {
                payInfo.callback.onNegativeResult();
            }
        }
        dismiss();
        DisclosureSpUtils.saveDisclosureResult(getActivity(), payInfo.privacyType, agreed);
        payInfo.uploadParam.setTime(System.currentTimeMillis() / 1000).setResult(agreed ? 1 : 2);
        reportResult(getActivity(), payInfo.uploadParam);
    }
}
