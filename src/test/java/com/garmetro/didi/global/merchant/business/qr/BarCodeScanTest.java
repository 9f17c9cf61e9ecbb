package com.garmetro.didi.global.merchant.business.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.didi.flutter_merchant_order.merchant_uni_api.picking_goods.BarCodePlugin;
import com.didi.foundation.sdk.service.AudioService;
import com.didi.foundation.sdk.tts.MediaAudio;
import com.didi.soda.router.Request;
import com.didi.soda.router.RouterChain;
import com.didi.zxing.barcodescanner.BarcodeView;
import com.didi.zxing.barcodescanner.DecoratedBarcodeView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * /barCodeScanPage: a camera frame showing the expected bar code is decoded by the scanner and the code goes back
 * to the caller (the Flutter picking page) through BarCodePlugin.onScanSuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class BarCodeScanTest {

    private static final String CODE = "6901234567892";

    private ActivityController<BarCodeActivity> controller;
    private String sentChannel;
    private ByteBuffer sentMessage;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void scannedExpectedCodeIsHandedBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BarCodePlugin plugin = new BarCodePlugin();
        plugin.messenger = new BinaryMessenger() {
            @Override
            public void send(String channel, ByteBuffer message) {
                sentChannel = channel;
                sentMessage = message;
            }

            @Override
            public void send(String channel, ByteBuffer message, BinaryReply callback) {
                send(channel, message);
            }

            @Override
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            }
        };
        PluginRegistry.INSTANCE.registerPlugin(plugin);

        Bundle extras = new Bundle();
        extras.putString("mduId", "mdu-7");
        extras.putString("barCodeList", "[\"" + CODE + "\"]");
        Request request = new Request("gsodamerchant://router.example/barCodeScanPage", "/barCodeScanPage", null, extras, null);
        new BarCodeRouteInterceptor().intercept(request, new RouterChain(request));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BarCodeActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(BarCodeActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        DecoratedBarcodeView decorated = controller.get().findViewById(R.id.bv_scanner_container);
        BarcodeView barcodeView = decorated.getBarcodeView();
        barcodeView.surfaceCallback.surfaceChanged(barcodeView.surfaceView.getHolder(), 0, 720, 1280);
        assertTrue(barcodeView.isPreviewActive());
        Camera camera = barcodeView.getCameraInstance().getCameraManager().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height));

        for (int i = 0; i < 100 && sentMessage == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(sentMessage);
        assertEquals("com.didi.flutter.uni_api.BarCodePlugin.onScanSuccess", sentChannel);
        sentMessage.rewind();
        Map<?, ?> args = (Map<?, ?>) new StandardMessageCodec().decodeMessage(sentMessage);
        assertEquals(CODE, args.get("barCode"));
        assertEquals("mdu-7", args.get("mduId"));
        assertEquals(false, args.get("isSkip"));
        assertTrue(controller.get().isFinishing());
        // the scan's beep plays
        assertTrue(((MediaAudio) AudioService.getInstance().getManager().mediaAudio).player.isPlaying());
    }

    /** A grey-scale preview frame with an EAN-13 bar code in its middle. */
    private static byte[] frame(int width, int height) throws Exception {
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 0xff);
        BitMatrix code = new EAN13Writer().encode(CODE, BarcodeFormat.EAN_13, width / 2, height / 4);
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    data[(top + y) * width + left + x] = 0;
                }
            }
        }
        return data;
    }
}
