package com.didi.global.merchant.foundation.ability.tooth.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bluetooth.device.ConnectState;

@RunWith(RobolectricTestRunner.class)
public class ClassicSearchOperatorTest {

    @Test
    public void searchWithoutAnAdapterStartsAndStops() {
        List<String> events = new ArrayList<>();
        SearchCallback callback = new SearchCallback() {
            @Override
            public void onStartSearch() {
                events.add("start");
            }

            @Override
            public void onDeviceFound(ConnectState device) {
                events.add("found");
            }

            @Override
            public void onStopSearch(int code) {
                events.add("stop " + code);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }
        };
        ClassicSearchOperator operator = new ClassicSearchOperator(RuntimeEnvironment.getApplication(), 0L, null, callback);

        operator.start();
        shadowOf(Looper.getMainLooper()).idle();
        operator.stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("start", "stop -1"), events);
    }
}
