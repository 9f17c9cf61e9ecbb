/*
 * Launches the system content picker for a JPEG or PNG image and reports the result to the
 * registered AlbumCallback. The result is either an ImageModel, a cancel or an error code. A
 * caller sets the callback, starts the picker from an Activity or a Page with a request code, and
 * passes the matching result to onActivityResult. That method takes no request code, so matching
 * the code is up to the caller. Problems with the result code, Intent or Uri are rejected at once.
 * The picked image is then loaded and checked on ImageExecutor. The notify methods log every
 * outcome but deliver it only when a callback is set.
 */
package com.garmetro.didi.global.merchant.common.gallery.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageExecutor;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils;

import callback.AlbumCallback;

public class AlbumManager {

    public static final String TAG = "AlbumManagerTAG";

    public AlbumCallback callback;
    public ImageLogger logger = ImageLogger.forTag(TAG);

    /**
     * setType asks for any image, and EXTRA_MIME_TYPES narrows that to JPEG and PNG. setFlags
     * replaces any flags already on the Intent instead of adding to them.
     */
    public final Intent createPickerIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Errors go to logger.track with their code, while success and cancel go to logger.info.
     * Logging happens even when callback is null.
     */
    public final void notifyError(int code, String msg) {
        logger.track(code, msg);
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    public final void notifySuccess(ImageModel imageOutputModel) {
        logger.info("model " + imageOutputModel.toString());
        if (callback != null) {
            callback.onSuccess(imageOutputModel);
        }
    }

    public final void notifyCanceled() {
        logger.info("canceled");
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setCallback(AlbumCallback callback) {
        this.callback = callback;
    }

    /**
     * Any exception from building or starting the Intent, such as no app being able to handle it,
     * becomes error 201 through notifyError and is not thrown to the caller.
     */
    public void startAlbumFromActivity(@NonNull Activity activity, int requestCode) {
        try {
            Intent intent = createPickerIntent();
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            notifyError(201, "startAlbum e " + e.getMessage());
        }
    }

    /**
     * Does the same launch and 201 handling as startAlbumFromActivity, but calls
     * startActivityForResult on the Page.
     */
    public void startAlbumFromFragment(@NonNull Page fragment, int requestCode) {
        try {
            Intent intent = createPickerIntent();
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            notifyError(201, "startAlbum e " + e.getMessage());
        }
    }

    /**
     * The checks run in a fixed order. RESULT_CANCELED reports a cancel, and any other code except
     * RESULT_OK gives 202. A null Intent or a null Uri gives 203. For example, resultCode 5
     * reaches notifyError(202, "onActivityResult resultCode error 5").
     */
    @SuppressLint("RETURN_COUNT")
    public void onActivityResult(int resultCode, Intent data) {
        logger.info("onActivityResult resultCode " + resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            notifyCanceled();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            notifyError(202, "onActivityResult resultCode error " + resultCode);
            return;
        }
        if (data == null) {
            notifyError(203, "onActivityResult data == null");
            return;
        }
        final Uri uri = data.getData();
        if (uri == null) {
            notifyError(203, "onActivityResult uri == null");
            return;
        }

        // Read and validate the picked image off the UI thread, then report on the UI thread
        ImageExecutor.getInstance().execute(new ImageExecutor.MyRunnable() {

            // These fields carry the outcome from runWorker to runUI. mResult starts true, and
            // each failed check sets it to false with its own code and message, then returns
            // early.
            int mCode;
            String mMessage;
            ImageModel mModel;
            boolean mResult = true;

            @Override
            public void runWorker() {
                // A null model also gives 203, the same code used above for a null Intent or a
                // null Uri.
                mModel = ImageUtils.getImageModelFromUri(AppContextHolder.getAppContext(), uri);
                if (mModel == null) {
                    mResult = false;
                    mCode = 203;
                    mMessage = "getImageModelFromUri null";
                    return;
                }
                // The MIME type is checked before the file path. So an unsupported type gives 102
                // even when its file is also missing.
                String mimeType = mModel.getMimeType();
                if (!ImageUtils.isSupportedImageType(mimeType)) {
                    mResult = false;
                    mCode = 102;
                    mMessage = "mimeType not valid " + mimeType;
                    return;
                }
                String filePath = mModel.getFilePath();
                if (!FileUtils.fileExists(filePath)) {
                    mResult = false;
                    mCode = 101;
                    mMessage = "file not exist " + filePath;
                    return;
                }
                // Sizes are filled only after all three checks pass, so the success branch in
                // runUI always gets a model that has been through fillImageSize.
                ImageUtils.fillImageSize(mModel);
            }

            @Override
            public void runUI() {
                if (mResult) {
                    notifySuccess(mModel);
                } else {
                    notifyError(mCode, mMessage);
                }
            }
        });
    }
}
