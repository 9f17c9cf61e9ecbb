/*
 * A navigation bar that adds back and close buttons to the base bar, each made of an icon inside a
 * clickable wrapper. It supplies its own layout through getLayoutRes, which the base constructor
 * calls when it inflates, so the four lookups here search that layout. Each setter routes clicks
 * and visibility to the wrapper and the image to the icon. Each setter does nothing when its view
 * was not found.
 */
package navigation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.globalone.R;

public class LevelOneNavigationBar extends NavigationBar implements LevelOneNavigationBarView {

    public FrameLayout backWrapper;
    public ImageView backIcon;

    public FrameLayout closeWrapper;
    public ImageView closeIcon;

    public LevelOneNavigationBar(@NonNull Context context) {
        super(context);
        // Runs after super has inflated the layout and bound the base views, because contentView
        // is only set once the base constructor finishes. These fields have no initializers, so
        // the values assigned here are not reset afterwards.
        getInCreateView();
    }

    public LevelOneNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getInCreateView();
    }

    public LevelOneNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getInCreateView();
    }

    /**
     * findViewById returns null when the inflated layout has no view with the id; the null checks
     * in every setter below rely on this and make a missing button a no-op.
     */
    private void getInCreateView() {
        backWrapper = (FrameLayout) contentView.findViewById(R.id.back_wrapper);
        backIcon    = (ImageView) contentView.findViewById(R.id.back_iv);
        closeWrapper = (FrameLayout) contentView.findViewById(R.id.close_wrapper);
        closeIcon = (ImageView) contentView.findViewById(R.id.close_iv);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.go_level_one_navigation_layout;
    }

    @Override
    public void setBackBtnClickListener(OnClickListener listener) {
        if (backWrapper != null) {
            backWrapper.setOnClickListener(listener);
        }
    }

    @Override
    public void setBackBtnDrawable(Drawable drawable) {
        if (backIcon != null) {
            backIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setBackBtnVisibility(int visibility) {
        if (backWrapper != null) {
            backWrapper.setVisibility(visibility);
        }
    }

    @Override
    public void setCloseBtnClickListener(OnClickListener listener) {
        if (closeWrapper != null) {
            closeWrapper.setOnClickListener(listener);
        }
    }

    @Override
    public void setCloseBtnDrawable(Drawable drawable) {
        if (closeIcon != null) {
            closeIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setCloseBtnVisibility(int visibility) {
        if (closeWrapper != null) {
            closeWrapper.setVisibility(visibility);
        }

    }
}
