/*
 * A numeric field with a unit label drawn over its right end, showing either minutes or the
 * currency symbol of the current shop. applyUnitInputRules sets the input type and length limit
 * for the unit, and for currency it also loads maxValue. A text watcher tidies every edit in a
 * fixed order. It puts a zero before a leading point, drops a leading zero before a digit, and
 * trims to two decimals. It then caps the value at maxValue and reports the result to the
 * listener. setCurUnit reapplies the rules and relabels the unit; it touches unitLabel, so it only
 * works after init().
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AmountUtils;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import com.didi.app.nova.support.util.ViewUtils;

/**
 * Edit Text With Unit Button
 *
 */
@SuppressLint("ModifierOrder")
public class EditTextWithUnitButton extends FrameLayout {
    public EditText editText;
    public TextView unitLabel;

    //当前单位
    public int curUnit = UNIT_CURRENCY;
    /**
     * Any other value passed to setCurUnit gets no input rules and is labeled with the currency
     * symbol.
     */
    public static final int UNIT_MINUTES = 1;
    public static final int UNIT_CURRENCY = 2;

    /**
     * Optional; the watcher checks for null before each call.
     */
    public FuncUtils.FuncVoid1<CharSequence> textChangeListener;

    public EditTextWithUnitButton(Context context) {
        super(context);
        init();
    }

    public EditTextWithUnitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithUnitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

        editText = new EditText(getContext());
        ViewUtils.setTextSizeRes(editText, com.didi.global.merchant.R.dimen.merchant_font_28px);
        // Rules are applied before the watcher is added and before unitLabel exists; with the
        // default currency unit this is where maxValue is first set.
        applyUnitInputRules();
        addUnitTextWatcher();
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(editText, layoutParams);


        unitLabel = new TextView(getContext());
        unitLabel.setText(getUnit());
        ViewUtils.setTextSizeRes(unitLabel, com.didi.global.merchant.R.dimen.merchant_font_28px);
        ViewUtils.setTextColorRes(unitLabel, com.didi.global.merchant.R.color.merchant_color_333333);
        LayoutParams unitLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // End gravity places the label over the right side of the full-width field rather than
        // beside it.
        unitLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        addView(unitLabel, unitLayoutParams);
    }


    /**
     * Set cur unit
     *
     * @param unit
     */
    public void setCurUnit(int unit) {
        curUnit = unit;
        // Switching to minutes leaves maxValue at whatever the currency branch last set, and the
        // watcher keeps comparing against it.
        applyUnitInputRules();
        unitLabel.setText(getUnit());
    }


    /**
     * @param hint
     */
    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }


    /**
     * Set Text
     *
     * @param text
     */
    public void setText(CharSequence text) {
        editText.setText(text);
    }


    /**
     * Set TextChange Listener
     *
     * @param listener
     **/
    public void setTextChangeListener(FuncUtils.FuncVoid1<CharSequence> listener) {
        this.textChangeListener = listener;
    }

    public final void addUnitTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks work on the trimmed text, while edits are made on the untrimmed Editable.
                String curInputContent = s.toString().trim();

                // A leading point gets a zero in front, e.g. ".5" becomes "0.5". A lone "." is
                // left alone.
                // Each edit to s runs this watcher again on the new text, so the pass returns
                // rather than apply the checks below with offsets from the old text.
                if (curInputContent.startsWith(".") && curInputContent.length() > 1) {
                    s.insert(0, "0");
                    return;
                } else if (curInputContent.startsWith("0") && curInputContent.length() > 1) {
                    if (!".".equals(curInputContent.substring(1, 2))) {
                        s.delete(0, 1);
                        return;
                    }
                }

                // For example, "1.234" has its point at 1 and length 5, so 5 - 1 = 4 > 3 and index
                // 4 is removed, giving "1.23"; each pass removes one character and retriggers the
                // watcher.
                int pointIndex = curInputContent.indexOf(".");
                if (pointIndex >= 0 && curInputContent.length() - pointIndex > 3) {
                    s.delete(pointIndex + 3, pointIndex + 4);
                }

                // Empty text and a lone point are skipped because neither is a number to compare;
                // the comparison works at two decimal places.
                if (!TextUtils.isEmpty(curInputContent)
                        && !".".equals(curInputContent)
                        && AmountUtils.compare(curInputContent, maxValue, 2) > 0) {

                    // With a maximum of 500, for example, typing "600" replaces the text with
                    // "500", puts the cursor at the end and reports "500".
                    curInputContent = maxValue;
                    editText.setText(curInputContent);
                    editText.setSelection(curInputContent.length());

                    if (textChangeListener != null) {
                        textChangeListener.apply(curInputContent);
                    }
                } else {
                    if (textChangeListener != null) {
                        // Reports the live Editable, untrimmed, rather than the trimmed copy used
                        // for the checks.
                        textChangeListener.apply(s);
                    }
                }

            }

        });
    }

    /**
     * Units other than minutes, known or not, fall back to the currency symbol.
     */
    private String getUnit() {
        if (curUnit == UNIT_MINUTES) {
            return getResources().getString(R.string.merchant_common_time_minutes);
        } else if (curUnit == UNIT_CURRENCY) {
            return LocalizationUtils.CurrencyUtils.getCurrencySymbol(getCurrency());
        }

        return LocalizationUtils.CurrencyUtils.getCurrencySymbol(getCurrency());
    }

    public final void applyUnitInputRules() {
        if (curUnit == UNIT_MINUTES) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Whole numbers only, at most three digits, so values run up to 999.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        } else if (curUnit == UNIT_CURRENCY) {
            // The seven-character limit counts a decimal point and the decimals too; the input
            // type and maximum come from the currency settings.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            editText.setInputType(LocalizationUtils.CurrencyUtils.getInputType());
            maxValue = LocalizationUtils.CurrencyUtils.getMaxValue();
        }
    }

    private String getCurrency() {
        // With no current shop, the ISO code "MXN" is used for the symbol.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();

        if (shop != null) {
            return shop.currency;
        }

        return "MXN";
    }

    /**
     * Null until the currency branch of applyUnitInputRules runs, which happens in init() for the
     * default unit.
     */
    public String maxValue;

}
