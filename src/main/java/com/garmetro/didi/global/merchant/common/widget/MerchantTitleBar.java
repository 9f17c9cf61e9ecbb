/*
 * Implements a title bar delegate on a view tree holding left, center and right LinearLayouts,
 * found by id once in the constructor. Each setter clears its layout and rebuilds child views from
 * attribute objects; left and right items are text or icon views carrying their own click
 * listeners, while title clicks go through a throttled RxView stream. setStyle ignores its
 * argument and setHidden shows or hides the whole root.
 */
package com.garmetro.didi.global.merchant.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.title.IconAttr;
import com.didi.app.nova.skeleton.title.TextAttr;
import com.didi.app.nova.skeleton.title.TitleAttr;
import com.didi.app.nova.skeleton.title.TitleBarAttr;
import com.didi.app.nova.skeleton.title.TitleBarDelegate;
import com.didi.app.nova.skeleton.title.TitleItemAttr;
import com.didi.app.nova.support.util.ViewUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmetro.didi.global.merchant.R;

import java.util.concurrent.TimeUnit;

public class MerchantTitleBar implements TitleBarDelegate {

    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout centerLayout;
    public ViewGroup rootView;

    /**
     * rootView must contain all three ids; otherwise findViewById yields null and the setters
     * throw when they touch that layout.
     */
    public MerchantTitleBar(ViewGroup rootView) {
        this.rootView = rootView;
        leftLayout = rootView.findViewById(R.id.merchant_ll_title_left_layout);
        rightLayout = rootView.findViewById(R.id.merchant_ll_title_right_layout);
        centerLayout = rootView.findViewById(R.id.merchant_ll_title_center_layout);
    }

    @Override
    public void setStyle(TitleBarAttr attr) {
    }

    @Override
    public void setTitle(@Nullable TitleAttr attr) {
        // Clearing first means repeated calls replace the title rather than append to it.
        centerLayout.removeAllViews();
        if (attr == null) {
            // A null attr leaves an empty center with no click handling.
            centerLayout.setOnClickListener(null);
            return;
        }

        TextView titleView = new TextView(centerLayout.getContext(), null);
        LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewUtils.setTextSizeRes(titleView, com.didi.global.merchant.R.dimen.merchant_font_32px);
        ViewUtils.setTextColorRes(titleView, 2131101616);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleView.setLayoutParams(titleParams);
        titleView.setText(attr.getTitle());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        centerLayout.addView(titleView);

        ImageView arrowIcon = null;
        // A drawable takes priority over a resource id; with neither, or an id of 0 or below, no
        // icon view is added.
        if (attr.getIconDrawable() != null) {
            arrowIcon = new ImageView(centerLayout.getContext());
            arrowIcon.setImageDrawable(attr.getIconDrawable());
        } else if (attr.getIconResId() > 0) {
            arrowIcon = new ImageView(centerLayout.getContext());
            arrowIcon.setImageResource(attr.getIconResId());
        }

        if (arrowIcon != null) {
            centerLayout.addView(arrowIcon);
        }

        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // quick double tap fires once.
        RxView
                .clicks(centerLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> onTitleClicked(attr, o));
    }

    /**
     * The listener receives centerLayout, not the title TextView; the throws clause matches the Rx
     * consumer the lambda implements.
     */
    public final void onTitleClicked(TitleAttr attr, Object object) throws Exception {
        if (attr.getOnClickListener() != null) {
            attr.getOnClickListener().onClick(centerLayout);
        }
    }

    @Override
    public void setLeft(@Nullable TitleItemAttr... attrs) {
        // Removing first means a null or empty array simply clears the side.
        leftLayout.removeAllViews();
        if (attrs == null) {
            return;
        }

        // Items are added in array order; anything neither TextAttr nor IconAttr, including null
        // entries, is skipped.
        for (TitleItemAttr attr : attrs) {
            if (attr instanceof TextAttr) {
                leftLayout.addView(createTextView(leftLayout.getContext(), (TextAttr) attr));
            } else if (attr instanceof IconAttr) {
                leftLayout.addView(createIconView(leftLayout.getContext(), (IconAttr) attr));
            }
        }
    }

    @Override
    public void setRight(@Nullable TitleItemAttr... attrs) {
        // Same rebuild rules as setLeft, applied to the right layout.
        rightLayout.removeAllViews();
        if (attrs == null) {
            return;
        }

        for (TitleItemAttr attr : attrs) {
            if (attr instanceof TextAttr) {
                rightLayout.addView(createTextView(rightLayout.getContext(), (TextAttr) attr));
            } else if (attr instanceof IconAttr) {
                rightLayout.addView(createIconView(rightLayout.getContext(), (IconAttr) attr));
            }
        }
    }

    @Override
    public void setHidden(boolean hide) {
        if (hide) {
            ViewUtils.hide(rootView);
        } else {
            ViewUtils.show(rootView);
        }
    }

    public static TextView createTextView(Context context, TextAttr attr) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int paddingH = (int) ViewUtils.getDimension(context, 2131168357);
        int paddingV = (int) ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_10px);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        textView.setLayoutParams(params);
        textView.setText(attr.getText());
        // A color or size of 0 means unset, so the TextView keeps its default; setTextSize reads
        // the value as sp.
        if (attr.getTextColor() != 0) {
            textView.setTextColor(attr.getTextColor());
        }

        if (attr.getTextSize() != 0) {
            textView.setTextSize(attr.getTextSize());
        }

        if (attr.getTypeface() != null) {
            textView.setTypeface(attr.getTypeface());
        }

        textView.setGravity(Gravity.CENTER);
        // Set even when null, which leaves the view without a click handler.
        textView.setOnClickListener(attr.getOnClickListener());
        return textView;
    }

    public static ImageView createIconView(Context context, IconAttr attr) {
        ImageView imageView = new ImageView(context);
        // Icons get a fixed box from dimension resources, and CENTER_INSIDE below scales larger
        // images down to fit it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_72px),
                (int) ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_52px));
        int paddingH = (int) ViewUtils.getDimension(context, 2131168357);
        int paddingV = (int) ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_10px);
        imageView.setPadding(paddingH, paddingV, paddingH, paddingV);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (attr.getDrawable() != null) {
            imageView.setImageDrawable(attr.getDrawable());
        } else {
            // Unlike setTitle, the resource id is used without checking that it is positive.
            imageView.setImageResource(attr.getResId());
        }

        imageView.setOnClickListener(attr.getOnClickListener());
        return imageView;
    }

}
