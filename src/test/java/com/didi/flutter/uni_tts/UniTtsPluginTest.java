package com.didi.flutter.uni_tts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class UniTtsPluginTest {

    @Test
    public void dartPlayTextIsSpokenAndRepliedWhenDone() {
        UniTtsHelper.init2(RuntimeEnvironment.getApplication());
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new UniTtsPlugin());
        Map<String, Object> args = new HashMap<>();
        args.put("text", "You have a new order");
        args.put("time", 1L);
        args.put("priority", 3L);
        AtomicReference<Object> reply = new AtomicReference<>();

        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UniTtsService.playText",
                StandardMessageCodec.INSTANCE.encodeMessage(args),
                (ByteBuffer answer) -> reply.set(StandardMessageCodec.INSTANCE.decodeMessage(answer)));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("You have a new order", shadowOf(tts).getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0L, ((Map<?, ?>) reply.get()).get("result"));
    }

    @Test
    public void dartPlayFileWithNoRepeatsIsAnsweredWithError() {
        UniTtsHelper.init2(RuntimeEnvironment.getApplication());
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new UniTtsPlugin());
        Map<String, Object> args = new HashMap<>();
        args.put("file", "new_order.mp3");
        args.put("time", 0L);
        args.put("backUpText", "You have a new order");
        args.put("priority", 3L);
        AtomicReference<Object> reply = new AtomicReference<>();

        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UniTtsService.playFile",
                StandardMessageCodec.INSTANCE.encodeMessage(args),
                (ByteBuffer answer) -> reply.set(StandardMessageCodec.INSTANCE.decodeMessage(answer)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1L, ((Map<?, ?>) reply.get()).get("result"));
    }
}
