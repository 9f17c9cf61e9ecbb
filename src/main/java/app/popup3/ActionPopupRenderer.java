/*
 * Fills a PopupView with a vertical list of tappable text rows built from the creator's items,
 * with divider lines between them. It can add a gray spacer and a cancel button beneath. Item text
 * and click listeners come from the creator. The helper methods build each styled view at full
 * width, with heights read from dimension resources.
 */
package app.popup3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.global.merchant.R;

import popup.PopupCreator;
import popup.PopupRenderer;

import rui.widget.popup.PopupView;

import com.didi.app.nova.support.util.ViewUtils;

public class ActionPopupRenderer extends PopupRenderer {

    @Override
    public void fillPopup(PopupView popupView, PopupCreator popupBuilder) {
        // 去掉头部空白
        popupView.setPadding(0, 0, 0, 0);
        Context context = popupView.getContext();

        // The column is added first so the items sit above the spacer and cancel button added
        // later.
        LinearLayout layout = createColumn(context);
        popupView.addView(layout);

        int size = popupBuilder.getItems().size();
        for (int i = 0; i < size; i++) {
            TextView item = createItemView(context);
            item.setText(popupBuilder.getItems().get(i).text);
            item.setOnClickListener(popupBuilder.getItems().get(i).clickListener);
            layout.addView(item);
            // Dividers go only between items: with 3 items, dividers follow items 0 and 1, giving
            // 2.
            if (size > 1 && i != size - 1) {
                View divide = createDivider(context);
                layout.addView(divide);
            }
        }

        // Spacer and cancel are added straight to popupView, outside the item column, so no
        // divider precedes them.
        if (popupBuilder.showCancel) {
            View spacer = createSpacer(context);
            popupView.addView(spacer);
            TextView cancel = createButton(context);
            cancel.setText(popupBuilder.cancelText);
            cancel.setOnClickListener(popupBuilder.cancelClickListener);
            popupView.addView(cancel);
        }
    }

    public final View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(ViewUtils.getColor(context, R.color.merchant_color_divide_line));
        // -1 is MATCH_PARENT; the dimension's float value is truncated to whole pixels.
        divider.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ViewUtils.getDimension(context, R.dimen.merchant_divide_line_height)));
        return divider;
    }

    public final LinearLayout createColumn(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    public final View createSpacer(Context context) {
        View spacer = new View(context);
        spacer.setBackgroundColor(ViewUtils.getColor(context, R.color.merchant_color_F8F8F8));
        spacer.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ViewUtils.getDimension(context, R.dimen.merchant_12px)));
        return spacer;
    }

    public final TextView createItemView(Context context) {
        final TextView tv = new TextView(context);
        tv.setBackgroundResource(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_app_white);
        ViewUtils.setTextColor(tv, R.color.merchant_color_333333);
        tv.setGravity(Gravity.CENTER);
        ViewUtils.setTextSize(tv, 18);
        tv.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ViewUtils.getDimension(context, R.dimen.merchant_110px)));
        return tv;
    }

    /**
     * Builds a view styled exactly like createItemView, used for the cancel row.
     */
    public final TextView createButton(Context context) {
        final TextView tv = new TextView(context);
        tv.setBackgroundResource(com.garmetro.didi.global.merchant.R.drawable.merchant_selector_app_white);
        ViewUtils.setTextColor(tv, R.color.merchant_color_333333);
        tv.setGravity(Gravity.CENTER);
        ViewUtils.setTextSize(tv, 18);
        tv.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ViewUtils.getDimension(context, R.dimen.merchant_110px)));
        return tv;
    }
}
