package com.didi.flutter.nacho2.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flutter.listener.FlutterEngineListener;
import flutter.listener.FlutterPageListener;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

@RunWith(RobolectricTestRunner.class)
public class NachoActionLauncherTest {

    @Test
    public void mainEngineIsConfiguredBeforeDartRunsAndReportsPageEvents() throws Exception {
        List<String> events = new ArrayList<>();
        // the Application's start has built the app's main action and its engine already
        NachoMainActionHolder.mainAction = null;
        Field engines = NachoEngineCreator.class.getDeclaredField("ENGINES");
        engines.setAccessible(true);
        ((Map<?, ?>) engines.get(null)).clear();
        NachoAction action = NachoActionLauncher.buildDefaultAction(new NachoAction.Builder(RuntimeEnvironment.getApplication())
                .engineCallback(new FlutterEngineListener() {
                    @Override
                    public void onEngineCreated(FlutterEngine engine) {
                        events.add("created, dart running: " + engine.getDartExecutor().isExecutingDart());
                    }

                    @Override
                    public void onEngineDestroyed() {
                        events.add("destroyed");
                    }
                }));
        action.setRouterCallback(new FlutterPageListener() {
            @Override
            public void onPageOpen(String pageName, String containerId, HashMap<String, Object> params) {
                events.add("open " + pageName + " in " + containerId);
            }

            @Override
            public void onPageClose(String pageName, HashMap<String, Object> result) {
                events.add("close " + pageName);
            }
        });
        Map<String, Object> args = new HashMap<>();
        args.put("pageName", "/orderDetail");
        args.put("containerId", "c1");

        action.getEngine().getDartExecutor().dispatchMessageFromDart(NachoChannelManager.CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("onPageOpen", args)), reply -> { });
        action.getEngine().destroy();

        assertSame(action, NachoMainActionHolder.getMainAction());
        assertTrue(action.getEngine().getDartExecutor().isExecutingDart());
        assertEquals(List.of("created, dart running: false", "open /orderDetail in c1", "destroyed"), events);
    }
}
