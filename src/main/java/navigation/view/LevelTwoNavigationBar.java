/*
 * Extends the back-and-close bar with a description text, a bold title font and a fixed height of
 * 44dp in place of the base 74dp. Its getLayoutRes replaces the parent's, so the base constructor
 * inflates this layout and the parent's lookups also search it. The parent's private
 * getInCreateView is a separate method; both run, the parent's first.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;

import app.util3.DensityUtils;

public class LevelTwoNavigationBar extends LevelOneNavigationBar implements LevelTwoNavigationBarView {

    public TextView descriptionView;
    public LevelTwoNavigationBar(@NonNull Context context) {
        super(context);
        getInCreateView();
    }

    public LevelTwoNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getInCreateView();
    }

    public LevelTwoNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInCreateView();
    }

    private void getInCreateView() {
        // Searches this bar rather than contentView. Inflating with the bar as the attached root
        // returns the bar itself, so both searches reach the same children.
        descriptionView = (TextView) findViewById(R.id.desc);
        // Runs after the base bindViews, so this bold font replaces the extra-bold one set there.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Bold.otf"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.go_level_two_navigation_layout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from the normal measurement but forces the height to 44dp in pixels,
        // ignoring heightMeasureSpec.
        setMeasuredDimension(getMeasuredWidth(), DensityUtils.dipToPx(context, 44.0F));
    }

    @Override
    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    @Override
    public void setDescriptionVisibility(int visibility) {
        if (descriptionView != null) {
            descriptionView.setVisibility(visibility);
        }
    }
}
