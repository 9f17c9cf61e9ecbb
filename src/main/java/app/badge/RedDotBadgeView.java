/*
 * A dot badge that shows only a themed background drawable and always measures as a 10dp square,
 * whatever constraints the parent passes. The content and icon setters do nothing, and all four
 * interface methods are final, so subclasses cannot change that.
 */
package app.badge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.didi.theme.DidiThemeManager;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import app.util3.DensityUtils;

public class RedDotBadgeView extends View implements BadgeView {

    public Context context;

    public RedDotBadgeView(Context context) {
        super(context);
        init(context);
    }

    public RedDotBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RedDotBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(com.android.didi.themebase.R.attr.go_oval_reddot_badge_bg));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first, but its size is always replaced; at density 3 the dot is 30
        // by 30 px.
        setMeasuredDimension(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10));

    }

    @Override
    public final void setBadgeBackground(Drawable background) {
        setBackground(background);
    }

    /**
     * Text is never shown, so both content overloads and setBadgeIcon are empty.
     */
    @Override
    public final void setBadgeContent(String content) {
        //no use
    }

    @Override
    public final void setBadgeContent(LEGORichInfo richInfo) {
        //no use
    }

    @Override
    public final void setBadgeIcon(Drawable icon) {
        //no use
    }

}
