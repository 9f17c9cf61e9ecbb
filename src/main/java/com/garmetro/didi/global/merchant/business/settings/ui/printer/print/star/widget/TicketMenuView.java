/*
 * Renders an order's items as indented rows for a printed ticket. setData flattens the nested menu
 * into a list of entries, each tagged with a depth. It then adds one child per entry: level 0 at
 * the left edge, with levels 1 and 2 indented further. createItemView turns each entry into either
 * a plain text line or a TicketMenuItemView.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.global.merchant.R;
import com.didi.go_design.utils.GOFontUtils;
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper;
import com.garmetro.didi.global.merchant.business.order.util.OrderMenuUtil;

import util.CollectionUtils;

import java.util.List;

import app.print.entity.OrderItem;
import ticket.TicketTextView;

public class TicketMenuView extends LinearLayout {

    public TicketMenuView(Context context) {
        this(context, null);
    }

    public TicketMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        setOrientation(VERTICAL);

    }

    public void setData(List<OrderItem> menuList){
        // Clearing first makes setData a full replacement; a null or empty list leaves the view
        // empty.
        removeAllViews();

        if (CollectionUtils.isEmpty(menuList)) {
            return;
        }
        List<OrderMenuWrapper<OrderItem>> orderMenuWrappers = OrderMenuUtil.INSTANCE.flattenMenu(menuList);

        // Each level shares one params object across all its rows. Only the left margin differs: 0
        // for level 0, px_60 for level 1 and px_120 for level 2.
        LayoutParams level0LayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams level1LayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        level1LayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.merchant_ticket_px_60);
        LayoutParams level2LayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        level2LayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.merchant_ticket_px_120);

        for (int i = 0; i < orderMenuWrappers.size(); i++) {
            OrderMenuWrapper<OrderItem> orderMenuWrapper = orderMenuWrappers.get(i);
            // remark is shown on the last item and on every top-level item
            boolean hasLine = i == orderMenuWrappers.size() - 1 || orderMenuWrapper.getLevel() == 0;

            // Levels other than 0, 1 and 2 have no case, so they add no row.
            switch (orderMenuWrapper.getLevel()) {
                case 0:
                    // Level 0 uses normal size, which createMenuItemView also makes bold. Level 1
                    // is compact and bold, and level 2 is compact with regular weight.
                    addView(createItemView(TicketMenuItemView.STYLE_NORMAL, false,orderMenuWrapper.getOrderInfo(), hasLine),level0LayoutParams);
                    break;
                case 1:
                    addView(createItemView(TicketMenuItemView.STYLE_COMPACT, true,orderMenuWrapper.getOrderInfo(), hasLine),level1LayoutParams);
                    break;
                case 2:
                    addView(createItemView(TicketMenuItemView.STYLE_COMPACT, false,orderMenuWrapper.getOrderInfo(), hasLine),level2LayoutParams);
                    break;
            }
        }
    }

    /**
     * An item whose isAvailable() is true becomes a single text line holding only its name, with
     * no count, price or remark. The style, bold and hasLine arguments are not used for it.
     */
    public final View createItemView(@TicketMenuItemView.StyleType int styleType, boolean isBold, OrderItem orderItem, boolean hasLine){
        if (orderItem.isAvailable()) {
            return createModifierGroupView(orderItem);
        } else {
            return createMenuItemView(styleType, isBold, orderItem, hasLine);
        }
    }

    public final View createMenuItemView(@TicketMenuItemView.StyleType int styleType,
                                         boolean isBold, OrderItem orderItem, boolean hasLine) {
        TicketMenuItemView menuItemView = new TicketMenuItemView(getContext());
        menuItemView.setStyle(styleType);
        menuItemView.setCount(orderItem.count);
        menuItemView.setName(orderItem.name);
        menuItemView.setRealPrice(orderItem.display);
        // Normal style always forces bold, so isBold only matters for compact rows.
        menuItemView.setTextBold(isBold || styleType == TicketMenuItemView.STYLE_NORMAL);
        // A remark needs both its label text and its remark text. Example: text "Note: " and
        // remark "no ice" give "■ Note: no ice", with no separator added between the two parts.
        if (hasLine) {
            if (orderItem.remarkDisplay != null
                    && !TextUtils.isEmpty(orderItem.remarkDisplay.text)
                    && !TextUtils.isEmpty(orderItem.remarkDisplay.remark)) {
                String remark = "\u25A0 " + orderItem.remarkDisplay.text + orderItem.remarkDisplay.remark;
                menuItemView.setRemark(remark);
            }
        }
        return menuItemView;
    }

    public final View createModifierGroupView(OrderItem orderItem) {
        TextView textView = new TicketTextView(getContext());
        textView.setText(orderItem.name);
        GOFontUtils.applyFont(textView, 0);
        return textView;
    }

}
