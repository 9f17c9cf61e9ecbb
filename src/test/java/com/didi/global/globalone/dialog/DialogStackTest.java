package com.didi.global.globalone.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogStackTest {

    private static CustomViewDialogFragment dialogWithText(FragmentActivity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        CustomViewDialogFragment fragment = CustomViewDialogFragment.create();
        fragment.wrapInRoundLayout(view);
        return fragment;
    }

    private static float alphaOf(CustomViewDialogFragment fragment) {
        return fragment.getDialog().getWindow().getAttributes().alpha;
    }

    @Test
    public void secondDialogHidesFirstUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomViewDialogFragment first = dialogWithText(activity, "first");
        CustomViewDialogFragment second = dialogWithText(activity, "second");

        first.show(activity.getSupportFragmentManager(), "first");
        shadowOf(Looper.getMainLooper()).idle();
        second.show(activity.getSupportFragmentManager(), "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, alphaOf(first), 0f);

        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, alphaOf(first), 0f);
    }
}
