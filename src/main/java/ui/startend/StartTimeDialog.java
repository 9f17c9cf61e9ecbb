/*
 * First step of a start/end picker dialog: it shows a title, fills both pickers from the data's
 * start-side item lists and offers one next-step button that runs nextAction.
 */
package ui.startend;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogViews;

import widget.MenuEntry;

public class StartTimeDialog extends AbstractStartEndDialog {
    /**
     * Run by the next-step button; when it is null, the click does nothing.
     */
    public Runnable nextAction;

    public StartTimeDialog() {
        super();
    }

    @Override
    public View createLabelView(Context context, LinearLayout dialogContainer, DialogStartEnd data) {
        return DialogViews.createTitleOnly(
                context,
                dialogContainer,
                context.getString(R.string.merchant_store_manage_business_time_start_time_label),
                data.cancelable
        );
    }

    @Override
    public List<MenuEntry> createButtons(Context context) {
        List<MenuEntry> buttonList = new ArrayList<>();

        // This entry becomes the only button in the row, so setButtonsEnabled in the base class
        // toggles just this one.
        MenuEntry entry = new MenuEntry(
                context.getString(R.string.merchant_common_next_step),
                DialogViews.buttonTextStyle(),
                Integer.MIN_VALUE,
                v -> onNextClicked(v)
        );
        buttonList.add(entry);
        return buttonList;
    }

    @Override
    public String getStartValue(DialogStartEnd data) {
        // Its position in the left items sets the initial index of the left picker.
        return data.getStartTitle();
    }

    @Override
    public String getEndValue(DialogStartEnd data) {
        return data.getEndTitle();
    }

    @Override
    public List<String> getStartItems(DialogStartEnd data) {
        return data.getStartLeftItems();
    }

    /**
     * The right picker takes the start-side right list, so both pickers of this step show start
     * items.
     */
    @Override
    public List<String> getEndItems(DialogStartEnd data) {
        return data.getStartRightItems();
    }

    public final void onNextClicked(View v) {
        if (nextAction != null) {
            nextAction.run();
        }
    }

    public void setNextAction(Runnable nextAction) {
        this.nextAction = nextAction;
    }
}
