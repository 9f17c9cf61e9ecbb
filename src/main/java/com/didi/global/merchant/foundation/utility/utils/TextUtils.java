/*
 * Builds styled and clickable text for TextViews with Android spans. Most keyword styling runs
 * through applyForegroundColor, applyStyleToMatches or applyStylesToMatches. Each trims and
 * regex-escapes every target, finds every case-insensitive match in the text and spans it. The
 * set*Text wrappers resolve a color resource and put the result on a TextView. setClickableText
 * and appendClickableSpan add click handling and switch the TextView to LinkMovementMethod, which
 * Android needs before ClickableSpan taps reach onClick.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.rfusion.utils.ResourceUtils;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * 在TextView中设置可点击的文本的工具方法
     *
     * @param textView          TextView
     * @param text              全文本
     * @param clickableText     可点击文本
     * @param color             可点击文本色，建议传入colors.xml中的颜色
     * @param showUnderlineText 可点击文本 是否显示下划线
     * @param onClickListener   可点击文本的点击回调
     */
    public static void setClickableText(TextView textView, String text,
                                        String clickableText, @ColorRes int color,
                                        final boolean showUnderlineText, View.OnClickListener onClickListener) {
        if (textView == null) {
            return;
        }
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(clickableText)) {
            textView.setText(text);
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        final View.OnClickListener listener = onClickListener;


        // The clickable range is always the last clickableText.length() characters of text,
        // wherever clickableText appears, so text is expected to end with it. For example "Read
        // the terms" with "terms" gives start 14 - 5 = 9 and end 14.
        int start = text.length() - clickableText.length();
        int end = text.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    // The listener receives the TextView passed in, not the widget argument.
                    listener.onClick(textView);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The color is resolved from the resource on every draw. Because super is not
                // called, this color and underline choice replace the default link styling.
                ds.setColor(ContextCompat.getColor(textView.getContext(), color));
                ds.setUnderlineText(showUnderlineText);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setSpannableText(TextView textView, String text, String[] targets, CharacterStyle charStyle) {
        if (textView == null) {
            return;
        }
        // A null or empty text, or no targets, sets the text unchanged.
        textView.setText(applyStyleToMatches(text, targets, charStyle));
    }

    public static void setBrandText(TextView textView, String text, String targets) {
        setColorTexts(textView, text, new String[]{targets}, R.color.merchant_color_brand);
    }

    public static void setColorText(TextView textView, String text, String targets, @ColorRes int color) {
        setColorTexts(textView, text, new String[]{targets}, color);
    }

    public static void setBrandTexts(TextView textView, String text, String[] targets) {
        setColorTexts(textView, text, targets, R.color.merchant_color_brand);
    }

    public static void setColorTexts(TextView textView, String text, String[] targets, @ColorRes int colorId) {
        // Unlike setColoredText, this resolves the color before any null check, so textView must
        // be non-null here.
        int colorInt = ContextCompat.getColor(textView.getContext(), colorId);
        setSpannableText(textView, text, targets, new ForegroundColorSpan(colorInt));
    }

    public static void setColoredText(TextView textView, String text, String[] targets, @ColorRes int colorId) {
        if (textView == null) {
            return;
        }
        // Goes through applyForegroundColor, which gives every match its own ForegroundColorSpan
        // instead of wrapped copies of one span.
        textView.setText(applyForegroundColor(text, targets, ContextCompat.getColor(textView.getContext(), colorId)));
    }

    public static CharSequence applyStyle(String text, String regString, int style) {
        // style is a Typeface style constant as StyleSpan takes, e.g. Typeface.BOLD. regString is
        // escaped downstream, so it matches literally, not as a regex.
        StyleSpan styleSpan = new StyleSpan(style);
        return applyStyleToMatches(text, new String[]{regString}, styleSpan);
    }

    public static CharSequence applySingleStyle(String text, String regString, CharacterStyle charStyle) {
        return applyStyleToMatches(text, new String[]{regString}, charStyle);
    }

    /**
     * An empty string, or a null or empty target array, returns text unchanged.
     */
    public static CharSequence applyForegroundColor(String text, String[] targets, int colorInt) {
        if (StringUtils.isEmpty(text) || targets == null || targets.length == 0) {
            return text;
        }
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (String target : targets) {
            if (StringUtils.isEmpty(target)) {
                continue;
            }
            // Trimming comes before escaping, so " Pay " matches "pay" or "PAY" anywhere in text.
            // Matching runs on the original text, so span offsets line up with result.
            String patternStr = escapeRegex(target.trim());
            Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start > -1) {
                    ForegroundColorSpan keywordSpan = new ForegroundColorSpan(colorInt);
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after a match later takes
                    // the color too. Matches of different targets may overlap, and each keeps its
                    // own span.
                    result.setSpan(keywordSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return result;
    }

    /**
     * 可以为字符串中的关键字做样式处理
     *
     * @param text      全量字符串
     * @param targets   关键字
     * @param charStyle 关键字的样式
     */
    public static CharSequence applyStyleToMatches(String text, String[] targets, CharacterStyle charStyle) {
        if (StringUtils.isEmpty(text) || targets == null || targets.length == 0) {
            return text;
        }
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        boolean styleUsed = false;
        for (String target : targets) {
            if (StringUtils.isEmpty(target)) {
                continue;
            }
            String regex = escapeRegex(target.trim());
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start > -1) {
                    // A span object can sit on only one range of a Spannable, because setting it
                    // again moves it. So the first match uses charStyle itself and every later
                    // match gets a CharacterStyle.wrap copy.
                    CharacterStyle span = styleUsed ? CharacterStyle.wrap(charStyle) : charStyle;
                    styleUsed = true;
                    result.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        return result;
    }

    /**
     * 正则转义特殊字符
     *
     * @param regex 原始正则字符串
     * @return 替换后的正则字符串
     */
    public static String escapeRegex(String regex) {
        if (StringUtils.isEmpty(regex)) {
            return regex;
        }
        // The backslash is escaped first; escaping it later would double the backslashes added for
        // the other characters. For example "a.b" becomes "a\.b" and "$5" becomes "\$5".
        String[] specialChars = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        for (String key : specialChars) {
            if (regex.contains(key)) {
                regex = regex.replace(key, "\\" + key);
            }
        }
        return regex;
    }

    public static CharSequence highlightColoredText(String message, List<String> keyList, @ColorRes int color, int styleId) {
        // A null or empty key list returns message as is. Otherwise every key match gets both the
        // color and the given StyleSpan style.
        if (CollectionUtils.isEmpty(keyList)) {
            return message;
        }
        int colorInt = ResourceUtils.getColor(color);
        CharacterStyle colorSpan = new ForegroundColorSpan(colorInt);
        CharacterStyle boldSpan = new StyleSpan(styleId);
        return applyStylesToMatches(message, keyList, Arrays.asList(colorSpan, boldSpan));
    }

    public static CharSequence applyStylesToMatches(String text, List<String> targets, List<CharacterStyle> charStyles) {
        // An empty string, targets or style list returns text unchanged.
        if (StringUtils.isEmpty(text) || CollectionUtils.isEmpty(targets) || CollectionUtils.isEmpty(charStyles)) {
            return text;
        }
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        for (String target : targets) {
            if (StringUtils.isEmpty(target)) {
                continue;
            }
            String regex = escapeRegex(target.trim());
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                if (start > -1) {
                    // For "ab ab" with target "ab", the first match holds the original spans at
                    // 0..2. At the second match, copies are set on 0..2 and the originals move to
                    // 3..5.
                    for (CharacterStyle charStyle : charStyles) {
                        // An earlier match keeps a copy; the span itself, a click target too,
                        // stays on the last match.
                        int prevStart = result.getSpanStart(charStyle);
                        if (prevStart > -1) {
                            result.setSpan(CharacterStyle.wrap(charStyle), prevStart, result.getSpanEnd(charStyle), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        result.setSpan(charStyle, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
        }
        return result;
    }

    public static SpannableString setColorSpan(SpannableString source, int startIndex, int endIndex, String content, @ColorRes int color, int spanMode) {
        int length = source.length();
        if (length <= 0 || StringUtils.isEmpty(content)) {
            return source;
        }
        int colorInt = ContextCompat.getColor(AppContextHolder.getAppContext(), color);
        // startIndex and endIndex are used as given; content is only checked for emptiness and
        // does not pick the range. source is changed in place and also returned.
        source.setSpan(new ForegroundColorSpan(colorInt), startIndex, endIndex, spanMode);
        return source;
    }

    /**
     * 按字符长度拆分字符串数组，如果末尾余下的字符不够，则剩余的字符也会放在list里面
     *
     * @param target   目标字符串
     * @param splitLen 需要分组的长度
     */
    public static List<String> splitByLength(String target, int splitLen) {
        List<String> list = new ArrayList<>();
        int fullLen = target.length();
        // Each step takes up to splitLen characters and the last chunk holds any remainder:
        // "abcdefg" with 3 gives "abc", "def", "g". An empty string gives an empty list.
        for (int i = 0; i < fullLen; i += splitLen) {
            list.add(target.substring(i, Math.min(fullLen, i + splitLen)));
        }
        return list;
    }

    /**
     * @param tv                 The TextView to set the span to
     * @param source             The SpannableStringBuilder to add the clickable span to
     * @param target             The display text that needs to be set to SpannableString
     * @param colorId            The color of the display text
     * @param spanMode           The type of the actual effect of clickable span on the text
     * @param listener           Listen to the event object of the clickable span
     * @param showUnderlineText  Whether have underline
     */
    public static SpannableStringBuilder appendClickableSpan(TextView tv,
                                                             SpannableStringBuilder source,
                                                             String target,
                                                             @ColorRes int colorId,
                                                             int spanMode,
                                                             View.OnClickListener listener,
                                                             boolean showUnderlineText) {
        int length = source.length();
        if (length <= 0 || StringUtils.isEmpty(target)) {
            return source;
        }
        String staticText = source.toString();
        // Only the first exact, case-sensitive occurrence of target is styled, unlike the
        // case-insensitive matching in applyStyleToMatches.
        int start = staticText.indexOf(target);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(AppContextHolder.getAppContext(), colorId));
        int end = start + target.length();
        source.setSpan(colorSpan, start, end, spanMode);
        // The color span is always set. Click handling and LinkMovementMethod on tv are added only
        // when a listener is given, and the listener receives the clicked widget.
        if (listener != null) {
            source.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Only the underline is set here, so the text keeps the color from colorSpan
                    // rather than the default link color.
                    ds.setUnderlineText(showUnderlineText);
                }
            }, start, end, spanMode);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return source;
    }
}
