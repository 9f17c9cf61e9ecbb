/*
 * A text-only badge on a themed oval background that becomes a 16dp circle for a single character
 * and a 16dp-tall pill for longer text. The text child is built in code as a
 * BadgeFontSizeTextView. Each content setter applies text and style, resizes the child's layout
 * params by text length, and requests layout. onMeasure then picks the badge size by the same
 * length rule.
 */
package app.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globalone.font.size_adapter.BadgeFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import app.util3.DensityUtils;

public class OvalTextBadgeView extends LinearLayout implements BadgeView {
    public static final String TAG = "OvalTextBadge";

    public TextView textView;
    public Context context;

    public OvalTextBadgeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OvalTextBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OvalTextBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creating the child as a BadgeFontSizeTextView is what lets setBadgeContent cast it later. A
     * single line, centre gravity and no font padding keep one glyph centred in the circle.
     */
    private void init(Context context) {
        this.context = context;

        textView = new BadgeFontSizeTextView(context);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);

        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_oval_text_badge_bg));
        setGravity(Gravity.CENTER);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Size depends only on text length, not on the measure spec. Length 0 or 1 gives a 16dp
        // square, and longer text gives its painted width plus 12dp, matching the child's 6dp side
        // margins. At density 2, text "99" painted 22px wide gives 22 + 24 = 46px by 32px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getText() != null && textView.getText().length() <= 1) {
            new StringBuilder().append("onMeasure: 1 ").append(DensityUtils.dp2px(context, 16));
            setMeasuredDimension(DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16));
            new StringBuilder().append("onMeasure: 1 ").append(textView.getMeasuredWidth()).append(" ")
                    .append(textView.getMeasuredHeight());
        } else if (textView.getText() != null && textView.getText().length() > 1) {
            int measuredWidth = (int) (textView.getPaint().measureText(textView.getText().toString()) + DensityUtils.dp2px(context, 12));
            int measuredHeight = DensityUtils.dp2px(context, 16);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            setMeasuredDimension(DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16));
        }

    }

    @Override
    public void setBadgeBackground(Drawable background) {
        setBackground(background);
    }

    @Override
    public void setBadgeContent(String content) {
        // Empty content is ignored, so the previous text and size stay in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Style is reset to 10sp white bold on each call, overriding whatever an earlier rich-info
        // bind applied.
        textView.setTextSize(10);
        ((BadgeFontSizeTextView) textView).setDefaultFontSize(10);
        textView.setTextColor(getResources().getColor(com.didi.global.globalone.R.color.go_color_global_white));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Bold.otf"));
        textView.setText(content);
        // Multi-character text wraps, with 6dp side margins and 1dp vertical margins. A single
        // character fills a fixed 16dp square with no margin, so it sits centred in the circle
        // that onMeasure produces.
        if (content.length() > 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            lp.setMargins(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 1));
            textView.setLayoutParams(lp);

        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.width = DensityUtils.dp2px(context, 16);
            lp.height = DensityUtils.dp2px(context, 16);
            lp.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(lp);

        }

        requestLayout();
    }

    @Override
    public void setBadgeContent(LEGORichInfo richInfo) {
        // Null or empty rich text is ignored. Otherwise bindView styles the text, and the same
        // length rule as the plain setter sizes the child.
        if (richInfo == null || TextUtils.isEmpty(richInfo.text)) {
            return;
        }
        richInfo.bindView(textView);

        if (richInfo.text.length() > 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            lp.setMargins(DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 1), DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 1));
            textView.setLayoutParams(lp);

        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.width = DensityUtils.dp2px(context, 16);
            lp.height = DensityUtils.dp2px(context, 16);
            lp.setMargins(0, 0, 0, 0);
            textView.setLayoutParams(lp);

        }

        requestLayout();
    }


    /**
     * Icons are not supported, so the call does nothing.
     */
    @Override
    public void setBadgeIcon(Drawable icon) {
        //no use
    }
}
