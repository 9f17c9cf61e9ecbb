/*
 * A counter control laid out as subtract button, count label, add button. Each enabled click moves
 * the quantity field by one and reports the new value to the optional controller. It then calls
 * updateState, which redraws the label and asks the controller which buttons stay enabled. The bar
 * sets no range itself: without a controller both buttons stay enabled, so limits such as a floor
 * at zero come only from isEnableAdd and isEnableSubtract.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.R;

import app.util3.DensityUtils;

public class QuantityOperateBarApp extends LinearLayout {

    public Button addButton;
    public Button subtractButton;
    public TextView quantityText;
    /**
     * Current count, 0 until setQuantity runs; no bounds are checked here.
     */
    public int quantity;

    /**
     * May be null; updateState then treats both directions as allowed.
     */
    public QuantityOperateBarController controller;

    public interface QuantityOperateBarController {
        /**
         * 商品商品数量改变时的回调
         * @param quantity 改变后的数量
         */
        void onQuantityChange(int quantity);

        /**
         * 当前是否能增加一个商品
         * @return true:可以，false：不可以
         */
        boolean isEnableAdd();

        /**
         * 当前是否能减少一个商品
         * @return true:可以，false：不可以
         */
        boolean isEnableSubtract();
    }

    public QuantityOperateBarApp(Context context) {
        super(context);
        init(context, null);
    }

    public QuantityOperateBarApp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuantityOperateBarApp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 更新布局的按钮状态，是否可以点击，商品数量
     */
    public final void updateState() {
        // Both buttons are re-queried on every call, so the controller must answer from state that
        // already includes the latest count.
        quantityText.setText(String.valueOf(quantity));
        addButton.setEnabled(controller == null || controller.isEnableAdd());
        subtractButton.setEnabled(controller == null || controller.isEnableSubtract());
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        int textColor = getContext().getResources().getColor(R.color.merchant_color_333333);
        int buttonWidth = DensityUtils.dpToPx(context, 22f);
        int buttonMargin = DensityUtils.dpToPx(context, 10f);
        int quantityMinWidth = 0;
        // Default 14sp converted to pixels, e.g. 28px when the scaled density is 2, so it matches
        // the pixel value getDimension returns for the attribute.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,
                context.getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.garmetro.didi.global.merchant.R.styleable.QuantityOperateBarApp);
            // Attributes are read by index into the styleable array, so these indices must follow
            // the attribute order declared for QuantityOperateBarApp.
            textSize = typedArray.getDimension(3, textSize);
            buttonWidth = (int) typedArray.getDimension(0, buttonWidth);
            textColor = typedArray.getColor(1, textColor);
            buttonMargin = (int) typedArray.getDimension(4, buttonMargin);
            quantityMinWidth = (int) typedArray.getDimension(2, 0);
            typedArray.recycle();
        }

        addButton = new Button(context);
        subtractButton = new Button(context);
        quantityText = new TextView(context);
        LayoutParams addButtonParams = new LayoutParams(buttonWidth, buttonWidth);
        addButtonParams.leftMargin = buttonMargin;
        addButton.setLayoutParams(addButtonParams);
        LayoutParams subtractButtonParams = new LayoutParams(buttonWidth, buttonWidth);
        subtractButtonParams.rightMargin = buttonMargin;
        subtractButton.setLayoutParams(subtractButtonParams);
        quantityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        quantityText.setMinWidth(quantityMinWidth);
        quantityText.setTextColor(textColor);
        quantityText.setGravity(Gravity.CENTER);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(subtractButton);
        addView(quantityText);
        addView(addButton);
        addButton.setBackgroundResource(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_common_add_app);
        subtractButton.setBackgroundResource(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_common_subtract_app);
        // Runs once here so the label shows the initial count; no controller is set yet, so both
        // buttons start enabled.
        updateState();

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks delivered while disabled, such as a programmatic
                // performClick.
                if (addButton.isEnabled()) {
                    // The count changes before the callback, so the controller sees the new value:
                    // 3 becomes 4, and onQuantityChange(4) runs before updateState.
                    quantity++;
                    if (controller != null) {
                        controller.onQuantityChange(quantity);
                    }
                    updateState();
                }
            }
        });
        subtractButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subtractButton.isEnabled()) {
                    quantity--;
                    if (controller != null) {
                        controller.onQuantityChange(quantity);
                    }
                    updateState();
                }
            }
        });
    }

    /**
     * 设置商品数量，并更新状态
     * @param quantity 要更新的商品数量
     */
    public void setQuantity(int quantity) {
        // No callback fires here; only clicks report to onQuantityChange.
        this.quantity = quantity;
        updateState();
    }

    /**
     * 设置“数量操控条”的控制器
     *
     * @param controller 控制器
     */
    public void setQuantityOperateBarController(@NonNull QuantityOperateBarController controller) {
        // Only stores the controller; the buttons keep their current enabled state until the next
        // setQuantity or click calls updateState.
        this.controller = controller;
    }
}
