/*
 * A horizontal badge that shows an optional icon beside a line of text on a themed oval
 * background. init inflates the layout and keeps the two children. Each setter updates a child and
 * requests layout, and onMeasure then sizes the badge from the icon state and the painted text
 * width, at a fixed 16dp height.
 */
package app.badge;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.BadgeFontSizeTextView;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import app.util3.DensityUtils;

public class IconTextBadgeView extends LinearLayout implements BadgeView {

    public TextView textView;
    public ImageView iconView;
    public Context context;
    
    public IconTextBadgeView(Context context) {
        super(context);
        init(context);
    }

    public IconTextBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the fields are set before any setter or measure pass runs.
     * The 6dp side padding matches the 12dp base width added in onMeasure.
     */
    private void init(Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.go_oval_text_badge_layout, this);
        iconView = root.findViewById(R.id.icon);
        textView = root.findViewById(R.id.text);
        setGravity(Gravity.CENTER);
        setPadding(DensityUtils.dp2px(this.context, 6f), 0, DensityUtils.dp2px(this.context, 6f), 0);
        setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_oval_text_badge_bg));

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass still measures the children, but this view's own size is replaced below.
        // At density 2, with a visible icon drawable and text painted 20px wide, the width is 24 +
        // 24 + 20 = 68px and the height is 32px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = 0;
        widthSize += DensityUtils.dp2px(context, 12);
        if (iconView.getVisibility() == VISIBLE) {
            if (iconView.getDrawable() != null) {
                widthSize += DensityUtils.dp2px(context, 12);
            }
        }
        if (textView.getText() != null && textView.getPaint() != null) {
            widthSize += (int) textView.getPaint().measureText(textView.getText().toString());
        }
        setMeasuredDimension(widthSize, DensityUtils.dp2px(context, 16));
    }

    @Override
    public void setBadgeBackground(Drawable background) {
        setBackground(background);
    }
    
    @Override
    public void setBadgeContent(LEGORichInfo richInfo) {
        // Null or empty rich text is ignored, so the previous content stays.
        if (richInfo == null || TextUtils.isEmpty(richInfo.text)) {
            return;
        }
        richInfo.bindView(textView);
        requestLayout();
    }

    @Override
    public void setBadgeContent(String content) {
        // Forces 10sp white bold text on each call, and the cast on the next line expects the
        // layout to supply a BadgeFontSizeTextView. Unlike the rich variant, empty content is not
        // skipped here.
        textView.setTextSize(10);
        ((BadgeFontSizeTextView)textView).setDefaultFontSize(10);
        textView.setTextColor(getResources().getColor(com.didi.global.globalone.R.color.go_color_global_white));
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Bold.otf"));
        textView.setText(content);

        // A fixed 16dp text height matches the badge height set in onMeasure.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.height = DensityUtils.dp2px(context, 16);
        lp.width = LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(lp);
        requestLayout();
    }

    @Override
    public void setBadgeIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        requestLayout();
    }
    
    /**
     * The icon is set to GONE, not INVISIBLE, so a hidden icon takes no space and onMeasure leaves
     * out its 12dp.
     */
    public void setIconVisible(boolean visible) {
        if (visible) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }
}
