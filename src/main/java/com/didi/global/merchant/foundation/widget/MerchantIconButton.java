/*
 * Horizontal row of a left icon, a text label and a right icon, configured from XML attributes.
 * The icon type read at construction decides which icon views init builds: two ImageViews for
 * drawables or two IconTextViews for icon-font strings, and the other pair stays null. Every icon
 * getter, setter and hide method checks iconType and throws IllegalStateException on a mismatch,
 * so callers must use the family that matches the chosen type. An icon with no drawable or an
 * empty font string starts hidden with GONE, and setting it later makes it visible.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.didi.global.merchant.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import density.DensityUtil;

/**
 * 商家中心带图带字的图标
 */

public class MerchantIconButton extends LinearLayout {
    public static final int ICON_TYPE_FONT = 1;
    public static final int ICON_TYPE_DRAWABLE = 2;
    /**
     * Fallback margin in raw pixels on each side of the text when merchantIconPadding is absent or
     * not positive.
     */
    public static final int DEFAULT_ICON_PADDING = 12;
    /**
     * Converted with dp2px in initAttributes, so the default text size is 13 dp in pixels.
     */
    public static final int DEFAULT_TEXT_SIZE = 13;
    /**
     * Fallback icon size in raw pixels; drawable icons use it as the view's width and height, and
     * font icons convert it to sp.
     */
    public static final int DEFAULT_ICON_SIZE = 28;

    /**
     * Lets lint check that int arguments to setIconType are one of the two type constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ICON_TYPE_FONT, ICON_TYPE_DRAWABLE})
    public @interface IconType {
    }

    public Context context;

    public TextView contentView;
    public IconTextView leftIconFontView;
    public IconTextView rightIconFontView;
    public ImageView leftIconImage;
    public ImageView rightIconImage;
    public Resources resources;

    /**
     * Decides at construction which icon views exist; later calls compare against it in their
     * guards.
     */
    public int iconType;
    public String contentText;
    public int contentTextColor;
    public String leftIconFont;
    public String rightIconFont;
    public int iconFontColor;
    public Drawable leftIconDrawable;
    public Drawable rightIconDrawable;
    public float contentTextSize;
    public boolean contentTextSingleLine;
    /**
     * Zero means unset; initContentView substitutes DEFAULT_ICON_PADDING.
     */
    public float iconPadding;
    /**
     * Zero means unset; both icon builders substitute DEFAULT_ICON_SIZE.
     */
    public float iconSize;

    public MerchantIconButton(Context context) {
        // With null attrs every attribute takes its default, as in XML without attributes.
        this(context, null);
    }

    public String getContentText() {
        return this.contentText;
    }

    /**
     * The drawable getters return the stored Drawable, while the font getters return the
     * IconTextView itself.
     */
    public Drawable getLeftIconDrawable() {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        return leftIconDrawable;
    }

    public IconTextView getLeftIconFont() {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        return leftIconFontView;
    }

    public Drawable getRightIconDrawable() {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        return rightIconDrawable;
    }

    public IconTextView getRightIconFont() {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        return rightIconFontView;
    }

    /**
     * Both constructors end in init, which creates contentView and the icon views that the other
     * methods use.
     */
    public MerchantIconButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes are parsed first because initContentView and the icon builders read the fields.
     * contentView is created here and added by whichever builder runs, so an iconType other than
     * the two constants builds no icon views and leaves the row empty.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.resources = context.getResources();
        setOrientation(HORIZONTAL);
        contentView = new TextView(context);
        initAttributes(attrs);
        initContentView();

        if (this.iconType == ICON_TYPE_DRAWABLE) {
            initDrawableIcons();
        } else if (this.iconType == ICON_TYPE_FONT) {
            initFontIcons();
        }
    }

    /**
     * contentTextSize holds pixels, so it goes through px2sp before being set in SP units.
     */
    public final void initContentView() {
        //中间的text部分
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                DensityUtil.px2sp(context, contentTextSize));
        contentView.setTextColor(contentTextColor);

        // 相邻view之间的间距
        int iconPadding =
                (this.iconPadding > 0) ? (int) this.iconPadding : DEFAULT_ICON_PADDING;

        LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins sit on both sides of the text: merchantIconPadding 8 px gives 8 px on each side,
        // while absent or 0 gives 12 px. They stay when an icon is GONE.
        params.leftMargin = iconPadding;
        params.rightMargin = iconPadding;
        contentView.setLayoutParams(params);

        // content
        if (null != contentText) {
            // With a null contentText neither the text nor single-line mode is applied here.
            contentView.setText(contentText);
            contentView.setSingleLine(contentTextSingleLine);
        }
    }

    public final void initDrawableIcons() {
        // A float size is truncated: 28.9 px becomes 28.
        int iconSize = (this.iconSize > 0) ? (int) this.iconSize : DEFAULT_ICON_SIZE;
        LayoutParams params =
                new LayoutParams(iconSize, iconSize);
        leftIconImage = new ImageView(context);
        // Both ImageViews share one LayoutParams instance, so they always match in size.
        leftIconImage.setLayoutParams(params);
        // The addView order fixes the row as left icon, text, right icon.
        addView(leftIconImage);
        addView(contentView);
        rightIconImage = new ImageView(context);
        rightIconImage.setLayoutParams(params);
        addView(rightIconImage);

        // iconType is DRAWABLE on this path, so these setter and hide calls pass their guards.
        if (null != this.leftIconDrawable) {
            setLeftIconDrawable(this.leftIconDrawable);
        } else {
            hideLeftIconDrawable();
        }

        if (null != this.rightIconDrawable) {
            setRightIconDrawable(this.rightIconDrawable);
        } else {
            hideRightIconDrawable();
        }
    }

    public final void initFontIcons() {
        int iconSize = (this.iconSize > 0) ? (int) this.iconSize : DEFAULT_ICON_SIZE;
        leftIconFontView = new IconTextView(context);
        leftIconFontView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, iconSize));
        leftIconFontView.setTextColor(iconFontColor);
        addView(leftIconFontView);
        addView(contentView);
        rightIconFontView = new IconTextView(context);
        rightIconFontView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, iconSize));
        rightIconFontView.setTextColor(iconFontColor);
        addView(rightIconFontView);

        // isEmpty covers both a missing attribute (null) and an empty string.
        if (!TextUtils.isEmpty(leftIconFont)) {
            setLeftIconFont(leftIconFont);
        } else {
            hideLeftIconFont();
        }

        if (!TextUtils.isEmpty(rightIconFont)) {
            setRightIconFont(rightIconFont);
        } else {
            hideRightIconFont();
        }
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta =
                context.obtainStyledAttributes(attrs, R.styleable.MerchantIconButton);
        // Defaults to DRAWABLE, also when no XML attributes are given.
        this.iconType = ta.getInt(R.styleable.MerchantIconButton_iconType, ICON_TYPE_DRAWABLE);
        this.contentText = ta.getString(R.styleable.MerchantIconButton_contentText);
        this.contentTextColor =
                ta.getColor(R.styleable.MerchantIconButton_contentTextColor,
                        resources.getColor(R.color.merchant_color_white));
        // Attribute values come back from getDimension in pixels; the fallback is 13 dp in pixels.
        this.contentTextSize = ta.getDimension(R.styleable.MerchantIconButton_contentTextSize,
                DensityUtil.dp2px(context, DEFAULT_TEXT_SIZE));
        contentTextSingleLine =
                ta.getBoolean(R.styleable.MerchantIconButton_contentTextSingleLine, false);
        this.iconFontColor =
                ta.getColor(R.styleable.MerchantIconButton_iconFontColor,
                        resources.getColor(R.color.merchant_color_white));
        this.leftIconFont = ta.getString(R.styleable.MerchantIconButton_iconFontLeft);
        this.rightIconFont = ta.getString(R.styleable.MerchantIconButton_iconFontRight);
        this.leftIconDrawable = ta.getDrawable(R.styleable.MerchantIconButton_iconDrawableLeft);
        this.rightIconDrawable =
                ta.getDrawable(R.styleable.MerchantIconButton_iconDrawableRight);
        // 0 is the unset marker that the builders replace with the defaults.
        iconPadding = ta.getDimension(R.styleable.MerchantIconButton_merchantIconPadding, 0);
        iconSize = ta.getDimension(R.styleable.MerchantIconButton_merchantIconSize, 0);
        ta.recycle();
    }

    /**
     * Only the text changes; single-line mode is left as it is.
     */
    public void setContentText(@NonNull String text) {
        this.contentText = text;
        contentView.setText(this.contentText);
    }

    public void setContentText(@StringRes int resId) {
        this.contentText = context.getResources().getString(resId);
        contentView.setText(this.contentText);
    }

    /**
     * The dimension resource is read in pixels, and a value of 0 or below is ignored. The
     * contentTextSize field keeps its old value.
     */
    public void setContentTextSize(@DimenRes int resId) {
        float textSize = context.getResources().getDimension(resId);
        if (textSize > 0) {
            contentView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, textSize));
        }
    }

    /**
     * 设置icon font 颜色
     *
     * @param colorId 颜色资源id。eg: R.color.XXXX
     */
    public void setIconFontColor(@ColorRes int colorId) {
        // The guard also ensures that the two font views were built in init.
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        this.iconFontColor = resources.getColor(colorId);
        leftIconFontView.setTextColor(this.iconFontColor);
        rightIconFontView.setTextColor(this.iconFontColor);
    }

    /**
     * 设置icon font 字体大小
     *
     * @param resId 字体大小资源id。eg: R.dimen.xxxx
     */
    public void setIconFontSize(@DimenRes int resId) {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        // The new pixel size is stored in iconSize before both font views are updated.
        this.iconSize = resources.getDimension(resId);
        leftIconFontView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, this.iconSize));
        rightIconFontView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, this.iconSize));
    }

    /**
     * Only the field changes; the child views built in init stay as they are, while later guards
     * test this new value.
     */
    public void setIconType(@IconType int iconType) {
        this.iconType = iconType;
    }

    /**
     * Makes the icon visible again if it was hidden.
     */
    public void setLeftIconDrawable(@NonNull Drawable drawable) {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        this.leftIconDrawable = drawable;
        leftIconImage.setVisibility(VISIBLE);
        leftIconImage.setImageDrawable(this.leftIconDrawable);
    }

    public void setLeftIconDrawable(@DrawableRes int resId) {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        this.leftIconDrawable = context.getResources().getDrawable(resId);
        leftIconImage.setVisibility(VISIBLE);
        leftIconImage.setImageDrawable(this.leftIconDrawable);
    }

    public void setLeftIconFont(String iconFont) {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        this.leftIconFont = iconFont;
        leftIconFontView.setVisibility(VISIBLE);
        leftIconFontView.setText(this.leftIconFont);
    }

    public void setLeftIconFont(@StringRes int resId) {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        this.leftIconFont = resources.getString(resId);
        leftIconFontView.setVisibility(VISIBLE);
        leftIconFontView.setText(this.leftIconFont);
    }

    public void setRightIconDrawable(@NonNull Drawable drawable) {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        this.rightIconDrawable = drawable;
        rightIconImage.setVisibility(VISIBLE);
        rightIconImage.setImageDrawable(this.rightIconDrawable);
    }

    public void setRightIconDrawable(@DrawableRes int resId) {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        this.rightIconDrawable = context.getResources().getDrawable(resId);
        rightIconImage.setVisibility(VISIBLE);
        rightIconImage.setImageDrawable(this.rightIconDrawable);
    }

    public void setRightIconFont(String iconFont) {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        this.rightIconFont = iconFont;
        rightIconFontView.setVisibility(VISIBLE);
        rightIconFontView.setText(this.rightIconFont);
    }

    public void setRightIconFont(@StringRes int resId) {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        this.rightIconFont = resources.getString(resId);
        rightIconFontView.setVisibility(VISIBLE);
        rightIconFontView.setText(this.rightIconFont);
    }

    /**
     * GONE removes the icon's space, but the text's margins remain.
     */
    public void hideLeftIconDrawable() {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        leftIconImage.setVisibility(GONE);
    }

    public void hideLeftIconFont() {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        leftIconFontView.setVisibility(GONE);
    }

    public void hideRightIconDrawable() {
        if (iconType != ICON_TYPE_DRAWABLE) {
            throw new IllegalStateException("your icon type is not iconDrawable,you can't invoke this method");
        }
        rightIconImage.setVisibility(GONE);
    }

    public void hideRightIconFont() {
        if (iconType != ICON_TYPE_FONT) {
            throw new IllegalStateException("your icon type is not iconFont,you can't invoke this method");
        }
        rightIconFontView.setVisibility(GONE);
    }
}
