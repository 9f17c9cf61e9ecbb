/*
 * Builds the bottom of a printed ticket as a vertical stack of views. It shows the subtotal row,
 * the price rows and the payment rows, with a separator line from lineStr after each group, and
 * ends with a payment block. setData rebuilds everything from a TicketDataEntity. Each create
 * helper returns a new view that is not yet attached, and setData adds them in order.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import java.util.List;

import app.utils.ResourceHelper;

import app.print.entity.DisplayTextModel;
import app.print.entity.OfflinePayDisplay;
import app.print.entity.PriceItem;
import app.print.entity.TicketDataEntity;

public class TicketBottomView extends LinearLayout {

    public TicketBottomView(Context context) {
        this(context, null);
    }

    public TicketBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Removes the old children first, so a second call replaces the content rather than adding to
     * it. The subtotal separator appears only when subTotal is non-null. Each list separator
     * appears when its list is non-empty, even if every entry in it is null. priceList,
     * payInfoList, payCardDisplay and offlinePayDisplay are read without checks, so they must be
     * non-null.
     */
    public void setData(String lineStr, TicketDataEntity ticketData) {
        removeAllViews();
        PriceItem subTotalItem = ticketData.subTotal;
        List<PriceItem> prices = ticketData.priceList;
        List<PriceItem> payInfo = ticketData.payInfoList;

        if (subTotalItem != null) {
            // Passing true makes this row show the item's amount field instead of its display
            // field.
            View itemPrice = createPriceItemView(subTotalItem, true);
            addView(itemPrice);
            addView(createLineView(lineStr));
        }

        for (int i = 0; i < prices.size(); i++) {
            PriceItem priceItem = prices.get(i);
            if (priceItem != null) {
                View itemPrice = createPriceItemView(priceItem, false);
                addView(itemPrice);
            }
        }
        if (prices.size() > 0) {
            addView(createLineView(lineStr));
        }

        for (int i = 0; i < payInfo.size(); i++) {
            PriceItem priceItem = payInfo.get(i);
            if (priceItem != null) {
                View itemPrice = createPriceItemView(priceItem, false);
                addView(itemPrice);
            }
        }

        if (payInfo.size() > 0) {
            addView(createLineView(lineStr));
        }

        DisplayTextModel giveChangeModel = ticketData.giveChange;
        // A null giveChange model leaves the text null, which createPayInfoLayout treats as blank,
        // so it hides the change row.
        String giveChangeText = (giveChangeModel == null) ? null : giveChangeModel.getDisplayText();
        String payCardNumText;
        // full text if present, otherwise both parts joined with "|"
        if (!TextUtils.isEmpty(ticketData.payCardDisplay.getPayChannelText())) {
            payCardNumText = ticketData.payCardDisplay.getPayChannelText();
        } else if (!TextUtils.isEmpty(ticketData.payCardDisplay.getCardType())
                || !TextUtils.isEmpty(ticketData.payCardDisplay.getBankName())) {
            // Example: empty channel text, card type "VISA" and bank "ABC" give "VISA|ABC".
            payCardNumText = ticketData.payCardDisplay.getCardType() + "|" + ticketData.payCardDisplay.getBankName();
        } else {
            // With no channel text, card type or bank, the text is empty and the card line is made
            // INVISIBLE.
            payCardNumText = "";
        }

        OfflinePayDisplay offlinePayDisplay = ticketData.offlinePayDisplay;
        // An amount of exactly 0 gets the simple two-column row, with text on the left and display
        // on the right. Any other amount, negative included, gets the stacked right-aligned block
        // with the change and card lines.
        if (offlinePayDisplay.amount == 0) {
            addView(createOfflinePayItemView(offlinePayDisplay));
        } else {
            addView(createPayInfoLayout(offlinePayDisplay, giveChangeText, payCardNumText));
        }
    }

    /**
     * Stacks four right-aligned text views in a RelativeLayout: label, amount, change and card.
     * Each view is placed BELOW the one before it by id, so the ids 1, 2 and 3 must be set before
     * the next addRule reads getId(). Moving those setId calls later would anchor a view to an
     * unset id.
     */
    @SuppressLint("ResourceType")
    public final View createPayInfoLayout(OfflinePayDisplay offlinePayDisplay,
                                          String giveChangeText, String payCardNumText) {
        RelativeLayout payLayout = new RelativeLayout(getContext());
        payLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams layoutParams = getRlParams();
        TextView tvChatLabel = getTxView();
        if (TextUtils.isEmpty(offlinePayDisplay.text)) {
            // INVISIBLE rather than GONE keeps the label's height, so the amount below stays in
            // the same place with or without label text.
            tvChatLabel.setVisibility(View.INVISIBLE);
        } else {
            tvChatLabel.setVisibility(VISIBLE);
            tvChatLabel.setText(offlinePayDisplay.text);
        }
        // The dimension's pixel value is applied as raw pixels, so it is not scaled again as sp.
        tvChatLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.merchant_ticket_px_32));
        tvChatLabel.setTextColor(getResources().getColor(R.color.merchant_color_black));
        payLayout.addView(tvChatLabel, layoutParams);
        tvChatLabel.setId(1);

        RelativeLayout.LayoutParams layoutParams2 = getRlParams();
        layoutParams2.addRule(RelativeLayout.BELOW, tvChatLabel.getId());
        TextView tvPayAmount = getTxView();
        tvPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.merchant_ticket_px_50));
        tvPayAmount.setTextColor(getResources().getColor(R.color.merchant_color_black));
        if (TextUtils.isEmpty(offlinePayDisplay.display)) {
            tvPayAmount.setVisibility(View.INVISIBLE);
        } else {
            tvPayAmount.setVisibility(VISIBLE);
            tvPayAmount.setText(offlinePayDisplay.display);
        }
        payLayout.addView(tvPayAmount, layoutParams2);
        tvPayAmount.setId(2);

        RelativeLayout.LayoutParams layoutParams3 = getRlParams();
        layoutParams3.addRule(RelativeLayout.BELOW, tvPayAmount.getId());
        layoutParams3.topMargin = (int) ResourceHelper.INSTANCE.getDimensionSafe(getContext(), R.dimen.merchant_ticket_px_2);
        TextView tvPayGiveChange = getTxView();
        ViewUtils.setTextSizeRes(tvPayGiveChange, com.example.go_design_dimensions.R.dimen.go_font_size_16);
        // isBlank rather than isEmpty, so whitespace-only text also hides the row. GONE collapses
        // it, and RelativeLayout then places the card line, which is BELOW this view, directly
        // under the amount.
        if (StringUtils.isBlank(giveChangeText)) {
            tvPayGiveChange.setVisibility(GONE);
        } else {
            tvPayGiveChange.setVisibility(VISIBLE);
            tvPayGiveChange.setText(giveChangeText);
        }
        payLayout.addView(tvPayGiveChange, layoutParams3);
        tvPayGiveChange.setId(3);

        RelativeLayout.LayoutParams layoutParams4 = getRlParams();
        // The card line carries the block's bottom margin, so the space at the end of the ticket
        // stays even when its text is INVISIBLE.
        layoutParams4.topMargin = (int) ResourceHelper.INSTANCE.getDimensionSafe(getContext(), R.dimen.merchant_ticket_px_6);
        layoutParams4.bottomMargin = (int) ResourceHelper.INSTANCE.getDimensionSafe(getContext(), R.dimen.merchant_ticket_px_40);
        layoutParams4.addRule(RelativeLayout.BELOW, tvPayGiveChange.getId());
        TextView tvPayCardNum = getTxView();
        tvPayCardNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.merchant_ticket_px_28));
        tvPayCardNum.setTextColor(getResources().getColor(R.color.merchant_color_black));
        if (TextUtils.isEmpty(payCardNumText)) {
            tvPayCardNum.setVisibility(View.INVISIBLE);
        } else {
            tvPayCardNum.setVisibility(VISIBLE);
            tvPayCardNum.setText(payCardNumText);
        }
        payLayout.addView(tvPayCardNum, layoutParams4);
        return payLayout;
    }

    /**
     * Each call returns a new bold, black TextView; callers then set its size, text and
     * visibility.
     */
    private TextView getTxView() {
        TextView textView = new TextView(getContext());
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(getResources().getColor(R.color.merchant_color_black));
        return textView;
    }

    /**
     * A new params object is made for each view because each view gets its own BELOW rule and
     * margins. ALIGN_PARENT_END right-aligns the view in left-to-right layouts.
     */
    private RelativeLayout.LayoutParams getRlParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        return params;
    }

    /**
     * Used for zero-amount offline payments. It sets both texts even when empty, unlike
     * createPriceItemView, which hides empty columns. Inflating with this as parent but without
     * attaching keeps the layout's own params until setData adds the view.
     */
    public final View createOfflinePayItemView(OfflinePayDisplay offlinePayDisplay) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_ticket_template_item_price_info,
                this, false);
        TextView priceLeft = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_price_left);
        priceLeft.setTextColor(getResources().getColor(R.color.merchant_color_black));
        TextView priceRight = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_price_right);
        priceRight.setTextColor(getResources().getColor(R.color.merchant_color_black));
        priceLeft.setText(offlinePayDisplay.text);
        priceRight.setText(offlinePayDisplay.display);
        return view;
    }

    /**
     * isBold picks the field shown on the right: amount when true, for the subtotal row, and
     * display when false; both branches use the same text size. An empty name or value hides that
     * column with GONE.
     */
    public final View createPriceItemView(PriceItem priceItem, boolean isBold) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_ticket_template_item_price_info,
                this, false);
        TextView desTextView = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_price_left);
        desTextView.setVisibility(TextUtils.isEmpty(priceItem.name) ? GONE : VISIBLE);
        desTextView.setText(priceItem.name);
        desTextView.setTextColor(getResources().getColor(R.color.merchant_color_black));
        TextView priceTextView = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_price_right);
        priceTextView.setTextColor(getResources().getColor(R.color.merchant_color_black));

        if (isBold) {
            ViewUtils.setTextSizeRes(desTextView, R.dimen.merchant_ticket_px_28);
            ViewUtils.setTextSizeRes(priceTextView, R.dimen.merchant_ticket_px_28);
            priceTextView.setText(priceItem.amount);
            priceTextView.setVisibility(TextUtils.isEmpty(priceItem.amount) ? GONE : VISIBLE);
        } else {
            ViewUtils.setTextSizeRes(desTextView, R.dimen.merchant_ticket_px_28);
            ViewUtils.setTextSizeRes(priceTextView, R.dimen.merchant_ticket_px_28);
            priceTextView.setText(priceItem.display);
            priceTextView.setVisibility(TextUtils.isEmpty(priceItem.display) ? GONE : VISIBLE);
        }
        return view;
    }

    /**
     * The separator is just lineStr printed in the line layout; setData passes the same string for
     * every separator it adds.
     */
    public final View createLineView(String lineStr) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView lineView = (TextView) inflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_ticket_template_item_line,
                this, false);
        lineView.setText(lineStr);
        lineView.setTextColor(getResources().getColor(R.color.merchant_color_black));
        return lineView;
    }


}
