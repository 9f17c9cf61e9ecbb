package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class CommonInputFloatingChannelTest {

    private static final String SHOW_FLOATING = "com.didi.flutter.uni_api.CommonInputFloatingService.showFloating";

    private FlutterEngine engine;
    private Object replied;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        CommonInputFloatingChannel.setUp(engine.getDartExecutor(), new CommonInputFloatingService() {
            @Override
            public void showFloatingWithValidation(app.form.InputFieldModel model, Result<String> result) {
                result.success(model.title);
            }

            @Override
            public void showFloating(app.form.InputFieldModel model, Result<String> result) {
                result.success(model.title + ":" + model.maxInputLength);
            }
        });
    }

    private Map<?, ?> callFromDart(Object message) {
        engine.getDartExecutor().dispatchMessageFromDart(SHOW_FLOATING, StandardMessageCodec.INSTANCE.encodeMessage(message),
                (ByteBuffer reply) -> replied = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        return (Map<?, ?>) replied;
    }

    @Test
    public void dartCallReachesServiceAndGetsItsAnswer() {
        Map<String, Object> model = new HashMap<>();
        model.put("title", "Packing fee");
        model.put("maxInputLength", 6);
        Map<String, Object> message = new HashMap<>();
        message.put("model", model);

        Map<?, ?> reply = callFromDart(message);

        assertEquals("Packing fee:6", reply.get("result"));
        assertFalse(reply.containsKey("error"));
    }

    @Test
    public void malformedCallIsAnsweredWithError() {
        Map<?, ?> reply = callFromDart("not a map");

        assertEquals("ClassCastException", ((Map<?, ?>) reply.get("error")).get("code"));
    }
}
