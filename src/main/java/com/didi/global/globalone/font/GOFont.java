/*
 * Sets a TextView's text size and font face in one static call, choosing from a fixed list of
 * sizes and five bundled font files. The TextDimen and FontType annotation types list the allowed
 * int and String constants so that lint can flag other values. applyFont turns each size constant
 * into a setTextSize value in sp and each font name into an asset path loaded with
 * Typeface.createFromAsset. Size and face are applied separately, so an unknown size still sets a
 * size, while an unknown font name leaves the typeface as it was.
 */
package com.didi.global.globalone.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于自定义字体
 * 1. 字号控制参考方法中的TextDimen定义
 * 2. 字体控制参考方法中的FontType定义
 */
public class GOFont {

    /**
     * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects. A
     * missing file makes that call throw at run time, not at build time.
     */
    public static final String BOLD_FONT_PATH = "font/DiDiSans-Bold.otf";
    public static final String EXTRA_BOLD_FONT_PATH = "font/DiDiSans-ExtraBold.otf";
    public static final String MEDIUM_FONT_PATH = "font/DiDiSans-Medium.otf";
    public static final String REGULAR_FONT_PATH = "font/DiDiSans-Regular.otf";
    public static final String THIN_FONT_PATH = "font/DiDiSans-Thin.otf";

    /**
     * 自定义字号
     */
    @IntDef({TextDimen.TEXT_SIZE_20_PX, TextDimen.TEXT_SIZE_24_PX, TextDimen.TEXT_SIZE_28_PX,
            TextDimen.TEXT_SIZE_32_PX, TextDimen.TEXT_SIZE_36_PX, TextDimen.TEXT_SIZE_40_PX, TextDimen.TEXT_SIZE_48_PX, TextDimen.TEXT_SIZE_60_PX,
            TextDimen.TEXT_SIZE_88_PX })
    @Retention(RetentionPolicy.SOURCE)
    @Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE }) public @interface TextDimen {
        // Each value is the sp size actually applied, which is half the number in the constant's
        // name. For example, TEXT_SIZE_28_PX is 14, so applyFont calls setTextSize(14).
        int TEXT_SIZE_20_PX = 10;
        int TEXT_SIZE_24_PX = 12;
        int TEXT_SIZE_28_PX = 14;
        int TEXT_SIZE_32_PX = 16;
        int TEXT_SIZE_36_PX = 18;
        int TEXT_SIZE_40_PX = 20;
        int TEXT_SIZE_48_PX = 24;
        int TEXT_SIZE_60_PX = 30;
        int TEXT_SIZE_88_PX = 44;
    }

    /**
     * 自定义字体
     */
    @StringDef({ FontType.BOLD, FontType.EXTRA_BOLD, FontType.MEDIUM, FontType.REGULAR,
            FontType.THIN })
    @Retention(RetentionPolicy.SOURCE)
    @Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE })
    public @interface FontType {
        // The String switch in applyFont compares these with equals, so a caller's own literal
        // "BOLD" matches the same way the constant does.
        String BOLD = "BOLD";
        String EXTRA_BOLD = "EXTRA_BOLD";
        String MEDIUM = "MEDIUM";
        String REGULAR = "REGULAR";
        String THIN = "THIN";
    }


    /**
     * 定制字体
     *
     * @param textDimen 字号定义
     * @param fontType 字体定义
     */
    public static void applyFont(Context context, TextView tv, @TextDimen int textDimen, @FontType String fontType) {
        // If the context or the view is null, the method returns before changing either the size
        // or the typeface.
        if (context == null || tv == null) {
            return;
        }
        // Every case passes the same number its constant holds, and the default passes textDimen
        // straight through. The net effect for any int is setTextSize(textDimen), which TextView
        // reads as sp. An unlisted value such as 13 is applied as 13 sp.
        switch (textDimen) {
            case TextDimen.TEXT_SIZE_20_PX:
                tv.setTextSize(10);
                break;
            case TextDimen.TEXT_SIZE_24_PX:
                tv.setTextSize(12);
                break;
            case TextDimen.TEXT_SIZE_28_PX:
                tv.setTextSize(14);
                break;
            case TextDimen.TEXT_SIZE_32_PX:
                tv.setTextSize(16);
                break;
            case TextDimen.TEXT_SIZE_36_PX:
                tv.setTextSize(18);
                break;
            case TextDimen.TEXT_SIZE_40_PX:
                tv.setTextSize(20);
                break;
            case TextDimen.TEXT_SIZE_48_PX:
                tv.setTextSize(24);
                break;
            case TextDimen.TEXT_SIZE_60_PX:
                tv.setTextSize(30);
                break;
            case TextDimen.TEXT_SIZE_88_PX:
                tv.setTextSize(44);
                break;
            default:
                tv.setTextSize(textDimen);
                break;
        }

        // A String switch on a null fontType throws NullPointerException, and by then the size has
        // already been set. A string that matches no case leaves the current typeface. Each call
        // reads the font file from assets again, because nothing here keeps the Typeface it
        // creates.
        switch (fontType) {
            case FontType.BOLD:
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), BOLD_FONT_PATH));
                break;
            case FontType.EXTRA_BOLD:
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), EXTRA_BOLD_FONT_PATH));
                break;
            case FontType.MEDIUM:
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), MEDIUM_FONT_PATH));
                break;
            case FontType.REGULAR:
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), REGULAR_FONT_PATH));
                break;
            case FontType.THIN:
                tv.setTypeface(Typeface.createFromAsset(context.getAssets(), THIN_FONT_PATH));
                break;
        }
    }

}
