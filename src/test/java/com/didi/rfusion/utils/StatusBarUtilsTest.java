package com.didi.rfusion.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void statusBarTakesTheColorAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        StatusBarUtils.setStatusBarColor(activity, 0xFF2196F3);

        assertEquals(0xFF2196F3, activity.getWindow().getStatusBarColor());
    }
}
