/*
 * Declares the operations a settings row exposes: title and subtitle text, visibility of its icon,
 * arrow, toggle and radio parts, and listeners for arrow clicks, toggle changes and radio
 * selection.
 */
package app.ui.setting;

import android.view.View;
import android.widget.CompoundButton;

import com.didi.global.globalone.radio.GORadioButton;

public interface SettingItemContract {

    void setArrowClickListener(View.OnClickListener listener);
    void setArrowVisibility(int visibility);

    void setRadioSelectListener(GORadioButton.OnSelectListener listener);
    void setRadioVisibility(int visibility);

    void setSettingVisibility(int visibility);

    void setSubtitle(String subTitle);
    void setSubtitleVisibility(int visibility);

    void setTitle(String title);

    void setToggleChangeListener(CompoundButton.OnCheckedChangeListener listener);
    void setToggleVisibility(int visibility);

}
