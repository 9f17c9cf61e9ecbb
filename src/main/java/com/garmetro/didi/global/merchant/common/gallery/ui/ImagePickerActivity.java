/*
 * Headless picker activity that drives one image pick from start to result. onCreate takes the
 * picker config from the saved state or from the ImagePicker singleton, then starts the camera in
 * single mode or the album otherwise, and builds a cropper when the config has a crop config.
 * Results arrive in onActivityResult, are dispatched by request code to the matching manager, and
 * come back through callbacks: onSuccess checks the minimum size and then crops or compresses, and
 * onResult compresses. Compression runs asynchronously, and every path ends in one of
 * returnSuccess, returnError or returnCancel, which set the result Intent and finish.
 */
package com.garmetro.didi.global.merchant.common.gallery.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCompressionConfig;
import com.garmetro.didi.global.merchant.common.gallery.config.ImagePickerConfig;
import com.garmetro.didi.global.merchant.common.gallery.manager.AlbumManager;
import com.garmetro.didi.global.merchant.common.gallery.manager.CameraManager;
import com.garmetro.didi.global.merchant.common.gallery.manager.CropperManager;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageCompressor;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;

import callback.AlbumCallback;
import callback.CropperCallback;

import com.garmetro.didi.global.merchant.common.gallery.picker.PickerMessages;

import io.reactivex.disposables.Disposable;

@SuppressLint("DeclarationOrder")
public class ImagePickerActivity extends FragmentActivity implements AlbumCallback, CropperCallback {

    public static final String TAG = "ImagePickerActivityTAG";

    public ImageLogger logger = ImageLogger.forTag(TAG);

    public static final int REQUEST_CAMERA = 1001;

    public static final int REQUEST_ALBUM = 1002;

    public static final int REQUEST_CROP = 1003;

    public ImagePickerConfig config;

    public CameraManager cameraManager;

    public AlbumManager albumManager;

    public boolean useCamera;

    public Disposable disposable;

    public CropperManager cropperManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_image_picker);

        // On recreation the config comes from the saved Bundle under the key onSaveInstanceState
        // writes, and the camera or album is not started again, since the earlier request still
        // delivers its result to onActivityResult.
        if (savedInstanceState != null) {
            //恢复情况
            logger.warn("onCreate savedInstanceState != null");
            config = savedInstanceState.getParcelable("ImagePicker.intent.config");
        } else {
            logger.warn("onCreate");
            config = ImagePicker.getInstance().getConfig();
        }
        // Finishing without setResult leaves the default RESULT_CANCELED with no data for the
        // caller.
        if (config == null) {
            logger.error("config must set");
            finish();
            return;
        }
        // Single mode uses the camera; any other mode opens the album.
        useCamera = config.isSingleMode();
        if (useCamera) {
            cameraManager = new CameraManager(savedInstanceState);
            cameraManager.setListener(this);
            if (savedInstanceState == null) {
                cameraManager.startCameraFromActivity(this, REQUEST_CAMERA);
            }
        } else {
            albumManager = new AlbumManager();
            albumManager.setCallback(this);
            if (savedInstanceState == null) {
                //打开相册
                albumManager.startAlbumFromActivity(this, REQUEST_ALBUM);
            }
        }
        // The cropper is created in both modes, from the saved Bundle when there is one, so crop
        // state survives recreation.
        if (config.getCropperConfig() != null) {
            //有剪裁配置 初始化剪裁器
            cropperManager = new CropperManager(savedInstanceState);
            cropperManager.setListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.warn("onSaveInstanceState");
        // Saving the config makes recreation independent of the singleton still holding it.
        outState.putParcelable("ImagePicker.intent.config", config);
        if (useCamera) {
            if (cameraManager != null) {
                cameraManager.saveState(outState);
            }
        }
        if (cropperManager != null) {
            cropperManager.saveState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.warn("onActivityResult requestCode " + requestCode);
        // Any request code other than the three constants is ignored.
        if (requestCode == REQUEST_CAMERA) {
            if (cameraManager != null) {
                cameraManager.handleResult(resultCode);
            } else {
                logger.error("onActivityResult mCameraManager null");
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (albumManager != null) {
                albumManager.onActivityResult(resultCode, data);
            } else {
                logger.error("onActivityResult mAlbumManager null");
            }
        } else if (requestCode == REQUEST_CROP) {
            if (cropperManager != null) {
                cropperManager.handleResult(resultCode, data);
            } else {
                logger.error("onActivityResult mCropperManager null");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.warn("onDestroy");
        // Disposing the pending compression keeps onImageCompressed from running after the
        // activity is destroyed.
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Back does nothing, so the activity leaves only through one of the return methods.
     */
    @Override
    public void onBackPressed() {
        //disable
    }

    @Override
    public void onCancel() {
        returnCancel();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        returnError(errorCode, errorMessage);
    }

    /**
     * Reached after cropping, as set out in onSuccess; the image is compressed before it is
     * returned.
     */
    @Override
    public void onResult(@NonNull ImageModel image) {
        compressImage(image);
    }

    /**
     * Example: with minWidth 200 and minHeight 300, a 150x400 image fails the width check and
     * returns error 103, both as the toast code and as the result code.
     */
    @Override
    public void onSuccess(@NonNull ImageModel image) {
        // 103: 图片尺寸小于最小宽高
        if (image.getHeight() < config.getMinHeight() || image.getWidth() < config.getMinWidth()) {
            logger.track(103, "minWH not valid");
            returnError(103, "minWH not valid");
            return;
        }
        // Crop runs only if the config has a crop config and the cropper was built in onCreate.
        // Compression follows in onResult.
        if (this.config.getCropperConfig() != null && cropperManager != null) {
            cropperManager.startCropFromActivity(this, this.config.getCropperConfig(), image, REQUEST_CROP);
        } else {
            compressImage(image);
        }
    }

    public void onPickCancel() {
        returnCancel();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        returnError(errorCode, errorMessage);
    }

    /**
     * Quality is a fraction scaled to a percentage, for example 0.8 becomes 80; the cast
     * truncates, so 0.855 becomes 85. The subscription is kept in disposable so onDestroy can
     * cancel it.
     */
    public final void compressImage(ImageModel image) {
        ImageCompressionConfig compressionConfig = this.config.getCompressionConfig();
        this.disposable = ImageCompressor.compressAsync(this,
                image,
                (int) (compressionConfig.getQuality() * 100),
                config.getMinWidth(),
                config.getMinHeight(),
                compressionConfig.getMaxWidth(),
                compressionConfig.getMaxHeight()).subscribe(imageModel -> onImageCompressed(imageModel));
    }

    public final void onImageCompressed(ImageModel imageModel) throws Exception {
        logger.info("compressedImage " + imageModel.toString());
        returnSuccess(imageModel);
    }

    /**
     * The imagetype extra carries the config's maximum selection count, the same in all three
     * result methods.
     */
    public final void returnCancel() {
        Intent intent = new Intent();
        intent.putExtra("ImagePicker.intent.source", config.getMode());
        intent.putExtra("ImagePicker.intent.imagetype", config.getMaxSelectCount());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * errorCode is used directly as the activity result code, so a caller sees 103 rather than
     * RESULT_CANCELED; the toast shows the mapped message while the extra carries the raw one.
     */
    public final void returnError(int errorCode, String errorMessage) {
        String message = PickerMessages.INSTANCE.getErrorMessage(errorCode);
        ToastHelper.show(AppContextHolder.getAppContext(), message);
        Intent intent = new Intent();
        intent.putExtra("ImagePicker.intent.message", errorMessage);
        intent.putExtra("ImagePicker.intent.source", config.getMode());
        intent.putExtra("ImagePicker.intent.imagetype", config.getMaxSelectCount());
        setResult(errorCode, intent);
        finish();
    }

    /**
     * The mode is written into the model itself as well as into the source extra.
     */
    public final void returnSuccess(@NonNull ImageModel model) {
        Intent intent = new Intent();
        model.source = config.getMode();
        intent.putExtra("ImagePicker.intent.result", model);
        intent.putExtra("ImagePicker.intent.source", config.getMode());
        intent.putExtra("ImagePicker.intent.imagetype", config.getMaxSelectCount());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
