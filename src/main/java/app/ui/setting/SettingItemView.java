/*
 * Settings row view that inflates a fixed layout into itself, keeps references to its icon, title,
 * subtitle, arrow, toggle and radio children, and implements the contract setters by forwarding to
 * those children. All three constructors funnel into init, so the children are looked up once, at
 * construction. Each setter skips its work when its child was not found in the layout, so a layout
 * lacking a part leaves that setter doing nothing.
 */
package app.ui.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.globalone.R;
import com.didi.global.globalone.radio.GORadioButton;
import com.didi.global.globalone.toggle.GOSwitch;

public class SettingItemView extends ConstraintLayout implements SettingItemContract {

    public ImageView settingIcon;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowView;
    public GOSwitch toggleSwitch;
    public GORadioButton radioButton;

    /**
     * The context the view was constructed with, stored by init.
     */
    public Context context;

    public SettingItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;

        // 加载布局并 inflate
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's views to this ConstraintLayout, and
        // inflate then returns this view, so the lookups below search the row itself.
        View root = inflater.inflate(R.layout.go_list_layout,this);

        // findViewById gives null for an id absent from the layout; the setters check each
        // reference for null before using it.
        settingIcon = root.findViewById(R.id.setting);
        titleView = root.findViewById(R.id.title);
        subtitleView = root.findViewById(R.id.subtitle);
        arrowView = root.findViewById(R.id.arrow);
        toggleSwitch = root.findViewById(R.id.go_switch);
        radioButton = root.findViewById(R.id.radio);
        // Set after the super constructor has applied XML attributes, so this white background
        // replaces any background given where the view is declared.
        setBackgroundColor(getResources().getColor(R.color.go_color_global_white));
        // The font is loaded from the app assets on each construction; Typeface.createFromAsset
        // throws if the asset cannot be found, which aborts creating the view.
        titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Medium.otf"));
    }

    @Override
    public void setArrowClickListener(OnClickListener listener) {
        if (null != arrowView) {
            arrowView.setOnClickListener(listener);
        }
    }

    @Override
    public void setArrowVisibility(int visibility) {
        if (null != arrowView) {
            arrowView.setVisibility(visibility);
        }
    }

    @Override
    public void setRadioSelectListener(GORadioButton.OnSelectListener listener) {
        if (radioButton != null) {
            radioButton.setOnSelectListener(listener);
        }
    }

    @Override
    public void setRadioVisibility(int visibility) {
        if (null != radioButton) {
            radioButton.setVisibility(visibility);
        }
    }

    @Override
    public void setSettingVisibility(int visibility) {
        if (null != settingIcon) {
            settingIcon.setVisibility(visibility);
        }
    }

    @Override
    public void setSubtitle(String subTitle) {
        if (null != subtitleView) {
            subtitleView.setText(subTitle);
        }
    }

    @Override
    public void setSubtitleVisibility(int visibility) {
        if (null != subtitleView) {
            subtitleView.setVisibility(visibility);
        }
    }

    @Override
    public void setTitle(String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    @Override
    public void setToggleChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (null != toggleSwitch) {
            toggleSwitch.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void setToggleVisibility(int visibility) {
        if (null != toggleSwitch) {
            toggleSwitch.setVisibility(visibility);
        }
    }
}
