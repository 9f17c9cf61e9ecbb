package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A phone number input: the calling code, which opens its list when tapped, and the number.
 */
public class PhoneNumInputView extends LinearLayout {

    private final TextView callingCodeView;
    private final EditText phoneNumView;
    private Function1<String, Unit> onPhoneNumChanged;

    public PhoneNumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        callingCodeView = new TextView(context);
        // a finger's room (48dp each way), the code centred in it
        int room = Math.round(48 * getResources().getDisplayMetrics().density);
        callingCodeView.setMinWidth(room);
        callingCodeView.setMinHeight(room);
        callingCodeView.setGravity(Gravity.CENTER);
        phoneNumView = new EditText(context);
        phoneNumView.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(callingCodeView);
        addView(phoneNumView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        phoneNumView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onPhoneNumChanged != null) {
                    onPhoneNumChanged.invoke(s.toString());
                }
            }
        });
    }

    public String getCallingCode() {
        return callingCodeView.getText().toString();
    }

    public void setCallingCode(String callingCode) {
        callingCodeView.setText(callingCode);
    }

    public String getPhoneNum() {
        return phoneNumView.getText().toString();
    }

    public void setPhoneNum(String phoneNum) {
        phoneNumView.setText(phoneNum);
    }

    public void setOnCallingCodeClick(Function0<Unit> onClick) {
        callingCodeView.setOnClickListener(v -> onClick.invoke());
    }

    public void setOnPhoneNumChanged(Function1<String, Unit> onChanged) {
        this.onPhoneNumChanged = onChanged;
    }
}
