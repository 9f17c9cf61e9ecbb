package com.garmetro.didi.global.merchant.common.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.camera.view.PreviewView;

import com.didi.app.nova.skeleton.Page;
import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera;
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraPage;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCompressionConfig;
import com.garmetro.didi.global.merchant.common.gallery.config.ImagePickerConfig;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * An image picked from the album comes back to the caller, copied into the app's pictures; one below the
 * configured minimum size is refused, and the refusal reaches the page that asked (Dart's pickPhoto is answered).
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, app, null);
        new FoundationApplicationListener().onCreate(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aPickedAlbumImageComesBackToTheCaller() throws Exception {
        ImagePickerConfig config = new ImagePickerConfig(ImagePickerConfig.MODE_MULTIPLE);
        config.setCompressionConfig(new ImageCompressionConfig(0.8f).withMaxSize(400, 400));
        config.setMinWidth(200);
        config.setMinHeight(200);
        ImagePicker.getInstance().setConfig(config);

        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivityForResult().intent.getAction());

        activity.onActivityResult(ImagePickerActivity.REQUEST_ALBUM, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(1200, 900))));
        awaitFinish(activity);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageModel image = ImagePicker.getResultExtra(shadow.getResultIntent());
        assertTrue(new File(image.getFilePath()).exists());
        assertEquals(ImagePickerConfig.MODE_MULTIPLE, image.getSource());
    }

    @Test
    public void anImageBelowTheMinimumSizeIsRefused() throws Exception {
        ImagePickerConfig config = new ImagePickerConfig(ImagePickerConfig.MODE_MULTIPLE);
        config.setCompressionConfig(new ImageCompressionConfig(0.8f).withMaxSize(400, 400));
        config.setMinWidth(200);
        config.setMinHeight(200);
        ImagePicker.getInstance().setConfig(config);

        ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        activity.onActivityResult(ImagePickerActivity.REQUEST_ALBUM, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(150, 100))));
        awaitFinish(activity);

        assertEquals(103, shadowOf(activity).getResultCode());

        // handed back to the main activity that asked for it, the refusal answers Dart's pickPhoto
        SignedInMain.startServers();
        try {
            MainActivity main = SignedInMain.signInToShop("5001");
            // Dart's pages are shown in the Flutter container page
            Router2.request().path("/flutter_container").open();
            shadowOf(Looper.getMainLooper()).idle();
            FlutterEngine engine = new FlutterEngine(app);
            FlutterInitialisation.configureEngine(engine);
            Object[] answer = new Object[1];
            engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.ImagePickerService.pickPhoto",
                    StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("picType", 3)), reply -> answer[0] = reply);
            main.onActivityResult(ImagePickerHelper.REQUEST_CODE_PICKER, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(String.valueOf(main.getPageInstrument().getTopPage()), answer[0]);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    @Test
    public void theCameraPageOpensOnTheMainActivity() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        SignedInMain.startServers();
        try {
            MainActivity main = SignedInMain.signInToShop("5001");
            ImageCamera.Companion.of(Uri.fromFile(new File(app.getCacheDir(), "shot.jpg"))).show(main.getPageWrapper().getScopeContext());
            shadowOf(Looper.getMainLooper()).idle();
            Page top = main.getPageInstrument().getTopPage();
            assertTrue(String.valueOf(top), top instanceof ImageCameraPage);
            assertTrue(top.getView().findViewById(R.id.merchant_pv_camera) instanceof PreviewView);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    private File jpeg(int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), "pick_" + width + "x" + height + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void awaitFinish(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
    }
}
