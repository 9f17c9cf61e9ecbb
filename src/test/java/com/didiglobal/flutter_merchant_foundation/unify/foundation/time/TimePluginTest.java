package com.didiglobal.flutter_merchant_foundation.unify.foundation.time;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class TimePluginTest {

    @Test
    public void nativeCallReachesDartListenerAndGetsItsAnswer() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        AtomicReference<Object> sent = new AtomicReference<>();
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.TimePlugin.getFullLocalDate", (message, reply) -> {
            sent.set(StandardMessageCodec.INSTANCE.decodeMessage(message));
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage("14/12/2026 21:00"));
        });
        TimePlugin plugin = new TimePlugin();
        plugin.attach(engine.getDartExecutor());
        AtomicReference<String> answer = new AtomicReference<>();

        plugin.getFullLocalDate(1797282000L, answer::set);

        assertEquals(1797282000L, ((Map<?, ?>) sent.get()).get("secondTimestamp"));
        assertEquals("14/12/2026 21:00", answer.get());
    }
}
