/*
 * A form row that shows a title and optional star above a Spinner of choices. init inflates the
 * layout and binds the title, star and spinner, and every constructor calls it. Callers supply the
 * adapter, the selection listener and the initial position directly. The widget adds no selection
 * logic of its own and forwards each call straight to the Spinner.
 */
package com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.R;

import io.reactivex.processors.BehaviorProcessor;

/**
 * TextView作为Title  Spinner作为选项
 */
public class StaffSpinnerView extends FrameLayout {

    public TextView mStarSymbolView;
    public TextView mTitleView;
    public Spinner spinner;

    public BehaviorProcessor<String> valueProcessor = BehaviorProcessor.createDefault("");

    public StaffSpinnerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StaffSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StaffSpinnerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This is final because constructors call it. Inflating with attachToRoot true lets
     * findViewById find the spinner and labels in the inflated layout.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_staff_widget_staff_menu_app, this, true);
        mStarSymbolView = findViewById(R.id.merchant_tv_star_symbol);
        mTitleView = findViewById(R.id.merchant_tv_title);
        spinner = findViewById(R.id.merchant_spn_spinner);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setEnable(boolean enabled) {
        // This only toggles whether the Spinner accepts user interaction. The adapter and the
        // current selection are kept.
        spinner.setEnabled(enabled);
    }

    public void setSelectListener(AdapterView.OnItemSelectedListener listener) {
        // A null listener is ignored rather than clearing the old one, so a listener once set
        // cannot be removed through this method.
        if (listener != null)
            spinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        // The position indexes into the adapter given to setAdapter, so the adapter has to be set
        // first for the position to mean anything.
        spinner.setSelection(position);
    }

    public void setStarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the star's space, so the title does not shift when the
        // star is hidden.
        mStarSymbolView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }
}
