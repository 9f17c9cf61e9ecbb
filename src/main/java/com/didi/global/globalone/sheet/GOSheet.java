/*
 * Builds a bottom sheet from a GOSheetModel by inflating one common layout and then showing,
 * hiding and filling its sections from whichever model fields are set. The sections are the top
 * image with title and subtitle, custom and extended views, a selected row, a link line, a
 * checkbox row, and a horizontal or vertical button group. canShow drives the sequence: findViews
 * looks up the views and applies the global SheetConfigHolder style, then each bind method runs in
 * a fixed order, so later steps such as bindExtendedViews and bindButtons can override visibility
 * set by earlier ones. When the model carries an inputItem and the context is a FragmentActivity,
 * the sheet is shown through a GOBottomSheet fragment, and isShowing, showLoading, hideLoading and
 * dismiss are routed to it. Otherwise loading is shown on the first button of the visible button
 * group, and its sibling buttons are disabled.
 */
package com.didi.global.globalone.sheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;

import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.didi.global.globalone.R;
import com.didi.global.globalone.button.GOButton;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;
import ui.widgets.SheetConfigHolder;
import sheet.AntiShakeClickListener;
import sheet.SheetItemClickListener;
import app.util3.DensityUtils;

/**
 * Relies on the inherited context, customShowEnabled and showing fields. The model is read by
 * every bind step and written only by the checkbox listener in bindCheckBox.
 */
public final class GOSheet extends GOAbsSheet {

    /**
     * Upper bound, in dp, for the subtitle scroll view. findViews converts it with
     * DensityUtils.dip2px before passing it to setMaxHeight, so the subtitle area is capped at
     * that height.
     */
    public static final int MAX_HEIGHT_DP = 341;

    /**
     * Source of all content. It must be non-null, because the constructor and every bind method
     * dereference it without a check.
     */
    public GOSheetModel model;
    /**
     * Set only by onCustomShow, and only for a FragmentActivity context. While it is null,
     * isShowing, showLoading, hideLoading and dismiss fall back to the base class or the local
     * buttons.
     */
    public GOBottomSheet bottomSheet;
    public boolean dialogPending;
    /**
     * Section containers that are toggled as whole blocks. The bind methods cast their layout
     * params to LinearLayout.LayoutParams to set top margins, so each container must sit directly
     * in a LinearLayout.
     */
    public View titleInclude;
    public View selectedInclude;
    public View linkInclude;
    public View checkboxInclude;
    public View verticalBtnInclude;
    public View horizontalBtnInclude;
    public ImageView closeImage;
    public View bottomPopIntervalView;
    public ImageView upImage;
    public TextView titleView;
    public TextView subTitleView;
    /**
     * Shown and hidden together with subTitleView in bindTitle and bindExtendedViews.
     */
    public GOSheetContentScrollView subTitleScrollView;
    public FrameLayout extendedUpView;
    public FrameLayout extendedBottomView;
    /**
     * Hosts either model.customView or model.footerView, never both, because bindExtendedViews
     * checks customView first.
     */
    public FrameLayout extendedView;
    /**
     * Rounded container whose margins and radius may come from the global UI config. Its top
     * margin is reset in onShown.
     */
    public RoundCornerRelativeLayout mBorderLayout;
    /**
     * rightButton and leftText are shared by both sources in bindSelectedSection. linkText is
     * shared by both sources in bindLinkText.
     */
    public TextView rightButton;
    public TextView leftText;
    public TextView linkText;
    /**
     * checkBox and checkBoxDesc are shared by both sources in bindCheckBox; each bind attaches one
     * new checked-change listener.
     */
    public CheckBox checkBox;
    public TextView checkBoxDesc;
    /**
     * Buttons of the horizontal layout.
     */
    public GOButton cancelButton;
    /**
     * okButton carries the extra button and is the loading target in the horizontal layout.
     * cancelButton carries the first regular button and is disabled while okButton loads.
     */
    public GOButton okButton;
    /**
     * Buttons of the vertical layout.
     */
    public GOButton v1Button;
    /**
     * v1Button carries the extra button and is the loading target in the vertical layout. v2Button
     * and v3Button carry regular buttons 0 and 1 and are disabled while v1Button loads.
     */
    public GOButton v2Button;
    public GOButton v3Button;

    /**
     * A non-null inputItem turns on customShowEnabled, which sends display, loading and dismissal
     * through GOBottomSheet once onCustomShow has created it. showDivider is passed unchanged to
     * setLoadingEnabled.
     */
    public GOSheet(Context context, @NonNull GOSheetModel model) {
        super(context);
        this.model = model;

        if (model.inputItem != null) {
            customShowEnabled = true;
        }

        this.setLoadingEnabled(model.showDivider);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.go_sheet_common_layout;
    }

    /**
     * Must run before any bind method, because those methods read the fields set here; canShow
     * calls it first. Each cast assumes the ids in go_sheet_common_layout have these view types; a
     * mismatch throws ClassCastException. applyUiConfig is called last, once every view it touches
     * has been found.
     */
    public final void findViews() {
        titleInclude = findViewById(R.id.go_drawer_title_include);
        selectedInclude = findViewById(R.id.go_drawer_selected_include);
        linkInclude = findViewById(R.id.go_drawer_link_include);
        checkboxInclude = findViewById(R.id.go_drawer_checkbox_include);
        horizontalBtnInclude = findViewById(R.id.go_drawer_btn_horizontal_include);
        verticalBtnInclude = findViewById(R.id.go_drawer_btn_vertical_include);
        closeImage = (ImageView) findViewById(R.id.go_drawer_close_img);
        bottomPopIntervalView = findViewById(R.id.g_bottom_pop_interval_view);
        upImage = (ImageView) findViewById(R.id.go_drawer_up_img);
        titleView = (TextView) findViewById(R.id.go_drawer_title);
        subTitleView = (TextView) findViewById(R.id.go_drawer_sub_title);
        subTitleScrollView = (GOSheetContentScrollView) findViewById(R.id.go_sheet_subtitle_scrollview);
        subTitleScrollView.setMaxHeight(DensityUtils.dip2px(context, MAX_HEIGHT_DP));
        extendedUpView = (FrameLayout) findViewById(R.id.go_drawer_extended_up_view);
        extendedBottomView = (FrameLayout) findViewById(R.id.go_drawer_extended_bottom_view);
        extendedView = (FrameLayout) findViewById(R.id.go_drawer_extended_view);
        mBorderLayout = (RoundCornerRelativeLayout) findViewById(R.id.border_layout);
        rightButton = (TextView) findViewById(R.id.go_drawer_right_btn);
        leftText = (TextView) findViewById(R.id.ggk_drawer_left_tv);
        linkText = (TextView) findViewById(R.id.go_drawer_link_tv);
        checkBox = (CheckBox) findViewById(R.id.go_drawer_cb);
        checkBoxDesc = (TextView) findViewById(R.id.go_drawer_cb_desc);
        cancelButton = (GOButton) findViewById(R.id.ggk_drawer_btn_cancel);
        okButton = (GOButton) findViewById(R.id.ggk_drawer_btn_ok);
        v1Button = (GOButton) findViewById(R.id.ggk_drawer_btn_v1);
        v2Button = (GOButton) findViewById(R.id.ggk_drawer_btn_v2);
        v3Button = (GOButton) findViewById(R.id.ggk_drawer_btn_v3);

        applyUiConfig();
    }

    /**
     * Fills the title, subtitle and top image. Rich-text info objects win over plain text models:
     * messageInfo over titleModel for the title, and hintInfo over subtitleModel for the subtitle.
     * A section with neither source is hidden. Font-size defaults apply only to the plain models.
     */
    public final void bindTitle() {
        titleInclude.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        if (model.messageInfo != null) {
            model.messageInfo.bindView(this.titleView);
        } else if (model.titleModel != null) {
            model.titleModel.bind(this.titleView);
            float fontSize = model.titleModel.fontSize;
            // A non-positive fontSize counts as unset. The title then falls back to 24, and
            // further down the subtitle falls back to 16.
            if (fontSize > 0) {
                ((CustomFontSizeTextView) this.titleView).setDefaultFontSize(fontSize);
            } else {
                ((CustomFontSizeTextView) this.titleView).setDefaultFontSize(24);
            }
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        // Title sits closer to the top image when one is shown
        if (model.iconRes != 0 || !TextUtils.isEmpty(model.titleText)) {

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 16);
            this.titleView.setLayoutParams(lp);
        } else {
            // With no image, the gap depends on the close button. For example, with iconRes 0, an
            // empty titleText and showClose true, the title gets 52dp; with showClose false it
            // gets 20dp.
            if (model.showClose) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(context, 52);
                this.titleView.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
                lp.topMargin = DensityUtils.dip2px(context, 20);
                this.titleView.setLayoutParams(lp);
            }
        }

        // subTitleView and subTitleScrollView change visibility together in all three branches.
        if (model.hintInfo != null) {
            subTitleView.setVisibility(View.VISIBLE);
            model.hintInfo.bindView(subTitleView);
            subTitleScrollView.setVisibility(View.VISIBLE);

        } else if (model.subtitleModel != null) {
            subTitleView.setVisibility(View.VISIBLE);
            model.subtitleModel.bind(subTitleView);
            subTitleScrollView.setVisibility(View.VISIBLE);

            float fontSize = model.subtitleModel.fontSize;
            if (fontSize > 0) {
                ((CustomFontSizeTextView) subTitleView).setDefaultFontSize(fontSize);
            } else {
                ((CustomFontSizeTextView) subTitleView).setDefaultFontSize(16);
            }

        } else {
            subTitleView.setVisibility(View.GONE);
            subTitleScrollView.setVisibility(View.GONE);
        }
        // The placeholder comes from model.imageRes when it is set, otherwise from the theme
        // attribute ggk_default_big_bg. Glide shows it in upImage while the real image loads.
        Drawable placeHolderDrawable;
        if (model.imageRes != 0) {
            placeHolderDrawable = AppCompatResources.getDrawable(context, model.imageRes);
        } else {
            placeHolderDrawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_big_bg);
        }
        // titleText is used as an image URL here, and it takes precedence over iconRes when both
        // are set.
        if (!TextUtils.isEmpty(model.titleText) || model.iconRes != 0) {
            upImage.setVisibility(View.VISIBLE);
            // The early returns skip only the Glide loads below, because image loading is the last
            // step of this method. upImage has already been made visible at that point, so Glide
            // is never asked to load into a destroyed Activity.
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }

            if (!TextUtils.isEmpty(model.titleText)) {
                String url = model.titleText;
                // URLs ending in webp get a WebpDrawableTransformation that wraps FitCenter, so
                // WebP drawables are fit-centered too. endsWith is case-sensitive, so an uppercase
                // suffix takes the plain path.
                if (url.endsWith("webp")) {
                    FitCenter fitCenter = new FitCenter();
                    Glide.with(context)
                            .load(url).placeholder(placeHolderDrawable)
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter))
                            .into(upImage);
                } else {
                    Glide.with(context).load(url).placeholder(placeHolderDrawable).into(upImage);
                }

            } else {
                if (model.iconRes != 0) {
                    Glide.with(context).load(model.iconRes).placeholder(placeHolderDrawable).into(upImage);
                } else {
                    Glide.with(context).load(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_big_bg)).placeholder(placeHolderDrawable).into(upImage);
                }
            }
        }
    }


    /**
     * Runs after bindTitle and may override its visibility choices. A customView replaces the
     * title section entirely, and bindButtons later hides the buttons as well. Without a
     * customView, the header, bottom and footer views are placed independently. Each supplied view
     * must not already have a parent, because ViewGroup.addView throws IllegalStateException for
     * such a child.
     */
    public final void bindExtendedViews() {
        if (model.customView != null) {
            extendedView.setVisibility(View.VISIBLE);
            extendedView.addView(model.customView);
            titleInclude.setVisibility(View.GONE);
        } else {
            extendedView.setVisibility(View.GONE);

            if (model.headerView != null) {
                extendedUpView.setVisibility(View.VISIBLE);
                extendedUpView.addView(model.headerView);
            } else {
                extendedUpView.setVisibility(View.GONE);
            }

            if (model.bottomView != null) {
                extendedBottomView.setVisibility(View.VISIBLE);
                extendedBottomView.addView(model.bottomView);
            } else {
                extendedBottomView.setVisibility(View.GONE);
            }

            // A footer reuses extendedView. It keeps titleInclude visible but hides the title and
            // subtitle text that bindTitle may have shown inside it.
            if (model.footerView != null) {
                extendedView.setVisibility(View.VISIBLE);
                extendedView.addView(model.footerView);
                titleInclude.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
                subTitleScrollView.setVisibility(View.GONE);
            } else {
                extendedView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows a row with left text and a right button, taken from one of two sources. Each source
     * needs its text and a click listener; if neither is complete, the row is hidden. Clicks go
     * through invokeAction, so a SheetItemClickListener also receives this sheet.
     */
    public final void bindSelectedSection() {
        // The rich-text variant takes precedence over the plain widget model
        if (model.subtitleInfo != null && model.primaryButton != null && model.primaryButton.textModel != null && model.primaryButton.clickListener != null) {
            selectedInclude.setVisibility(View.VISIBLE);
            model.subtitleInfo.bindView(leftText);
            model.primaryButton.textModel.bind(rightButton);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeAction(model.primaryButton, v);
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 30);
            selectedInclude.setLayoutParams(lp);
            return;
        }
        // Hiding first means an incomplete second source leaves the row hidden. Both sources use
        // the same 30dp top margin.
        selectedInclude.setVisibility(View.GONE);

        if (model.messageModel != null && model.confirmButton != null && model.confirmButton.textModel != null && model.confirmButton.clickListener != null) {
            selectedInclude.setVisibility(View.VISIBLE);
            model.messageModel.bind(leftText);
            model.confirmButton.textModel.bind(rightButton);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeAction(model.confirmButton, v);
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 30);
            selectedInclude.setLayoutParams(lp);
        } else {
            selectedInclude.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a single clickable text line. It uses titleInfo with titleClickListener first, then
     * the cancel button's text and listener, and hides the line if neither is complete. Both
     * sources use a 40dp top margin.
     */
    public final void bindLinkText() {
        if (model.titleInfo != null && model.titleClickListener != null) {
            linkInclude.setVisibility(View.VISIBLE);
            model.titleInfo.bindView(linkText);
            linkText.setOnClickListener(model.titleClickListener);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(this.context, 40);
            linkInclude.setLayoutParams(lp);
            return;
        }

        linkInclude.setVisibility(View.GONE);

        if (model.cancelButton != null && model.cancelButton.textModel != null && model.cancelButton.clickListener != null) {
            linkInclude.setVisibility(View.VISIBLE);
            model.cancelButton.textModel.bind(linkText);
            // The cancel listener is attached directly, so the View calls its onClick. A
            // SheetItemClickListener here does not get performClick(this, view) as it would
            // through invokeAction.
            linkText.setOnClickListener(model.cancelButton.clickListener);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 40);

            linkInclude.setLayoutParams(lp);
        } else {
            linkInclude.setVisibility(View.GONE);
        }
    }

    /**
     * Uses one of two sources. The first is footerInfo with cancelCallback, which mirrors the
     * checked state into model.cancelable. The second is contentItem, whose selected flag is only
     * read. In both, the checked state is set before the new listener is attached, so setting the
     * initial value does not reach that listener.
     */
    public final void bindCheckBox() {
        if (model.footerInfo != null && model.cancelCallback != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.footerInfo.bindView(checkBoxDesc);
            checkBox.setChecked(model.cancelable);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // model.cancelable is written before the callback runs, so the callback
                    // already sees the new value in the model.
                    model.cancelable = isChecked;
                    model.cancelCallback.onCheckedChanged(isChecked);
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkboxInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 22);

            checkboxInclude.setLayoutParams(lp);
            return;
        }

        checkboxInclude.setVisibility(View.GONE);
        if (model.contentItem != null && model.contentItem.textModel != null && model.contentItem.callback != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.contentItem.textModel.bind(checkBoxDesc);
            checkBox.setChecked(model.contentItem.selected);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unlike the first source, contentItem.selected is not updated; only the
                    // callback learns the new state.
                    model.contentItem.callback.onCheckedChanged(isChecked);
                }
            });

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkboxInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, 22);
            checkboxInclude.setLayoutParams(lp);
        } else {
            checkboxInclude.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses a button layout from extraButton and the size of model.buttons. No regular buttons
     * gives one vertical button, v1. One regular button with showCancel gives the horizontal pair,
     * ok and cancel. One regular button without showCancel gives two vertical buttons, v1 and v2.
     * Two regular buttons give three vertical buttons. Anything else, including a null extraButton
     * or more than two buttons, hides both groups. buttons.size() is only reached when extraButton
     * is non-null and buttons is non-empty, because the first branch takes the null and empty
     * cases.
     */
    public final void bindButtons() {
        if (model.extraButton != null && (model.buttons == null || model.buttons.size() == 0)) {
            setBtnVisibility(View.VISIBLE, View.GONE);
            bindButton(v1Button, model.showBottomBar, model.extraButton);

            // Overrides keyed on model.height apply only when showBottomBar is false. That is the
            // case in which bindButton sets no Config, so these blocks are where this method gives
            // the buttons a title. Height 2 configures v1 with faction type 2; any other height
            // leaves v1 without a Config from this method.
            if (!model.showBottomBar && model.height > 0) {
                if (model.height == 2) {
                    if (model.extraButton != null && model.extraButton.textModel != null) {
                        if (!TextUtils.isEmpty(model.extraButton.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(2).setTitle(model.extraButton.textModel.text);
                            v1Button.setConfig(config);
                        }
                    }
                }
            }
        } else if (model.extraButton != null && model.buttons.size() == 1 && model.showCancel) {
            setBtnVisibility(View.GONE, View.VISIBLE);
            bindButton(okButton, model.showBottomBar, model.extraButton);
            bindButton(cancelButton, model.showBottomBar, model.buttons.get(0));

            // Height 1 configures the regular button with faction type 1, and height 2 configures
            // the extra button with faction type 2. For example, with showCancel true, one regular
            // button titled Later and height 1, cancelButton gets a Config titled Later while
            // okButton keeps only its click listener.
            if (!model.showBottomBar && model.height > 0) {
                switch (model.height) {
                    case 1:
                        ButtonModel buttonModel = model.buttons.get(0);
                        if (buttonModel != null && buttonModel.textModel != null && !TextUtils.isEmpty(buttonModel.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                            cancelButton.setConfig(config);
                        }
                        break;
                    case 2:
                        if (model.extraButton != null && model.extraButton.textModel != null) {
                            if (!TextUtils.isEmpty(model.extraButton.textModel.text)) {
                                GOButton.Config config = new GOButton.Config();
                                config.setButtonSizeType(18).setButtonFactionType(2).setTitle(model.extraButton.textModel.text);
                                okButton.setConfig(config);
                            }
                        }
                        break;
                }
            }
        } else if (model.extraButton != null && model.buttons.size() == 1) {
            setBtnVisibility(View.VISIBLE, View.GONE);
            bindButton(v1Button, model.showBottomBar, model.extraButton);
            bindButton(v2Button, model.showBottomBar, model.buttons.get(0));

            // Follows the same height rules as the horizontal case, but targets v2Button for the
            // regular button and v1Button for the extra button.
            if (!model.showBottomBar && model.height > 0) {
                switch (model.height) {
                    case 1:
                        ButtonModel buttonModel = model.buttons.get(0);
                        if (buttonModel != null && buttonModel.textModel != null && !TextUtils.isEmpty(buttonModel.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                            v2Button.setConfig(config);
                        }
                        break;
                    case 2:
                        if (model.extraButton != null && model.extraButton.textModel != null) {
                            if (!TextUtils.isEmpty(model.extraButton.textModel.text)) {
                                GOButton.Config config = new GOButton.Config();
                                config.setButtonSizeType(18).setButtonFactionType(2).setTitle(model.extraButton.textModel.text);
                                v1Button.setConfig(config);
                            }

                        }
                        break;
                }
            }
        } else if (model.extraButton != null && model.buttons.size() == 2) {
            setBtnVisibility(View.VISIBLE, View.GONE);
            bindButton(v1Button, model.showBottomBar, model.extraButton);
            bindButton(v2Button, model.showBottomBar, model.buttons.get(0));
            bindButton(v3Button, model.showBottomBar, model.buttons.get(1));

            // With two regular buttons, height 1 configures both v2Button and v3Button, height 5
            // only v2Button, and height 2 only v1Button. Cases are matched by value, so their
            // order in the switch does not matter.
            if (!model.showBottomBar && model.height > 0) {
                switch (model.height) {
                    case 1:
                        ButtonModel buttonModel = model.buttons.get(0);
                        if (buttonModel != null && buttonModel.textModel != null && !TextUtils.isEmpty(buttonModel.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                            v2Button.setConfig(config);
                        }

                        buttonModel = model.buttons.get(1);
                        if (buttonModel != null && buttonModel.textModel != null && !TextUtils.isEmpty(buttonModel.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                            v3Button.setConfig(config);
                        }
                        break;
                    case 5:
                        buttonModel = model.buttons.get(0);
                        if (buttonModel != null && buttonModel.textModel != null && !TextUtils.isEmpty(buttonModel.textModel.text)) {
                            GOButton.Config config = new GOButton.Config();
                            config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                            v2Button.setConfig(config);
                        }
                        break;
                    case 2:
                        if (model.extraButton != null && model.extraButton.textModel != null) {
                            if (!TextUtils.isEmpty(model.extraButton.textModel.text)) {
                                GOButton.Config config = new GOButton.Config();
                                config.setButtonSizeType(18).setButtonFactionType(2).setTitle(model.extraButton.textModel.text);
                                v1Button.setConfig(config);
                            }
                        }
                        break;
                }
            }
        } else {
            setBtnVisibility(View.GONE, View.GONE);
        }
        // setBtnTopMargin writes 24dp to whichever group is visible. This replaces any top margin
        // that applyUiConfig gave that group from the UI config.
        if (model.contentItem != null && model.contentItem.textModel != null && model.contentItem.callback != null || model.footerInfo != null && model.cancelCallback != null) {
            setBtnTopMargin(24);
        } else {
            setBtnTopMargin(24);
        }

        // Runs last, so a customView hides every button whatever branch ran above. This matches
        // bindExtendedViews, which hides the title section for it.
        if (model.customView != null) {
            setBtnVisibility(View.GONE, View.GONE);
        }
    }

    /**
     * Toggles the buttons beside the loading one. primary true targets cancelButton in the
     * horizontal group; false targets v2Button and v3Button in the vertical group. The loading
     * button itself is handled by startButtonLoading and resetButtonLoading.
     */
    public final void setButtonsEnabled(boolean primary, boolean enable) {
        if (primary) {
            cancelButton.setEnabled(enable);
        } else {
            v2Button.setEnabled(enable);
            v3Button.setEnabled(enable);
        }

    }

    /**
     * Does nothing for a null model or a model without text, leaving the button's visibility
     * unchanged. primary decides whether a title and style are applied here, and only text styles
     * 0 and 1 produce a Config; any other style sets none. Clicks always go through invokeAction,
     * with the button as the view.
     */
    public final void bindButton(final GOButton button, final boolean primary, final ButtonModel buttonModel) {
        if (buttonModel != null && buttonModel.textModel != null) {
            button.setVisibility(View.VISIBLE);
            if (primary) {
                // Text style 0 maps to faction type 1, style 1 to faction type 2
                switch (buttonModel.textModel.style) {
                    case 0: {
                        GOButton.Config config = new GOButton.Config();
                        config.setButtonSizeType(18).setButtonFactionType(1).setTitle(buttonModel.textModel.text);
                        button.setConfig(config);
                        break;
                    }
                    case 1: {
                        GOButton.Config config = new GOButton.Config();
                        config.setButtonSizeType(18).setButtonFactionType(2).setTitle(buttonModel.textModel.text);
                        button.setConfig(config);
                        break;
                    }
                }
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeAction(buttonModel, button);
                }
            });
        }
    }


    /**
     * Takes View visibility constants: the first argument is for the vertical group and the second
     * for the horizontal group.
     */
    public final void setBtnVisibility(int verticalInclude, int horInclude) {
        verticalBtnInclude.setVisibility(verticalInclude);
        horizontalBtnInclude.setVisibility(horInclude);
    }

    /**
     * margin is in dp. Only one group is adjusted, with the horizontal group checked first; when
     * neither is visible, nothing changes.
     */
    public final void setBtnTopMargin(int margin) {
        if (horizontalBtnInclude.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) horizontalBtnInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, margin);

            horizontalBtnInclude.setLayoutParams(lp);
        } else if (verticalBtnInclude.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) verticalBtnInclude.getLayoutParams();
            lp.topMargin = DensityUtils.dip2px(context, margin);
            verticalBtnInclude.setLayoutParams(lp);
        }

    }

    /**
     * buttonModel.clickListener must be non-null. A SheetItemClickListener gets performClick with
     * this sheet and the view; any other AntiShakeClickListener gets only onClick(view).
     */
    public final void invokeAction(final ButtonModel buttonModel, final View view) {
        AntiShakeClickListener clickListener = buttonModel.clickListener;
        if (clickListener instanceof SheetItemClickListener) {
            ((SheetItemClickListener) clickListener).performClick(this, view);
        } else {
            clickListener.onClick(view);
        }
    }

    /**
     * Applies the process-wide SheetConfigHolder.sheetUiConfig if one is set. Every value is
     * optional: only positive numbers override the layout, so zero or negative keeps the layout's
     * own size or margin, and a null rect skips that group. Values are in dp and converted with
     * DensityUtils.dip2px. Text sizes are the exception and go straight to setTextSize, which
     * treats them as sp.
     */
    public final void applyUiConfig() {
        GOSheetUIConfig uiConfig = SheetConfigHolder.sheetUiConfig;
        if (uiConfig != null) {

            if (uiConfig.getTitleTextSize() > 0) {
                titleView.setTextSize(uiConfig.getTitleTextSize());
            }

            if (uiConfig.getSubtitleTextSize() > 0) {
                subTitleView.setTextSize(uiConfig.getSubtitleTextSize());
            }

            // Each side of the rect is checked separately, so a rect with only top set changes
            // just the top margin. That top value is later replaced by the 52dp that onShown
            // posts.
            Rect rect = uiConfig.getBorderMargin();
            if (rect != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBorderLayout.getLayoutParams();

                if (rect.top > 0) {
                    params.topMargin = DensityUtils.dip2px(context, rect.top);
                }
                if (rect.left > 0) {
                    params.leftMargin = DensityUtils.dip2px(context, rect.left);
                }
                if (rect.right > 0) {
                    params.rightMargin = DensityUtils.dip2px(context, rect.right);
                }
                if (rect.bottom > 0) {
                    params.bottomMargin = DensityUtils.dip2px(context, rect.bottom);
                }

                mBorderLayout.setLayoutParams(params);
            }

            if (uiConfig.getBorderRadius() > 0) {
                mBorderLayout.setRadius(DensityUtils.dip2px(context, uiConfig.getBorderRadius()));
            }

            if (uiConfig.getIntervalWidth() > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomPopIntervalView.getLayoutParams();
                lp.width = DensityUtils.dip2px(context, uiConfig.getIntervalWidth());
                bottomPopIntervalView.setLayoutParams(lp);
            }

            // This margin goes only to v2Button and v3Button; v1Button, okButton and cancelButton
            // keep their own margins.
            if (uiConfig.getButtonTopMargin() > 0) {
                LinearLayout.LayoutParams vLP = (LinearLayout.LayoutParams) v2Button.getLayoutParams();
                LinearLayout.LayoutParams h2LP = (LinearLayout.LayoutParams) v3Button.getLayoutParams();

                vLP.topMargin = DensityUtils.dip2px(context, uiConfig.getButtonTopMargin());
                h2LP.topMargin = DensityUtils.dip2px(context, uiConfig.getButtonTopMargin());

                v2Button.setLayoutParams(vLP);
                v3Button.setLayoutParams(h2LP);
            }

            // The group margins follow the same per-side rule. A top margin set here is replaced
            // by the 24dp from bindButtons whenever that group is visible.
            rect = uiConfig.getHorizontalButtonMargin();
            if (rect != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horizontalBtnInclude.getLayoutParams();

                if (rect.top > 0) {
                    params.topMargin = DensityUtils.dip2px(context, rect.top);
                }
                if (rect.left > 0) {
                    params.leftMargin = DensityUtils.dip2px(context, rect.left);
                }
                if (rect.right > 0) {
                    params.rightMargin = DensityUtils.dip2px(context, rect.right);
                }
                if (rect.bottom > 0) {
                    params.bottomMargin = DensityUtils.dip2px(context, rect.bottom);
                }

                horizontalBtnInclude.setLayoutParams(params);
            }

            rect = uiConfig.getVerticalButtonMargin();
            if (rect != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verticalBtnInclude.getLayoutParams();

                if (rect.top > 0) {
                    params.topMargin = DensityUtils.dip2px(context, rect.top);
                }
                if (rect.left > 0) {
                    params.leftMargin = DensityUtils.dip2px(context, rect.left);
                }
                if (rect.right > 0) {
                    params.rightMargin = DensityUtils.dip2px(context, rect.right);
                }
                if (rect.bottom > 0) {
                    params.bottomMargin = DensityUtils.dip2px(context, rect.bottom);
                }

                verticalBtnInclude.setLayoutParams(params);
            }
        }
    }



    /**
     * primary selects the horizontal group: okButton enters loading and cancelButton is disabled.
     * Otherwise v1Button enters loading and v2Button and v3Button are disabled. resetButtonLoading
     * reverses the same pair, so both must be called with the same flag.
     */
    public final void startButtonLoading(boolean primary) {
        if (primary) {
            okButton.setBtnLoading(true);
        } else {
            v1Button.setBtnLoading(true);

        }
        setButtonsEnabled(primary, false);
    }

    /**
     * Re-enables the sibling buttons unconditionally, including any that were disabled for another
     * reason.
     */
    public final void resetButtonLoading(boolean primary) {
        if (primary) {
            okButton.setBtnLoading(false);
        } else {
            v1Button.setBtnLoading(false);
        }
        setButtonsEnabled(primary, true);
    }

    /**
     * Builds the whole view before display and always returns true. findViews must come first
     * because every later step reads its fields. bindExtendedViews must follow bindTitle so that a
     * custom or footer view can hide the title parts that bindTitle showed.
     */
    @Override
    public boolean canShow() {
        findViews();
        bindTitle();
        bindExtendedViews();
        bindSelectedSection();
        bindLinkText();
        bindCheckBox();
        bindButtons();

        // The dismiss listener is set in every case. Background-click dismissal and the confirm
        // listener are set only when showTitle is true, and auto-dismiss only when showButtons is
        // true.
        setDismissListener(model.dismissListener);
        if (model.showTitle) {
            setDismissOnBgClick(true);
            setClickListener(model.confirmListener);
        }

        if (model.showButtons) {
            setAutoDismiss(true);
        }

        // The close button dismisses first and then calls closeListener, if one is set. With
        // showClose false, the listener is cleared so an earlier binding cannot fire.
        if (model.showClose) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new AntiShakeClickListener() {
                @Override
                public void onAntiShakeClick(View v) {
                    dismiss();
                    if (model.closeListener != null) {
                        model.closeListener.onClick(v);
                    }
                }
            });
        } else {
            closeImage.setVisibility(View.GONE);
            closeImage.setOnClickListener(null);
        }

        return true;
    }

    /**
     * Shows a GOBottomSheet fragment bridged to this sheet under the tag LegoDrawer, then sets
     * showing. Only a FragmentActivity context is handled. For any other context nothing is shown
     * and bottomSheet stays null, so the other overrides keep their non-fragment behavior.
     */
    @Override
    public void onCustomShow() {

        if (context instanceof FragmentActivity) {
            bottomSheet = new GOBottomSheet(model);
            bottomSheet.setBridge(this);
            bottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "LegoDrawer");
            showing = true;
        }
    }

    /**
     * Posting to mBorderLayout defers the change until the view runs its queued work. It then sets
     * the top margin to 52dp, replacing any top margin applied by applyUiConfig.
     */
    @Override
    public void onShown() {
        super.onShown();
        this.mBorderLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBorderLayout.getLayoutParams();
                params.topMargin = DensityUtils.dip2px(context, 52);
                mBorderLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * On the fragment path, both the local showing flag and the fragment's isVisible must be true.
     */
    @Override
    public boolean isShowing() {
        if (customShowEnabled && bottomSheet != null) {
            return showing && bottomSheet.isVisible();
        } else {
            return super.isShowing();
        }
    }

    /**
     * On the fragment path, loading is delegated to startLoading. Otherwise the checks below can
     * return before any button is touched; if they pass, the primary button of the visible group
     * loads.
     */
    @Override
    public void showLoading() {
        if (customShowEnabled && bottomSheet != null) {
            bottomSheet.startLoading();
            return;
        }
        // Height 2 returns here whatever button layout bindButtons chose.
        if (model != null && model.height == 2) {
            return;
        }
        // No loading state when the primary button uses text style 1
        if (model != null && model.showBottomBar && model.extraButton != null && model.extraButton.textModel != null && model.extraButton.textModel.style == 1) {
            return;
        }

        // Group visibility decides the target, with the horizontal group checked first. If both
        // groups are hidden, as with a customView, nothing happens.
        if (horizontalBtnInclude.getVisibility() == View.VISIBLE) {
            startButtonLoading(true);
        } else if (verticalBtnInclude.getVisibility() == View.VISIBLE) {
            startButtonLoading(false);
        }
    }

    /**
     * Unlike showLoading, chooses the target by button visibility rather than group visibility.
     * v1Button's own visibility flag is checked first, then okButton's, and the matching group is
     * reset with its siblings re-enabled.
     */
    @Override
    public void hideLoading() {
        if (customShowEnabled && bottomSheet != null) {
            bottomSheet.stopLoading();
            return;
        }

        if (v1Button.getVisibility() == View.VISIBLE) {
            resetButtonLoading(false);
        } else if (okButton.getVisibility() == View.VISIBLE) {
            resetButtonLoading(true);
        }
    }

    /**
     * On the fragment path only the GOBottomSheet is dismissed, and super.dismiss() is not called.
     */
    @Override
    public void dismiss() {
        if (customShowEnabled && bottomSheet != null) {
            bottomSheet.dismiss();
        } else {
            super.dismiss();
        }
    }
}
