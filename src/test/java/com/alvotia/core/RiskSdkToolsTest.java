package com.alvotia.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The risk SDK's requests, commands, tasks and caches give what their names say on plain input.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskSdkToolsTest {

    @Test
    public void aWildcardOrTheSameMediaTypeIsAccepted() {
        assertTrue(HttpUtils.acceptsMediaType("image/*", "image/png"));
        assertFalse(HttpUtils.acceptsMediaType("image/*", "text/plain"));
        assertTrue(HttpUtils.acceptsMediaType(HttpUtils.CONTENT_TYPE_OCTET_STREAM_API, HttpUtils.CONTENT_TYPE_OCTET_STREAM_API));
    }

    @Test
    public void anArrayParameterWithCommasIsFoundByItsName() {
        Map<String, Object> params = QueryParser.parseParams(URI.create("https://example.com/p?ids[]=1,2&name=a"));

        assertEquals(Arrays.asList("1", "2"), params.get("ids"));
        assertEquals("a", params.get("name"));
    }

    @Test
    public void aCommandGivesAllItsLines() {
        String[] lines = new ShellExecutor(Runtime.getRuntime()).execAndSplit(new String[]{"sh", "-c", "echo one; echo two"}, null);

        assertArrayEquals(new String[]{"one", "two"}, lines);
    }

    @Test
    public void aRequestIsOpenUntilItIsClosed() {
        ResourceHandle handle = ResourceHandle.wrap(new RequestTask<>(null));

        assertTrue(handle.isOpen());
        handle.close();
        assertFalse(handle.isOpen());
    }

    @Test
    public void eachRunOfARepeatingTaskReportsItsErrors() {
        final AtomicReference<Throwable> reported = new AtomicReference<>();
        TaskBuilder task = TaskBuilder.newBuilder().setPeriod(60_000L).setUncaughtHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                reported.set(error);
            }
        }).addStep(new Runnable() {
            @Override
            public void run() {
            }
        }).build();
        IllegalStateException error = new IllegalStateException("run failed");

        TaskBuilder.failWith(TaskBuilder.copyOf(task), error);

        assertSame(error, reported.get());
    }

    @Test
    public void anEmptyCacheHasNoLevelFourKeys() {
        assertEquals(Collections.emptyList(), new TieredEventCache(10).getLevelFourKeys());
    }
}
