package app.log.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import logconfig.LoggerConfigModel;

@RunWith(RobolectricTestRunner.class)
public class LoggerPluginTest {

    private FlutterEngine engine;
    private Object replied;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new LoggerPlugin());
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        LoggerConfigModel config = new LoggerConfigModel();
        config.logcatLogEnabled = true;
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.Logger, config);
        engine.destroy();
    }

    private void logFromDart(String msg) {
        Map<String, Object> message = new HashMap<>();
        message.put("name", "order_flow");
        message.put("tag", "poll");
        message.put("msg", msg);
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UniLoggerService.info",
                StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied = StandardMessageCodec.INSTANCE.decodeMessage(reply));
    }

    @Test
    public void dartLogLineReachesNativeLog() {
        logFromDart("3 new orders");

        assertTrue(((Map<?, ?>) replied).containsKey("result"));
        assertEquals("poll | 3 new orders", ShadowLog.getLogsForTag("order_flow").get(0).msg);
    }

    @Test
    public void loggerConfigFromDartTurnsLogcatOff() {
        LoggerConfigModel config = new LoggerConfigModel();
        config.logcatLogEnabled = false;
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.Logger, config);

        logFromDart("hidden");

        assertTrue(ShadowLog.getLogsForTag("order_flow").isEmpty());
    }
}
