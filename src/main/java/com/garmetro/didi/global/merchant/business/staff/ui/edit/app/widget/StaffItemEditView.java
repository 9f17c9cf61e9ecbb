/*
 * A form row that pairs a title and optional star with an EditText and a divider. It mirrors every
 * text change into a BehaviorProcessor so callers can read the current text with getValue or
 * subscribe with getObservable. init inflates the layout, binds the views and attaches the
 * TextWatcher. Each constructor calls init, so the setters can rely on those fields being set.
 * Text set from code through setText also passes through the watcher, so the processor tracks both
 * user input and programmatic changes.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

public class StaffItemEditView extends FrameLayout {

    public TextView mStarSymbolView;
    public TextView mTitleView;
    public EditText mEditText;
    public View mDividerView;

    /**
     * Holds the latest text and is fed only by the TextWatcher in init. It starts as "" so
     * getValue is non-null before any edit.
     */
    public BehaviorProcessor<String> valueProcessor = BehaviorProcessor.createDefault("");

    public StaffItemEditView(Context context) {
        super(context);
        init(context);
    }

    public StaffItemEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaffItemEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setStarVisible(boolean visible) {
        mStarSymbolView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public Flowable<String> getObservable() {
        return valueProcessor.hide();
    }

    public String getValue() {
        return valueProcessor.getValue();
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_staff_widget_staff_edit_app, this, true);
        mStarSymbolView = findViewById(R.id.merchant_tv_star_symbol);
        mTitleView = findViewById(R.id.merchant_tv_title);
        mEditText = findViewById(R.id.merchant_et_edit);
        // Only afterTextChanged does work. It runs once per completed change, after the Editable
        // holds the new text.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converting to String copies the current contents, so later edits to the Editable
                // do not change values already emitted.
                valueProcessor.onNext(s.toString());
            }
        });
        mDividerView = findViewById(R.id.merchant_view_divider);
    }

    public void setEnable(boolean enabled) {
        // Disabling the EditText blocks user input but not setText, so the value can still change
        // from code while disabled.
        mEditText.setEnabled(enabled);
        ViewUtils.setTextColorRes(mEditText, enabled ? com.didi.global.merchant.R.color.merchant_color_666666
                : com.didi.global.merchant.R.color.merchant_color_999999);
    }

    public void setDividerVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, unlike GONE, so the row height stays the same when
        // the divider is hidden.
        mDividerView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        // This fires the TextWatcher, so the new text is also emitted to valueProcessor.
        mEditText.setText(text);
    }

    public void setInputType(int inputType) {
        // The input type is applied to the EditText as given, with no check that it is a valid
        // type value.
        mEditText.setInputType(inputType);
    }
}
