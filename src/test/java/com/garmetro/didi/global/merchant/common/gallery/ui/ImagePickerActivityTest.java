package com.garmetro.didi.global.merchant.common.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.rfusion.widget.button.ActionButton;
import com.didi.rfusion.widget.floating.RFFloating;
import com.google.gson.JsonObject;
import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPickerActivity;
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera;
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraPage;
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback;
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCrop;
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropPage;
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropResultModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditPage;
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.ImageFilterPage;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.preview.PreviewImagePage;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCompressionConfig;
import com.garmetro.didi.global.merchant.common.gallery.config.ImagePickerConfig;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLegacyMatrix;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * An image picked from the album for a preset comes back to the page that asked (Dart's pickPhoto is answered),
 * cropped to the preset's ratio by uCrop's activity; one below the configured minimum size is refused, and the
 * refusal reaches the page that asked; a menu picture that Dart asks for goes from the album through the crop page,
 * the edit page's Next and a second crop to the preview, whose confirm uploads it to the shop's menu pictures and
 * answers Dart (on the way, the edit page's filter opens the filter page, whose filter and confirm come back to it); the
 * camera page opens; and on a tablet the crop page's Next shows below the picture and crops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi", shadows = {ImagePickerActivityTest.ShadowSelfSetMatrix.class, ImagePickerActivityTest.ShadowFileImageDecoder.class,
        ImagePickerActivityTest.ShadowWholeFileBitmapFactory.class})
public class ImagePickerActivityTest {

    /**
     * Robolectric's legacy Matrix (the graphics mode that runs on Arm Linux too) resets a matrix that is set from
     * itself, as uCrop's TransformImageView sets its own on each move; Android's keeps it, and so does this one.
     */
    @Implements(Matrix.class)
    public static class ShadowSelfSetMatrix extends ShadowLegacyMatrix {
        @RealObject
        private Matrix matrix;

        @Implementation
        @Override
        protected void set(Matrix src) {
            if (src != matrix) {
                super.set(src);
            }
        }
    }

    /**
     * Robolectric's BitmapFactory reads a file descriptor from where it stands and closes it, so uCrop's decode of the
     * picture after its bounds (the same descriptor) gets a 100 x 100 stand-in; Android reads it whole each time and
     * leaves it as it was, and so does this one (the picture keeps its size).
     */
    @Implements(BitmapFactory.class)
    public static class ShadowWholeFileBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
            try {
                FileChannel file = new FileInputStream(fd).getChannel();
                ByteBuffer bytes = ByteBuffer.allocate((int) file.size());
                file.read(bytes, 0);
                return BitmapFactory.decodeByteArray(bytes.array(), 0, bytes.position(), opts);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Robolectric's ImageDecoder decodes no file descriptor (and has no Android 15 form of it, with its length), which
     * ImageView.setImageURI opens for a file: uri (the edit page's picture); this one decodes the file's stream.
     */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
                throws IOException {
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, app, null);
        new FoundationApplicationListener().onCreate(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aPickedAlbumImageComesBackToTheCaller() throws Exception {
        SignedInMain.startServers();
        try {
            MainActivity main = SignedInMain.signInToShop("5001");
            Router2.request().path("/flutter_container").open();
            shadowOf(Looper.getMainLooper()).idle();
            FlutterEngine engine = new FlutterEngine(app);
            FlutterInitialisation.configureEngine(engine);
            // Dart asks for a 4:3 picture (pickCropImage43), and the album is chosen in the picker's dialog
            Object[] answer = new Object[1];
            engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.ImagePickerService.pickPhoto",
                    StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("picType", 2)), reply -> answer[0] = reply);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.merchant_rtv_album).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            ImagePickerActivity activity = Robolectric.buildActivity(ImagePickerActivity.class,
                    shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivityForResult().intent.getAction());
            activity.onActivityResult(ImagePickerActivity.REQUEST_ALBUM, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpeg(1200, 1200))));
            // the square picture goes to uCrop's activity, which crops it to the preset's ratio
            UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, awaitStarted(UCropActivity.class)).setup().get();
            // it shows the picture once loaded and laid out
            UCropView cropView = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
            await(() -> cropView.getAlpha() == 1);
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
            await(crop::isFinishing);
            assertRatio(4, 3, UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
            // the crop comes back to the picker, which hands the picture on to the page that asked, and Dart is answered
            activity.onActivityResult(ImagePickerActivity.REQUEST_CROP, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            main.onActivityResult(ImagePickerHelper.REQUEST_CODE_PICKER, shadow.getResultCode(), shadow.getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            Map<?, ?> result = (Map<?, ?>) ((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) answer[0])).get("result");
            assertTrue(new File((String) result.get("path")).exists());
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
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
        await(activity::isFinishing);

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
    public void aMenuPictureIsCroppedEditedAndUploadedAndTheCameraPageOpens() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        SignedInMain.startServers();
        try {
            SignedInMain.pastFirstPopups("5001");
            MainActivity main = SignedInMain.signInToShop("5001");
            Router2.request().path("/flutter_container").open();
            SignedInMain.idle();
            FlutterEngine engine = new FlutterEngine(app);
            FlutterInitialisation.configureEngine(engine);
            // Dart asks for a menu picture: the guide's button, then the album in the picker's dialog
            Object[] answer = new Object[1];
            engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.ImagePickerService.pickMenuPhoto",
                    StandardMessageCodec.INSTANCE.encodeMessage(Collections.emptyMap()), reply -> answer[0] = reply);
            SignedInMain.tap(((RFFloating) main.getPageInstrument().getTopPage()).getTitleBar().iconView);
            SignedInMain.tap(main.findViewById(R.id.merchant_rtv_album));
            AlbumPickerActivity album = Robolectric.buildActivity(AlbumPickerActivity.class, awaitStarted(AlbumPickerActivity.class)).setup().get();
            shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(jpeg(1200, 900))));
            // the picture goes through the crop page, the edit page's Next and the second crop to the preview
            tapOn(main, ImageCropPage.class, R.id.merchant_rfmb_save);
            // the edit page's filter, by its glyph, opens the filter page, which the back key leaves; opened again, a
            // filter tapped in its list shows its strength, and the confirm brings the picture back to the edit page
            tapOn(main, ImageEditPage.class, R.id.merchant_rfiv_filter);
            await(() -> main.getPageInstrument().getTopPage() instanceof ImageFilterPage);
            main.onBackPressed();
            tapOn(main, ImageEditPage.class, R.id.merchant_rfiv_filter);
            await(() -> main.getPageInstrument().getTopPage() instanceof ImageFilterPage);
            View filters = main.getPageInstrument().getTopPage().getView();
            SignedInMain.tap(((RecyclerView) filters.findViewById(R.id.merchant_nrv_filter)).getChildAt(1));
            // the filter tapped shows its mark, filled, and the first filter's mark is not shown
            RecyclerView list = filters.findViewById(R.id.merchant_nrv_filter);
            assertTrue(!list.getChildAt(0).findViewById(R.id.merchant_view_selected).isShown());
            View mark = list.getChildAt(1).findViewById(R.id.merchant_view_selected);
            assertTrue(String.valueOf(mark.getBackground()), mark.isShown() && mark.getBackground() instanceof ColorDrawable
                    && Color.alpha(((ColorDrawable) mark.getBackground()).getColor()) > 0);
            assertEquals("Percent 50", SignedInMain.read(filters.findViewById(R.id.merchant_rtv_progress)));
            tapOn(main, ImageFilterPage.class, R.id.merchant_riv_confirm);
            tapOn(main, ImageEditPage.class, R.id.merchant_rfmb_save);
            tapOn(main, ImageCropPage.class, R.id.merchant_rfmb_save);
            tapOn(main, PreviewImagePage.class, R.id.merchant_rb_submit_check);
            // it is uploaded and added to the shop's menu pictures, and Dart is answered
            await(() -> answer[0] != null);
            assertTrue(((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage((ByteBuffer) answer[0])).containsKey("result"));
            BackendState state = MerchantBackend.shared().state();
            JsonObject added = null;
            for (JsonObject img : state.shops.get("5001").images.values()) {
                added = img;
            }
            assertEquals(1, added.get("type").getAsInt());
            String url = added.get("downloadUrl").getAsString();
            assertTrue(url, state.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));

            ImageCamera.Companion.of(Uri.fromFile(new File(app.getCacheDir(), "shot.jpg"))).show(main.getPageWrapper().getScopeContext());
            shadowOf(Looper.getMainLooper()).idle();
            Page top = main.getPageInstrument().getTopPage();
            assertTrue(String.valueOf(top), top instanceof ImageCameraPage);
            assertTrue(top.getView().findViewById(R.id.merchant_pv_camera) instanceof PreviewView);

            // on a tablet (7 inch, landscape: 900 px high) the crop page's Next lies on the screen below the picture,
            // and its crop comes back
            SignedInMain.signOut();
            RuntimeEnvironment.setQualifiers("+sw600dp-w960dp-h600dp-land-hdpi");
            MainActivity tablet = SignedInMain.signInToShop("5001");
            Object[] cropped = new Object[1];
            ImageCrop.Companion.of(Uri.fromFile(jpeg(1200, 900)), Uri.fromFile(new File(app.getCacheDir(), "crop.jpg"))).withAspectRatio(4f, 3f)
                    .withCallback(new PageResultCallback<ImageCropResultModel>() {
                        @Override
                        public void onSuccess(BasePage page, ImageCropResultModel result) {
                            cropped[0] = result;
                        }

                        @Override
                        public void onFailure(BasePage page, Throwable throwable) {
                            cropped[0] = throwable;
                        }
                    }).start(tablet.getPageWrapper().getScopeContext());
            tapOn(tablet, ImageCropPage.class, R.id.merchant_rfmb_save);
            await(() -> cropped[0] != null);
            assertTrue(String.valueOf(cropped[0]), cropped[0] instanceof ImageCropResultModel);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    public static File jpeg(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick_" + width + "x" + height + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void assertRatio(int x, int y, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(path + " " + bounds.outWidth + "x" + bounds.outHeight, bounds.outHeight * x / (float) y, bounds.outWidth, 1);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps the view of the given id once a page of the given type is the main activity's top page and shows it on the screen. */
    public static void tapOn(MainActivity main, Class<? extends Page> page, int id) throws InterruptedException {
        View[] view = new View[1];
        await(() -> {
            Page top = main.getPageInstrument().getTopPage();
            view[0] = page.isInstance(top) ? top.getView().findViewById(id) : null;
            View preload = view[0] == null ? null : top.getView().findViewById(R.id.preload_merchant_gciv_crop);
            return view[0] != null && view[0].isShown() && (preload == null || preload.getVisibility() == View.GONE);
        });
        // a finger finds it on the screen, with its word
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect();
        int[] at = new int[2];
        view[0].getLocationOnScreen(at);
        assertTrue(view[0] + " is not on the screen: " + shown, view[0].getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view[0].getWidth() / 2, at[1] + view[0].getHeight() / 2));
        assertTrue(view[0] + " has no word", !(view[0] instanceof ActionButton) || ((ActionButton) view[0]).getText().length() > 0);
        SignedInMain.tap(view[0]);
    }

    private Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && new ComponentName(app, activity).equals(next.getComponent())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }
}
