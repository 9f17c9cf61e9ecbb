/*
 * Drives a two-step start and end picker inside one root layout. create wires three actions: the
 * start picker's next action moves to the end section, the end section's previous action returns
 * to the start picker, and its confirm action reports the four chosen values. It then binds the
 * start step. Both pickers are fields that live as long as the factory, so their indexes persist
 * across step switches; confirm and DialogStartEnd.getSelection read those indexes.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend;

import android.widget.LinearLayout;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import app.dialog.page.DialogPageRenderer;

import ui.startend.StartTimeDialog;

public class FactoryStartEnd extends DialogPageRenderer<DialogStartEnd> {
    public DialogStartEnd.Listener listener;
    public   StartTimeDialog   startPicker = new StartTimeDialog();
    public   EndTimeSection    endSection    = new EndTimeSection();
    public FactoryStartEnd() {

    }

    @Override
    public void create(DialogPage.DialogPageAbilities delegate, LinearLayout vgRoot, DialogStartEnd model) {
        startPicker.setNextAction(()->onStartChanged(vgRoot,model));
        endSection.setOnPrevious(()->onEndChanged(vgRoot,model));
        endSection.setOnConfirm(()->confirm(model));
        refreshAll(vgRoot, model);
    }

    public DialogStartEnd.Listener getListener() {
        return listener;
    }

    public StartTimeDialog getStartPicker() {
        return startPicker;
    }

    public EndTimeSection getEndSection() {
        return endSection;
    }

    public final void onStartChanged(LinearLayout vgRoot, DialogStartEnd model) {
        refreshFromStart(vgRoot, model);
    }

    public final void onEndChanged(LinearLayout vgRoot, DialogStartEnd model) {
        refreshAll(vgRoot, model);
    }

    public final void confirm(DialogStartEnd model) {
        // Does nothing without a listener. Otherwise each picker index is looked up in its
        // matching list.
        if (listener != null)
            listener.onConfirm(
                    model.getStartLeftItems().get(startPicker.getStartIndex()),
                    model.getStartRightItems().get(startPicker.getEndIndex()),
                    model.getEndLeftItems().get(endSection.getStartIndex()),
                    model.getEndRightItems().get(endSection.getEndIndex()));
    }

    public void setListener(DialogStartEnd.Listener listener) {
        this.listener = listener;
    }

    /**
     * Calls clearViews on the end section before binding the start picker on the same root.
     */
    public final void refreshAll(LinearLayout vgRoot, DialogStartEnd model) {
        endSection.clearViews(vgRoot);
        startPicker.bindDialog(vgRoot, model);
    }

    /**
     * The reverse of refreshAll, used when moving forward to the end step.
     */
    public final void refreshFromStart(LinearLayout vgRoot, DialogStartEnd model) {
        startPicker.clearViews(vgRoot);
        endSection.bindDialog(vgRoot, model);
    }

}
