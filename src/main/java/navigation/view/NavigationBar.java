/*
 * A ConstraintLayout top bar with a title, a left title and home, more and customer buttons. Each
 * constructor first inflates the layout that getLayoutRes names into the bar, then bindViews finds
 * the child views, sets a white background and an extra-bold title font. Subclasses swap the
 * layout by overriding getLayoutRes, which runs inside this constructor before any subclass
 * constructor body. Of the child-view setters, only the home button ones check for null. The
 * others throw NullPointerException if the layout lacks their view.
 */
package navigation.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.globalone.R;

import app.util3.DensityUtils;

public class NavigationBar extends ConstraintLayout implements NavigationBarView{

    /**
     * Set by inflateLayout. bindViews reads it to load the font and onMeasure reads it to convert
     * dp, so it must be set before either runs.
     */
    public Context context;

    public TextView titleView;

    public FrameLayout homeButtonWrapper;
    public ImageView  homeButtonIcon;

    public TextView leftTitleView;

    public FrameLayout moreWrapper;
    public ImageView moreIcon;

    public FrameLayout customerWrapper;
    public ImageView customerIcon;

    /**
     * Inflating with the bar as attached root makes this the bar itself, so lookups through it
     * search the bar's own children.
     */
    public View contentView;

    public NavigationBar(@NonNull Context context) {
        super(context);

        // The order matters. inflateLayout sets context and contentView, and bindViews
        // dereferences both, so swapping the two calls would throw NullPointerException.
        inflateLayout(context);

        bindViews();


    }

    public NavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);

        bindViews();

    }

    public NavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);

        bindViews();


    }

    @Override
    public int getLayoutRes() {
        return R.layout.go_homepage_navigation_layout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 74dp converted to pixels by DensityUtils, whatever heightMeasureSpec
        // asks; the width comes from the normal measurement.
        setMeasuredDimension(getMeasuredWidth(), DensityUtils.dipToPx(context, 74.0F));
    }

    @Override
    public void setCustomerClickListener(OnClickListener listener) {
        // Not null-guarded, unlike the home setters. A layout without customer_service_fl makes
        // this and the other customer, more, left-title and title setters throw.
        customerWrapper.setOnClickListener(listener);
    }

    @Override
    public void setCustomerDrawable(Drawable drawable) {
        customerIcon.setImageDrawable(drawable);
    }

    @Override
    public void setCustomerVisibility(int visibility) {
        customerWrapper.setVisibility(visibility);
    }

    @Override
    public void setHomeBtnClickListener(OnClickListener listener) {
        if (homeButtonWrapper != null) {
            homeButtonWrapper.setOnClickListener(listener);
        }
    }

    @Override
    public void setHomeBtnDrawable(Drawable drawable) {
        if (homeButtonIcon != null) {
            homeButtonIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setHomeBtnVisibility(int visibility) {
        if (homeButtonWrapper != null) {
            homeButtonWrapper.setVisibility(visibility);
        }
    }

    @Override
    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    @Override
    public void setLeftTitleClickListener(OnClickListener listener) {
        leftTitleView.setOnClickListener(listener);
    }

    @Override
    public void setLeftTitleVisibility(int visibility) {
        leftTitleView.setVisibility(visibility);
    }

    @Override
    public void setMoreClickListener(OnClickListener listener) {
        moreWrapper.setOnClickListener(listener);
    }

    @Override
    public void setMoreDrawable(Drawable drawable) {
        moreIcon.setImageDrawable(drawable);
    }

    @Override
    public void setMoreVisibility(int visibility) {
        moreWrapper.setVisibility(visibility);
    }

    @Override
    public void setNavBackground(Drawable drawable) {
        // Replaces the white background that bindViews applied during construction.
        setBackground(drawable);
    }

    @Override
    public void setNavBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void bindViews() {
        titleView = (TextView) contentView.findViewById(R.id.title);

        homeButtonIcon = (ImageView) contentView.findViewById(R.id.home_button_iv);
        homeButtonWrapper = (FrameLayout) contentView.findViewById(R.id.home_button_fl);

        leftTitleView = (TextView) contentView.findViewById(R.id.left_title);

        moreWrapper = (FrameLayout) contentView.findViewById(R.id.more_fl);
        moreIcon = (ImageView) contentView.findViewById(R.id.more_iv);

        customerIcon = (ImageView) contentView.findViewById(R.id.customer_service_iv);
        customerWrapper = (FrameLayout) contentView.findViewById(R.id.customer_service_fl);

        // Applied on every construction as a default; setNavBackground or setNavBackgroundColor
        // replace it later.
        setBackgroundColor(getResources().getColor(R.color.go_color_global_white));
        // The font is loaded from the app's assets on each construction; LevelTwoNavigationBar
        // overwrites it afterwards with a bold one.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-ExtraBold.otf"));
    }

    public void inflateLayout(Context context) {
        this.context = context;
        // Attaches the inflated children directly to this bar. getLayoutRes is virtual here, so a
        // subclass's layout is used.
        contentView = LayoutInflater.from(context).inflate(getLayoutRes(), this);
    }
}
