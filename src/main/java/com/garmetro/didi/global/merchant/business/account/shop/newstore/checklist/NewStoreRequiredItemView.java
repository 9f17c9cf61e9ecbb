/*
 * A custom row for one required task that shows a title, a progress bar with current and total
 * numbers, and a completion mark. setData sets the maximum first and then the current value,
 * because setCurrent compares against the bar's stored maximum. Once the current value reaches the
 * maximum, the numbers are hidden, the mark is shown and the bar is filled.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity;

/**
 * 新店扶持 - 新店任务列表页 必要item, 包含进度条
 */
public class NewStoreRequiredItemView extends FrameLayout {

    public Context context;

    public RFIconView iconView;
    public TextView titleView;
    public ProgressBar progressBar;
    public TextView currentView;
    public TextView totalView;
    public AppCompatImageView completeView;
    public ConstraintLayout numbersContainer;

    public NewStoreRequiredItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewStoreRequiredItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewStoreRequiredItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView because inflate and setIcon use this context.
        this.context = context;
        initView();
    }

    public final void initView() {
        // Inflates into this view itself, so the findViewById calls below find the row's own
        // children.
        inflate(context, R.layout.merchant_layout_new_store_required_item, this);

        iconView = this.findViewById(R.id.merchant_custom_rfiv_new_store_checklist_icon);
        titleView = this.findViewById(R.id.merchant_iv_new_store_checklist_title);
        progressBar = this.findViewById(R.id.merchant_iv_new_store_checklist_progress);
        numbersContainer = this.findViewById(R.id.merchant_iv_new_store_checklist_numbers);
        currentView = this.findViewById(R.id.merchant_tv_new_store_checklist_current);
        totalView = this.findViewById(R.id.merchant_tv_new_store_checklist_total);
        completeView = this.findViewById(R.id.merchant_iv_new_store_checklist_complete);

        // Uses the bar's default maximum of 100 at this point, so 0 counts as unfinished: numbers
        // are shown and the mark is hidden.
        setCurrent(0);
    }

    // 设置icon
    public void setIcon(@StringRes int textRes) {
        iconView.setText(context.getString(textRes));
    }

    public void setData(NewShopCheckListEntity.NewShopRequiredTask requiredTask) {
        setTitle(requiredTask.mText);
        // Must precede setCurrent. For example, with required 5 and current 5, setting max first
        // marks the row complete; in the reverse order 5 would be compared with the old maximum.
        setMax(requiredTask.mRequiredNum);
        setCurrent(requiredTask.mCurrentNum);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setMax(int max) {
        progressBar.setMax(max);
        // The total label and the bar's maximum always come from this one value.
        totalView.setText(String.valueOf(max));
    }

    private void setCurrent(int current) {
        // The label gets the raw value before any clamping, so a value above the maximum is shown
        // as given.
        currentView.setText(String.valueOf(current));

        int max = progressBar.getMax();
        // Reaching or passing the maximum counts as done. With max 7, a current of 7 or 9 both
        // mark complete; with max 0, any non-negative current is complete.
        if (current >= max) {
            // 完成
            completeView.setVisibility(VISIBLE);
            // On completion the number pair is replaced by the mark rather than shown alongside
            // it.
            numbersContainer.setVisibility(GONE);
            // 显示完成的场合, 将当前progress也设置为最大值
            current = max;
        } else {
            // 未完成
            completeView.setVisibility(GONE);
            numbersContainer.setVisibility(VISIBLE);
        }

        // The bar receives the clamped value. For max 7 and current 9 it is set to 7, so it never
        // shows more than full.
        progressBar.setProgress(current);
    }
}
