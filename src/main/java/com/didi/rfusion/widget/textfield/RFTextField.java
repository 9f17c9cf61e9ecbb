package com.didi.rfusion.widget.textfield;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFEditText;
import com.didi.rfusion.widget.RFTextView;

/**
 * 输入框：标题（hint）、输入区与后缀、错误提示
 */
public class RFTextField extends LinearLayout {

    public RFTextView hintView;
    public RFEditText editText;
    public RFTextView suffixView;
    public RFTextView errorView;
    @Nullable
    public RFTextView counterView;
    public int counterMaxLength;

    public RFTextField(@NonNull Context context) {
        this(context, null);
    }

    public RFTextField(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFTextField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        hintView = new RFTextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        hintView.setTextColor(ResourceUtils.getColor(context, R.color.rf_color_v2_grey1_3_a60));
        hintView.setVisibility(GONE);
        addView(hintView);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        editText = new RFEditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        suffixView = new RFTextView(context);
        suffixView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        suffixView.setVisibility(GONE);
        inputRow.addView(suffixView);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        errorView = new RFTextView(context);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        errorView.setTextColor(0xFFFF4060);
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    /**
     * Shows "length/max" under the input; values less than or equal to 0 hide the counter.
     */
    public void setCounterMaxLength(int maxLength) {
        counterMaxLength = maxLength;
        if (counterView == null) {
            counterView = new RFTextView(getContext());
            counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            counterView.setGravity(Gravity.END);
            addView(counterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            editText.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    updateCounter();
                }
            });
        }
        updateCounter();
    }

    private void updateCounter() {
        if (counterView == null) {
            return;
        }
        counterView.setVisibility(counterMaxLength > 0 ? VISIBLE : GONE);
        CharSequence text = editText.getText();
        counterView.setText((text == null ? 0 : text.length()) + "/" + counterMaxLength);
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(@Nullable CharSequence text) {
        editText.setText(text);
    }

    public CharSequence getHint() {
        return hintView.getText();
    }

    /**
     * The title above the input.
     */
    public void setHint(@Nullable CharSequence hint) {
        hintView.setText(hint);
        hintView.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }

    /**
     * The text shown inside the empty input.
     */
    public void setPlaceholderText(@Nullable CharSequence placeholder) {
        editText.setHint(placeholder);
    }

    public CharSequence getSuffixText() {
        return suffixView.getText();
    }

    public void setSuffixText(@Nullable CharSequence suffix) {
        suffixView.setText(suffix);
        suffixView.setVisibility(TextUtils.isEmpty(suffix) ? GONE : VISIBLE);
    }

    @Nullable
    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    /**
     * An empty or null error clears it.
     */
    public void setError(@Nullable CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }
}
