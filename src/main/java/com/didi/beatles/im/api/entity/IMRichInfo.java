package com.didi.beatles.im.api.entity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.beatles.im.utils.IMLog;

import java.io.Serializable;
import java.util.List;

/**
 * A text with coloured spans; a span with a link is clickable and opens it.
 */
public class IMRichInfo implements Serializable {
    private String content;
    private String contentColor;
    private List<Bean> beans;
    private transient ClickSpanListener clickSpanListener;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public List<Bean> getBeans() {
        return beans;
    }

    public void setBeans(List<Bean> beans) {
        this.beans = beans;
    }

    public void setClickSpanListener(ClickSpanListener clickSpanListener) {
        this.clickSpanListener = clickSpanListener;
    }

    /**
     * A span runs from startPosition to endPosition, both included; a span outside the text is
     * left out.
     */
    public void bindView(TextView textView, boolean clickable) {
        if (textView == null || content == null) {
            return;
        }
        SpannableString spannable = new SpannableString(content);
        if (beans != null) {
            for (Bean bean : beans) {
                int start = bean.startPosition;
                int end = bean.endPosition + 1;
                if (start < 0 || end <= start || end > content.length()) {
                    continue;
                }
                int color = parseColor(bean.colorString, textView.getCurrentTextColor());
                spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (clickable && !TextUtils.isEmpty(bean.link)) {
                    spannable.setSpan(new LinkSpan(bean.link, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setTextColor(parseColor(contentColor, textView.getCurrentTextColor()));
        textView.setText(spannable);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            IMLog.e(e);
            return fallback;
        }
    }

    private class LinkSpan extends ClickableSpan {
        private final String link;
        private final int color;

        LinkSpan(String link, int color) {
            this.link = link;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (clickSpanListener != null) {
                clickSpanListener.onClick(widget, link);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (intent.resolveActivity(widget.getContext().getPackageManager()) != null) {
                widget.getContext().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    public interface ClickSpanListener {
        void onClick(View view, String link);
    }

    public static class Bean implements Serializable {
        public int startPosition;
        public int endPosition;
        public String colorString;
        public String link;
    }
}
