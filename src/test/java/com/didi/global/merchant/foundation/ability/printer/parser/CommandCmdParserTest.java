package com.didi.global.merchant.foundation.ability.printer.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.printer3.PrintCallback;
import app.printer3.StreamPrinter;
import instruction.DeviceInstructions;

@RunWith(RobolectricTestRunner.class)
public class CommandCmdParserTest {

    static class Results implements PrintCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(int retryTime) {
            events.add("success " + retryTime);
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onStartPrint() {
            events.add("start");
        }

        @Override
        public void onRetry(String message) {
            events.add("retry");
        }
    }

    private static DeviceInstructions receipt(String commands) {
        DeviceInstructions instructions = new DeviceInstructions();
        instructions.setPrintData(Base64.encodeToString(commands.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return instructions;
    }

    @Test
    public void receiptIsPrintedTwiceOnTheBluetoothStream() throws Exception {
        Results results = new Results();
        byte[] data = new CommandCmdParser().send(
                receipt("<0x1B><0x40>Order 42 &lt;2 items&gt;<0x0A>"), StandardCharsets.UTF_8, "00:11:22:33:44:55", results);

        byte[] expected = "\u001B@Order 42 <2 items>\n".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(expected, data);

        ByteArrayOutputStream socket = new ByteArrayOutputStream();
        StreamPrinter printer = new StreamPrinter(null, "00:11:22:33:44:55");
        printer.setPort(socket);
        printer.write(data, 2, results);
        shadowOf(Looper.getMainLooper()).idle();

        ByteArrayOutputStream twice = new ByteArrayOutputStream();
        twice.write(expected, 0, expected.length);
        twice.write(expected, 0, expected.length);
        assertArrayEquals(twice.toByteArray(), socket.toByteArray());
        assertEquals(List.of("success 0"), results.events);
    }

    @Test
    public void textWithoutCharsetIsRefused() {
        Results results = new Results();

        byte[] data = new CommandCmdParser().send(receipt("<0x1B>Total"), null, "00:11:22:33:44:55", results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, data);
        assertEquals(List.of("error 4105"), results.events);
    }

    @Test
    public void receiptWithoutContentIsRefused() {
        Results results = new Results();

        byte[] data = new CommandCmdParser().send(new DeviceInstructions(), StandardCharsets.UTF_8, "00:11:22:33:44:55", results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, data);
        assertEquals(List.of("error 65552"), results.events);
    }

    @Test
    public void epsonPrinterOfALaterSeriesGetsItsOwnModel() {
        assertEquals("TM-T83III", EpsonPrinterModels.INSTANCE.findMatchModel("TM-T83III").getModelNameValue());
        assertEquals("TM-M30II", EpsonPrinterModels.INSTANCE.findMatchModel("TM-m30II").getModelNameValue());
        assertEquals("TM-M30", EpsonPrinterModels.INSTANCE.findMatchModel("TM-m30").getModelNameValue());
    }
}
