/*
 * A text input with a live character counter. The counter is formatted from a string resource,
 * starts at 0 and is updated on every text change. After each change, the trimmed text is passed
 * to the callback if one has been set; changes made before that are not reported.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmetro.didi.global.merchant.R;

public class OrderAfterSaleInputView extends ConstraintLayout {
    public EditText inputView;
    public TextView countView;

    public CallBack inputCallBack;

    public interface CallBack {
        void inputMonitor(String s);
    }

    public OrderAfterSaleInputView(Context context) {
        this(context, null);
    }

    public OrderAfterSaleInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderAfterSaleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.merchant_layout_order_after_sale_input, this);
        inputView = findViewById(R.id.merchant_et_input);
        countView = findViewById(R.id.merchant_tv_input_num);
        // Initial counter value, before any text is entered.
        countView.setText(
                String.format(getContext().getString(R.string.merchant_after_sale_input_num), 0));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed length, while the callback gets trimmed text. For "  ok ",
                // the counter shows 5 and the callback receives "ok".
                countView.setText(
                        String.format(getContext().getString(R.string.merchant_after_sale_input_num),
                                s.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The callback is read on each change, so it can be set at any time after
                // construction.
                if (inputCallBack != null) {
                    inputCallBack.inputMonitor(getInputStr());
                }
            }
        });
    }

    /**
     * Strips leading and trailing whitespace. Returns an empty string when the editor has no text
     * object.
     */
    public String getInputStr() {
        if (inputView.getText() == null) {
            return "";
        }
        return inputView.getText().toString().trim();
    }

    public void setInputCallBack(CallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }
}
