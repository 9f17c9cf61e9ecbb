package com.garmetro.didi.global.merchant.common.gallery.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils;

import java.io.File;
import java.util.Locale;

import callback.AlbumCallback;

/**
 * Takes one photo with the system camera into a file of the pictures directory, and reports it,
 * a cancel or a numbered error to the AlbumCallback.
 */
@SuppressLint("DeclarationOrder")
public class CameraManager {
    public static final String LOG_TAG = "CameraManagerTAG";
    /**
     * Bundle key shared by saveState, which writes the photo's path, and the constructor, which
     * reads it back.
     */
    public static final String SAVED_STATE_KEY = "CameraManager.saved_state";

    public AlbumCallback listener;
    public ImageLogger logger = ImageLogger.forTag(LOG_TAG);
    public File photoFile;

    public CameraManager(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(SAVED_STATE_KEY);
            if (path != null) {
                photoFile = new File(path);
            }
        }
    }

    public final void notifyError(int code, String msg) {
        logger.track(code, msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    public void setListener(AlbumCallback listener) {
        this.listener = listener;
    }

    public void startCameraFromActivity(@NonNull Activity activity, int requestCode) {
        photoFile = FileUtils.getFile(activity, "Pictures",
                String.format(Locale.US, ImagePicker.CAMERA_FILE_FORMAT, System.currentTimeMillis() + ".jpg"), true);
        Uri uri = FileUtils.getFileUri(activity, photoFile);
        if (uri == null) {
            notifyError(301, "startCamera file uri null");
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            notifyError(301, "startCamera e " + e.getMessage());
        }
    }

    public void handleResult(int resultCode) {
        logger.info("onActivityResult resultCode " + resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            logger.info("canceled");
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            notifyError(302, "onActivityResult resultCode error " + resultCode);
            return;
        }
        if (photoFile == null || photoFile.length() == 0) {
            notifyError(101, "file not exist " + photoFile);
            return;
        }
        ImageModel model = new ImageModel(photoFile);
        model.setMimeType(ImagePicker.MIME_JPEG);
        ImageUtils.fillImageSize(model);
        logger.info("model " + model);
        if (listener != null) {
            listener.onSuccess(model);
        }
    }

    public void saveState(Bundle outState) {
        if (photoFile != null) {
            outState.putString(SAVED_STATE_KEY, photoFile.getAbsolutePath());
        }
    }

    public void release() {
        listener = null;
    }
}
