/*
 * Fills a PopupView for an OrderConfirmPopup. It inflates the amount layout and sets its text,
 * then builds a horizontal row with 20dp padding and passes the popup's buttons to
 * PopupViewFactory.addItems with that row. The amount view is added to the PopupView before the
 * button row.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

import popup.view.PopupBinder;
import popup.view.PopupViewFactory;

import rui.widget.popup.PopupView;

public class OrderConfirmRenderer implements PopupBinder<OrderConfirmPopup> {

    @Override
    public void bind(PopupView popupView, OrderConfirmPopup popup) {
        Context context = popupView.getContext();
        //1.先填充Amount
        View amountView = LayoutInflater.from(context).inflate(R.layout.merchant_dialog_app_order_confirm_money, null, false);
        TextView tvAmount = amountView.findViewById(R.id.merchant_tv_amount);
        tvAmount.setText(popup.getAmount());
        popupView.addView(amountView);

        LinearLayout btnContainer = createContentLayout(context);
        // The buttons are added in list order, which is the order addButton was called.
        PopupViewFactory.addItems(context, btnContainer, popup.getButtons());
        popupView.addView(btnContainer);
    }

    /**
     * 下方样式一致的BottomSheetContainer
     *
     * @param context context
     * @return View
     */
    public final LinearLayout createContentLayout(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        // The padding is given in dp and converted to pixels for the current screen density.
        int paddingValue = (int) ViewUtils.dp2px(context, 20f);
        content.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        return content;
    }
}
