/*
 * Builds a settings row with a title and up to three radio options, inflating one layout that
 * holds two parallel sets of containers and radios: one for the app layout and one for the pad
 * layout. The constructor shows one set and hides the other, and each setter writes the same
 * title, checked state or visibility to both sets, so the shown set always matches. A tap on a
 * container reaches the caller's listener only if that radio is not already checked. Radio states
 * change only when the caller calls the matching set...Checked method.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.selector.RFRadio;
import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

/**
 * Multiple-option View
 */
public class TtsOptionItemView {
    public View rootView;
    /**
     * Title
     */
    public TextView titleView;

    /**
     * Selection of the first item
     */
    public FrameLayout appContainerFirst;
    public FrameLayout padContainerFirst;
    public RFRadio appRadioFirst;
    public RFRadio padRadioFirst;

    /**
     * Selection of the second item
     */
    public FrameLayout appContainerSecond;
    public FrameLayout padContainerSecond;
    public RFRadio appRadioSecond;
    public RFRadio padRadioSecond;

    /**
     * Selection of the third item
     */
    public FrameLayout appContainerThird;
    public FrameLayout padContainerThird;
    public RFRadio appRadioThird;
    public RFRadio padRadioThird;

    public TtsOptionItemView(Context context, ViewGroup parent, boolean shouldShowFirstVoice) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.merchant_layout_settings_tts_item, parent, false);
        // This runs after rootView is inflated, because both title finders search inside it. The
        // first function handles the pad layout and the second the app layout, the same order as
        // the visibility switch below.
        titleView = ChannelSwitch.selectByAppFlag(null, __ -> findPadTitle(), __ -> findAppTitle());

        appContainerFirst = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_app_1);
        padContainerFirst = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_pad_1);
        appRadioFirst = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_app_1);
        padRadioFirst = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_pad_1);
        // The radios are made non-clickable so a tap lands on the enclosing container, whose
        // listener from the set...ClickListener methods decides what happens.
        appRadioFirst.setClickable(false);
        padRadioFirst.setClickable(false);

        appContainerSecond = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_app_2);
        padContainerSecond = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_pad_2);
        appRadioSecond = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_app_2);
        padRadioSecond = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_pad_2);
        appRadioSecond.setClickable(false);
        padRadioSecond.setClickable(false);

        appContainerThird = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_app_3);
        padContainerThird = (FrameLayout) rootView.findViewById(R.id.merchant_fl_radio_container_pad_3);
        appRadioThird = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_app_3);
        padRadioThird = (RFRadio) rootView.findViewById(R.id.merchant_custom_radio_pad_3);
        appRadioThird.setClickable(false);
        padRadioThird.setClickable(false);

        // Shows only the pad radio group or only the app radio group. The lambdas return null
        // because the function passed in must return a value, and the result is not used here.
        ChannelSwitch.selectByAppFlag(rootView, itemView -> {
            ViewUtils.hide(itemView.findViewById(R.id.merchant_ll_radio_container_app));
            ViewUtils.show(itemView.findViewById(R.id.merchant_ll_radio_container_pad));
            return null;
        }, itemView -> {
            ViewUtils.hide(itemView.findViewById(R.id.merchant_ll_radio_container_pad));
            ViewUtils.show(itemView.findViewById(R.id.merchant_ll_radio_container_app));
            return null;
        });

        // When shouldShowFirstVoice is false, the first option is GONE in both layouts and takes
        // no space. No setter here makes it visible again.
        appContainerFirst.setVisibility(shouldShowFirstVoice ? View.VISIBLE : View.GONE);
        padContainerFirst.setVisibility(shouldShowFirstVoice ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the title on both radios, so whichever set is shown carries the label.
     */
    public void setFirstTitle(String title) {
        appRadioFirst.setTitle(title);
        padRadioFirst.setTitle(title);
    }

    public void setSecondTitle(String title) {
        appRadioSecond.setTitle(title);
        padRadioSecond.setTitle(title);
    }

    public void setThirdTitle(String title) {
        appRadioThird.setTitle(title);
        padRadioThird.setTitle(title);
    }

    /**
     * Wraps the listener so that a tap on an option that is already checked is ignored. For
     * example, tapping the first option while it is checked does nothing; tapping it while
     * unchecked passes the container view to the listener. The listener must update the radios
     * itself, because nothing here changes them.
     */
    public void setFirstClickListener(View.OnClickListener listener) {
        appContainerFirst.setOnClickListener(v -> {
            if (appRadioFirst.isChecked()) {
                return;
            }
            listener.onClick(v);
        });

        padContainerFirst.setOnClickListener(v -> {
            if (padRadioFirst.isChecked()) {
                return;
            }
            listener.onClick(v);
        });
    }
    public void setSecondClickListener(View.OnClickListener listener) {
        appContainerSecond.setOnClickListener(v -> {
            if (appRadioSecond.isChecked()) {
                return;
            }
            listener.onClick(v);
        });

        padContainerSecond.setOnClickListener(v -> {
            if (padRadioSecond.isChecked()) {
                return;
            }
            listener.onClick(v);
        });
    }
    /**
     * Uses the same guard as the first option. Each call replaces any listener set earlier on
     * these two containers.
     */
    public void setThirdClickListener(View.OnClickListener listener) {
        appContainerThird.setOnClickListener(v -> {
            if (appRadioThird.isChecked()) {
                return;
            }
            listener.onClick(v);
        });

        padContainerThird.setOnClickListener(v -> {
            if (padRadioThird.isChecked()) {
                return;
            }
            listener.onClick(v);
        });
    }

    /**
     * Sets both radios together. Unchecking the other options is left to the caller: to move the
     * selection, call setFirstChecked(true) and the other two with false.
     */
    public void setFirstChecked(boolean isChecked) {
        appRadioFirst.setChecked(isChecked);
        padRadioFirst.setChecked(isChecked);
    }

    public void setSecondChecked(boolean isChecked) {
        appRadioSecond.setChecked(isChecked);
        padRadioSecond.setChecked(isChecked);
    }

    public void setThirdChecked(boolean isChecked) {
        appRadioThird.setChecked(isChecked);
        padRadioThird.setChecked(isChecked);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden third option leaves no gap in the row.
     */
    public void setThirdVisibility(boolean isVisible) {
        appContainerThird.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        padContainerThird.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes to the title view the constructor picked, which is the title of the shown layout
     * only.
     */
    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView findPadTitle() {
        return rootView.findViewById(R.id.merchant_tv_title_pad);
    }

    public final TextView findAppTitle() {
        return rootView.findViewById(R.id.merchant_tv_title_app);
    }

    /**
     * The constructor inflates with attachToRoot false, so the caller must add this view to a
     * parent itself.
     */
    public View getView() {
        return rootView;
    }
}
