package com.didi.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimplePickerPopDialogTest {

    @Test
    public void pickerShownAcrossRotationKeepsItsItemsAndConfirmsToItsListener() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<Integer> confirmed = new ArrayList<>();
        SimplePickerPopDialog.createWithTitle(Arrays.asList("10 min", "20 min", "30 min"), "Prep time",
                new SimplePickerPopDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                    }

                    @Override
                    public void onConfirmed(int index) {
                        confirmed.add(index);
                    }

                    @Override
                    public void onCanceled() {
                    }
                }).show(controller.get().getSupportFragmentManager(), "prep");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        SimplePickerPopDialog shown = (SimplePickerPopDialog) controller.get().getSupportFragmentManager().findFragmentByTag("prep");
        assertEquals(2, shown.getWheelView().getMaxValue());
        assertEquals("Prep time", shown.titleView.getText().toString());
        shown.getWheelView().setSelectedIndex(2);
        shown.yesView.performClick();
        assertEquals(Arrays.asList(2), confirmed);
    }
}
