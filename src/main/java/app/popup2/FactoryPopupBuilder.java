/*
 * Renders a dialog page that can carry a banner image. It builds a header from the model's
 * message, then a white scrolling content area holding either a custom view or the title. A banner
 * follows only for FactoryPopupConfig models, and a divider with a button footer follows only when
 * there are buttons. create() drives the layout and calls the view factories below, while
 * addBannerImage picks the image source and loads it through ImageLoadReporter into the banner's
 * ImageView.
 */
package app.popup2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.skeleton.image.SKDrawableTypeRequest;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;


import dialog.DialogViews;

import app.dialog.page2.DialogPageModel;
import app.dialog.page2.DialogPageRenderer;

import logging.Logger2;

public class FactoryPopupBuilder extends DialogPageRenderer {

    public Logger2 logger = Logger2.getLogger("FactoryPopupPicConfirm");

    @Override
    public View createTitleView(Context context, DialogPageModel model) {
        TextView titleText = DialogViews.createTextView(context);
        titleText.setText(model.getTitle());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title fills the width and is only as
        // tall as its text, inside the side and bottom margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.leftMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        params.rightMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        params.bottomMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_48px);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(context.getResources().getColor(R.color.global_white));
        frameLayout.addView(titleText, params);
        return frameLayout;
    }

    @Override
    public View createHeaderView(Context context, LinearLayout parentView, DialogPageModel model) {
        // The header text comes from getMessage(), not getTitle(); the title goes into the
        // scrolling content instead.
        return DialogViews.createDialogTitle(context, parentView, model.getMessage(), R.color.global_white, R.color.merchant_color_333333, false);
    }

    public final View createBannerImage(Context context) {
        ImageView imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner has a fixed height from a dimension resource and uses CENTER_CROP, so an
        // image of any aspect ratio fills it and is cropped to fit.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_183_app_266_px));
        params.leftMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        params.rightMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        params.bottomMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_48px);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(context.getResources().getColor(R.color.global_white));
        // The ImageView must stay the frame's first child, because addBannerImage reads it back
        // with getChildAt(0).
        frameLayout.addView(imageView, params);
        return frameLayout;
    }

    @Override
    public void create(DialogPage.DialogPageAbilities parent, LinearLayout root, DialogPageModel model) {
        Context context = root.getContext();
        View headerView = this.createHeaderView(context, root, model);
        root.addView(headerView);
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setBackgroundColor(context.getResources().getColor(R.color.global_white));
        scrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A custom view takes the place of the title view; the title is shown only when there is
        // no custom view.
        if (model.getCustomView() != null) {
            content.addView(model.getCustomView());
        } else if (model.getTitle() != null) {
            content.addView(this.createTitleView(context, model));
        }
        // Only FactoryPopupConfig has image fields, so other models render with no banner.
        if (model instanceof FactoryPopupConfig) {
            this.addBannerImage(context, content, (FactoryPopupConfig) model);
        }
        scrollView.addView(content, new FrameLayout.LayoutParams(-1, -1));
        // Weight 1 lets the scroll area take the root's remaining space ahead of the footer that
        // is added after it.
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, -2, 1.0F));
        // The divider and footer are added only when there are buttons, and the buttons go into
        // the footer child tagged "container".
        if (!model.getButtons().isEmpty()) {
            View dervier = DialogViews.createHorizontalDivider(context);
            root.addView(dervier);
            FrameLayout footer = DialogViews.createContainerLayout(context);
            LinearLayout bottom = (LinearLayout) footer.findViewWithTag("container");
            DialogViews.addButtons(context, bottom, model.getButtons());
            root.addView(footer);
        }
    }

    public final void addBannerImage(Context context, LinearLayout content, FactoryPopupConfig dialogExtras) {
        String imageUrl = dialogExtras.getImageUrl();
        int imageResId = dialogExtras.getImageResId();
        // With neither a URL nor a resource id, no banner frame is added at all.
        if (TextUtils.isEmpty(imageUrl) && imageResId == 0) {
            return;
        }
        FrameLayout frameLayout = (FrameLayout) this.createBannerImage(context);
        content.addView(frameLayout);
        ImageView imageView = (ImageView) frameLayout.getChildAt(0);
        SKDrawableTypeRequest<Drawable> request = null;
        // A non-empty URL wins over the resource id when both are set.
        if (!TextUtils.isEmpty(imageUrl)) {
            request = ImageLoadReporter.with(context).loadUrl(imageUrl);
        } else if (imageResId != 0) {
            request = ImageLoadReporter.with(context).loadResource(imageResId);
        }
        if (request != null) {
            // The default merchant icon is shown while the image loads and if loading fails.
            request
                .errorResId(com.garmetro.didi.global.merchant.R.drawable.merchant_ic_default)
                .placeholderResId(com.garmetro.didi.global.merchant.R.drawable.merchant_ic_default)
                .into(imageView);
        }
    }
}
