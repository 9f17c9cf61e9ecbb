/*
 * Renders a title, a wheel picker, a divider and an optional button row for a DialogLoopSingle,
 * and records the chosen string in selected. create sets the first value from the model, and the
 * wheel's item-selected callback overwrites it afterwards.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import app.dialog.page.DialogPageRenderer;

import dialog.DialogViews;

import popup.view.PopupViewFactory;

import rui.internal.loopview.LoopView;
import rui.internal.loopview.OnItemSelectedListener;

public class FactoryLoopSingle extends DialogPageRenderer<DialogLoopSingle> {
    /**
     * Empty until create runs.
     */
    public String selected="";

    public FactoryLoopSingle() {
    }
    @Override
    public void create(DialogPage.DialogPageAbilities delegate, LinearLayout root, DialogLoopSingle model) {
        final Context context = root.getContext();
        root.addView(DialogViews.createTitleOnly(context, root, model.getTitle(), model.isChecked()));
        LoopView loopView = PopupViewFactory.createLoopPicker(context);
        loopView.setItemsVisibleCount(model.getVisibleCount());
        loopView.setItems(model.getItems());
        root.addView(loopView);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel reports an index, which is mapped back through the model's items. The
                // list must therefore stay the same while the dialog is shown.
                setSelected(FactoryLoopSingle.this, model.getItems().get(index));
            }
        });
        // With no preselected value the first item becomes the result, so items must be non-empty.
        // Otherwise the wheel moves to that value's position: for items [a, b, c] with selected b,
        // the position is 1.
        if (model.getSelected()==null){
            selected = model.getItems().get(0);
        }else {
            loopView.setCurrentPosition(model.getItems().indexOf(model.getSelected()));
            selected = model.getSelected();
        }
        root.addView(DialogViews.createHorizontalDivider(context));
        if (!model.getButtons().isEmpty()) {
            FrameLayout container = DialogViews.createContainerLayout(context);
            LinearLayout buttonContainer = (LinearLayout) container.findViewWithTag("container");
            DialogViews.addButtons(context, buttonContainer, model.getButtons());
            root.addView(container);
        }
    }
    public String getSelected(){
        return selected;
    }
    /**
     * Static setter that the anonymous wheel listener calls.
     */
    public static void setSelected(FactoryLoopSingle factoryLoopSingle, String selected){
        factoryLoopSingle.selected = selected;
    }
}
