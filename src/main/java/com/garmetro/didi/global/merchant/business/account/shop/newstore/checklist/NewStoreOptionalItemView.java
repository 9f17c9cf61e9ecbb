/*
 * A custom row for the optional activity task that inflates its own layout into itself and caches
 * its child views. The caller sets the icon from a string resource through setIcon, and setData
 * fills the title, message and completion mark from a NewShopOptionalTask. The completion mark
 * starts hidden until setData reports status 1.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity;

/**
 * 新店扶持 - 新店任务列表页 参与活动的可选item
 */
public class NewStoreOptionalItemView extends FrameLayout {

    public Context context;

    public RFIconView iconView;
    public TextView titleView;
    public TextView msgView;
    public AppCompatImageView completeView;

    public NewStoreOptionalItemView(@NonNull Context context) {
        // All constructors chain to the three-argument form, so initView runs once whichever one
        // the framework or code uses.
        this(context, null);
    }

    public NewStoreOptionalItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewStoreOptionalItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView because inflate and setIcon both use this context.
        this.context = context;
        initView();
    }

    public final void initView() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the lookups below search within it.
        inflate(context, R.layout.merchant_layout_new_store_optional_item, this);

        iconView = this.findViewById(R.id.merchant_custom_rfiv_new_store_optional_active_icon);
        titleView = this.findViewById(R.id.merchant_tv_new_store_optional_active_title);
        msgView = this.findViewById(R.id.merchant_tv_new_store_optional_active_msg);
        completeView = this.findViewById(R.id.merchant_iv_new_store_optional_active_complete);

        // Starts unfinished, so a row that never receives data shows no completion mark.
        setCompleteState(false);
    }

    // 设置icon
    public void setIcon(@StringRes int textRes) {
        iconView.setText(context.getString(textRes));
    }

    public void setData(NewShopCheckListEntity.NewShopOptionalTask optionalTask) {
        // A null task throws here; in the check-list page that exception is caught by bindData.
        setTitle(optionalTask.mText1);
        setMsg(optionalTask.mText2);

        // 等于1就是已完成, 否则未完成
        setCompleteState(optionalTask.mStatus == 1);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    private void setMsg(String msg) {
        msgView.setText(msg);
    }

    private void setCompleteState(boolean isComplete) {
        // GONE also removes the mark from layout, so an unfinished row takes no space for it.
        completeView.setVisibility(isComplete ? VISIBLE : GONE);
    }
}
