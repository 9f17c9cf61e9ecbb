/*
 * Builds a dialog body with two scrolling pickers for a start value and an end value, with a label
 * on top and a row of buttons below. Subclasses supply the label, the buttons, the item lists and
 * the initial values. bindDialog resolves the initial positions, builds the views, sizes the
 * pickers to the screen and adds everything to the given container. The chosen indexes live in
 * startIndex and endIndex, which the picker callbacks update, and a touch on either picker
 * disables the buttons until a selection arrives.
 */
package ui.startend;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.global.merchant.foundation.utility.utils.ScreenUtils;
import com.didi.rfusion.utils.RFDisplayUtils;
import com.didi.rfusion.utils.ResourceUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd;

import java.util.List;

import dialog.DialogViews;

import popup.view.PopupViewFactory;

import rui.internal.loopview.LoopView;

import widget.MenuEntry;

import com.didi.app.nova.support.util.ViewUtils;

public abstract class AbstractStartEndDialog {
    /**
     * Marks an index as not yet chosen; bindDialog derives an index from the data only while the
     * field still holds this value, so selections survive a clearViews and a rebind.
     */
    public static final int MIN_POSITION = Integer.MIN_VALUE;

    public int startIndex = MIN_POSITION;
    public int endIndex = MIN_POSITION;
    /**
     * Set by bindDialog; setButtonsEnabled does nothing while it is null.
     */
    public FrameLayout container;

    public abstract View createLabelView(Context context, LinearLayout dialogContainer, DialogStartEnd data);

    public abstract List<MenuEntry> createButtons(Context context);

    public abstract String getStartValue(DialogStartEnd data);

    public abstract String getEndValue(DialogStartEnd data);

    public abstract List<String> getStartItems(DialogStartEnd data);

    public abstract List<String> getEndItems(DialogStartEnd data);

    public final FrameLayout createContainer(Context context) {
        FrameLayout container = DialogViews.createContainerLayout(context);
        // The button row is looked up by the "container" tag, the same tag that setButtonsEnabled
        // searches for later.
        LinearLayout buttonContainer = container.findViewWithTag("container");
        List<MenuEntry> buttons = createButtons(context);
        DialogViews.addButtons(context, buttonContainer, buttons);
        return container;
    }

    public final View createLoopViews(Context context, LinearLayout parent, DialogStartEnd data, int itemsCount) {
        FrameLayout startEndFrame = DialogViews.createLoopStartEndContainer(context, parent);
        LinearLayout container = startEndFrame.findViewById(R.id.merchant_ll_start_end_container);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        LoopView leftLoop = PopupViewFactory.createLoopPicker(context);
        LoopView rightLoop = PopupViewFactory.createLoopPicker(context);
        leftLoop.setItemsVisibleCount(itemsCount);
        rightLoop.setItemsVisibleCount(itemsCount);
        leftLoop.setItems(getStartItems(data));
        rightLoop.setItems(getEndItems(data));
        leftLoop.setListener(this::onStartSelected);
        rightLoop.setListener(this::onEndSelected);
        // Positions come from the current indexes, so bindDialog must resolve them before the
        // views are built.
        leftLoop.setCurrentPosition(startIndex);
        rightLoop.setCurrentPosition(endIndex);

        // A single listener serves both pickers; it returns false so the touch still reaches the
        // picker and scrolling keeps working.
        View.OnTouchListener listener = (v, event) -> onLoopTouched(v, event);
        leftLoop.setOnTouchListener(listener);
        rightLoop.setOnTouchListener(listener);

        container.addView(leftLoop, params);
        container.addView(rightLoop, params);

        return startEndFrame;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public final void onStartSelected(int index) {
        startIndex = index;
        setButtonsEnabled(true);
    }

    public final void onEndSelected(int index) {
        endIndex = index;
        setButtonsEnabled(true);
    }

    public final boolean onLoopTouched(View view, MotionEvent event) {
        // Buttons stay disabled from the first touch until onStartSelected or onEndSelected
        // enables them again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setButtonsEnabled(false);
        }
        return false;
    }

    public void bindDialog(LinearLayout dialogContainer, DialogStartEnd data) {
        Context context = dialogContainer.getContext();
        if (startIndex == MIN_POSITION) {
            String rawStartValue = getStartValue(data);
            List<String> startItems = getStartItems(data);
            // A value that is empty or missing from the items resolves to position 0.
            startIndex = LoopPositionUtils.findIndex(rawStartValue, startItems);
        }
        if (endIndex == MIN_POSITION) {
            String rawEndValue = getEndValue(data);
            List<String> endItems = getEndItems(data);
            endIndex = LoopPositionUtils.findIndex(rawEndValue, endItems);
        }

        View labelView = createLabelView(context, dialogContainer, data);
        View lineView = DialogViews.createHorizontalDivider(context);
        // The button row must exist before createFittedLoopViews measures it.
        container = createContainer(context);
        View fittedLoopViews = createFittedLoopViews(context, labelView, container, dialogContainer, data);

        dialogContainer.addView(labelView);
        dialogContainer.addView(fittedLoopViews);
        dialogContainer.addView(lineView);
        dialogContainer.addView(container);

        // The close button is looked up only after the views are added, so it can come from the
        // label view or from anything already in dialogContainer.
        if (data.cancelable) {
            View closeButton = dialogContainer.findViewById(R.id.merchant_custom_close);
            closeButton.setOnClickListener(v -> data.getListener().onCloseClicked());
        }
    }

    public void clearViews(LinearLayout dialogContainer) {
        dialogContainer.removeAllViews();
    }

    public final View createFittedLoopViews(Context context, View labelContainer, View buttonContainer, LinearLayout sourceContainer, DialogStartEnd data) {
        // MIN_HEIGHT is the height that must stay free beside the label, the button row and the
        // pickers.
        int MIN_HEIGHT = (int) ResourceUtils.getDimension2(context, com.didi.global.merchant.R.dimen.merchant_100px);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int labelHeight = RFDisplayUtils.getViewHeight(labelContainer);
        int buttonHeight = RFDisplayUtils.getViewHeight(buttonContainer);
        View loopViews = createLoopViews(context, sourceContainer, data, 5);
        int loopHeight = RFDisplayUtils.getViewHeight(loopViews);

        // Too little room left: rebuild with as many (odd) visible items as fit on screen
        if (screenHeight - (labelHeight + buttonHeight + loopHeight) <= MIN_HEIGHT) {
            // width holds the height left for the pickers. Dividing it by a fifth of the measured
            // picker height gives how many items fit, and the count is rounded down to an odd
            // number. For example, a 1600 screen with a 200 label, 300 of buttons, a 1200 picker
            // and a MIN_HEIGHT of 100 leaves 1000; each item takes 240, 1000 / 240 = 4, and that
            // drops to 3.
            int width = screenHeight - labelHeight - buttonHeight - MIN_HEIGHT;
            int itemsCount = width / (loopHeight / 5);
            if (itemsCount % 2 == 0) {
                itemsCount--;
            }
            loopViews = createLoopViews(context, sourceContainer, data, itemsCount);
        }
        return loopViews;
    }

    /**
     * Expects each Button in the row to carry its MenuEntry as its tag, with a non-null subtitle.
     * Enabled buttons get the colour named by their subtitle, and disabled ones all get the
     * BUTTON_TEXT_GREY colour.
     */
    public final void setButtonsEnabled(boolean enabled) {
        if (container == null) {
            return;
        }
        ViewGroup parent = container.findViewWithTag("container");

        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof Button) {
                Button button = (Button) parent.getChildAt(i);
                button.setEnabled(enabled);
                MenuEntry entry = (MenuEntry) button.getTag();
                if (enabled) {
                    if (entry.subtitle.equals("BUTTON_TEXT_GREY")) {
                        ViewUtils.setTextColorRes(button, R.color.merchant_color_temp_333333);
                    } else if (entry.subtitle.equals("BUTTON_TEXT_ORANGE")) {
                        ViewUtils.setTextColorRes(button, R.color.merchant_color_f44b37);
                    }
                } else {
                    ViewUtils.setTextColorRes(button, R.color.merchant_color_temp_333333);
                }
            }
        }
    }
}
