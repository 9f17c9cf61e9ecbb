/*
 * Builds a vertical list of contact rows inside a given parent view group and rebuilds that list
 * on demand. The constructor creates one LinearLayout and attaches it to the parent a single time.
 * showContacts then clears that layout and, for each contact, adds a divider (except before the
 * first) followed by a row. Outside the test environment each row gets an action icon that opens
 * email or the dialer through onItemClick. All methods share the context and container fields, so
 * initContainer must have run before any row is added.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity;
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

import java.util.List;

public class StoreContactSection {

    public Context context;
    public LinearLayout container;
    public ViewGroup parent;

    public StoreContactSection(ViewGroup parent) {
        this.context = parent.getContext();
        this.parent = parent;
        initContainer();
    }

    @SuppressLint("DeclarationOrder")
    public void showContacts(List<ShopContactEntity> contacts) {
        // Clearing first makes repeated calls replace the list instead of appending to it, so a
        // null or empty list leaves the section empty.
        container.removeAllViews();
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        // The flag is true only on the first pass, so three contacts produce row, divider, row,
        // divider, row, and only the second and third rows get a top margin.
        boolean topMarginFlag = true;
        for (ShopContactEntity contact : contacts) {
            //添加分割线
            if (!topMarginFlag) {
                addDivider();
            }
            addContactItem(contact, !topMarginFlag);
            topMarginFlag = false;
        }

    }

    /**
     * 添加部分item
     *
     * @param content   联系方式
     * @param topMargin 元素是否有topMargin
     */
    public final void addContactItem(ShopContactEntity content, boolean topMargin) {
        NewUserInfoView newUserInfoView = new NewUserInfoView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin separates this row from the divider that showContacts placed just above it.
        if (topMargin) {
            params.topMargin = (int) context.getResources().getDimension(R.dimen.merchant_40px);
        }

        newUserInfoView.setStyle(3);
        newUserInfoView.setTitle(content.title);
        newUserInfoView.setSubTitle(content.content);
        List<String> tips = content.tips;
        // Tips are joined with newlines, so ["a","b"] becomes "a\nb"; a null or empty list leaves
        // the content unset.
        if (tips != null && !(tips.size() == 0)) {
            StringBuilder tipsStr = new StringBuilder();
            boolean isFirst = true;
            for (String tip : content.tips) {
                if (!isFirst) {
                    tipsStr.append("\n");
                }
                tipsStr.append(tip);
                isFirst = false;
            }
            newUserInfoView.setContent(tipsStr.toString());
        }

        // The email or phone icon is attached only outside the test environment; inside it the row
        // has no click action at all.
        if (!AppUtils.isTestEnvironment()) {
            String iconStr;
            // Type 1 selects the email icon, and every other type value gets the phone icon, which
            // matches the branch taken in onItemClick.
            if (content.type == 1) {
                iconStr = context.getString(com.didi.rfusion.R.string.rf_icon_filled_email);
            } else {
                iconStr = context.getString(com.didi.rfusion.R.string.rf_icon_fiilled_phone);
            }
            MerchantTextAttr iconAtr = new MerchantTextAttr.Builder(iconStr)
                    .type(1)
                    .size(R.dimen.merchant_40px)
                    .click((v) -> {
                        onItemClick(content, v);
                    })
                    .build();
            newUserInfoView.setActions(iconAtr);
        }
        container.addView(newUserInfoView, params);
    }


    /**
     * 添加分割线条
     */
    public final void addDivider() {
        View lineV = new View(new ContextThemeWrapper(
                context,
                com.garmetro.didi.global.merchant.R.style.merchant_divider_line));
        // 2131168346: divider height dimension resource
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ViewUtils.getDimension(context, 2131168346));
        lineV.setBackgroundColor(ViewUtils.getColor(context, R.color.merchant_color_E6E6E6));
        // The divider is pushed down by the same 40px dimension used for row top margins, so the
        // spacing is even above and below it.
        params.topMargin = (int) context.getResources().getDimension(R.dimen.merchant_40px);
        container.addView(lineV, params);
    }

    /**
     * Dispatches on the same type rule as the icon choice: type 1 sends an email to the content
     * string, and any other type dials it as a phone number.
     */
    public final void onItemClick(ShopContactEntity content, View v) {
        if (content.type == 1) {
            IntentUtils.sendEmail(context, content.content, null);
        } else {
            IntentUtils.dialPhone(context, content.content);
        }
    }

    public final void initContainer() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding comes from one dimension and bottom padding from another; top padding
        // is zero, and the first row has no top margin either.
        int px40 = (int) context.getResources().getDimension(R.dimen.merchant_pad_40_app_32_px);
        int px40pad = (int) context.getResources().getDimension(R.dimen.merchant_40px);
        container.setPadding(px40, 0, px40, px40pad);
        // Called from the constructor after context and parent are assigned, because it needs
        // both.
        parent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
