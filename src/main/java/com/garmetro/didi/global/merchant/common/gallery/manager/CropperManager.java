/*
 * Builds a uCrop crop-screen Intent for an ImageModel, launches it from an Activity or Page, and
 * turns the returned activity result into calls on a CropperCallback. createCropIntent stores the
 * model in the shared model field. handleResult later writes the cropped file's path, size and
 * pixel size into that same object before passing it to the listener. saveState and the Bundle
 * constructor carry that model through SavedState under SAVED_STATE_KEY, so a recreated manager
 * can still finish the result. Expected order: setListener, a start method, then handleResult from
 * the host's result callback.
 */
package com.garmetro.didi.global.merchant.common.gallery.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCropperConfig;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.yalantis.ucrop.UCrop;

import callback.CropperCallback;

/**
 * 剪切
 */

@SuppressLint("DeclarationOrder")
public class CropperManager {
    public static final String LOG_TAG = "CropperManagerTAG";
    public static final String SAVED_STATE_KEY = "CropperManager.saved_state";

    /**
     * style values compared in createCropIntent: only STYLE_ALTERNATE picks the gray toolbar, and
     * any other int, including STYLE_DEFAULT, gets the black scheme.
     */
    public static int STYLE_DEFAULT = 1;
    public static int STYLE_ALTERNATE = 2;

    /**
     * May be null; cancel, reportError and notifyCropped each check it, so outcomes arriving with
     * no listener are only logged.
     */
    public CropperCallback listener;
    public ImageLogger logger = ImageLogger.forTag(LOG_TAG);
    public ImageModel model;

    /**
     * model is restored only when the Bundle exists and holds a SavedState; otherwise it stays
     * null until createCropIntent sets it.
     */
    public CropperManager(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            SavedState savedState = savedInstanceState.getParcelable(SAVED_STATE_KEY);
            if (savedState != null) {
                model = SavedState.getModel(savedState);
            }
        }
    }

    public final void cancel() {
        logger.info("canceled");
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Codes used in this class: 402 for a missing result Intent or output Uri, 100 when no model
     * is held, 401 for an unexpected result code.
     */
    public final void reportError(int errorCode, String errorMessage) {
        logger.track(errorCode, errorMessage);
        if (listener != null) {
            listener.onFailure(errorCode, errorMessage);
        }
    }

    /**
     * Final success step of handleResult; the model passed in is the field already updated with
     * crop output.
     */
    public final void notifyCropped(ImageModel model) {
        logger.warn("model " + model.toString());
        if (listener != null) {
            listener.onResult(model);
        }
    }

    /**
     * Must run before handleResult, because storing the model here is what lets the result be
     * attached to it later.
     */
    public final Intent createCropIntent(@NonNull Context context, @NonNull ImageCropperConfig config,
                                    @NonNull ImageModel model, int style) {
        this.model = model;
        // The crop source is a file-scheme Uri over the original filePath, not compressPath.
        Uri sourceUri = new Uri.Builder()
                .scheme(ImagePicker.SCHEME_FILE)
                .appendPath(this.model.getFilePath())
                .build();

        UCrop.Options options = new UCrop.Options();
        if (style == STYLE_ALTERNATE) {
            options.setToolbarColor(ContextCompat.getColor(context, R.color.merchant_color_background_gray));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.merchant_color_background_gray));
            options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.merchant_color_333333));
        } else {
            options.setToolbarColor(ContextCompat.getColor(context, R.color.merchant_color_black));
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.merchant_color_black));
            options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.merchant_color_white));
        }
        // Empty title, no bottom controls and no grid give a bare crop screen whose look varies
        // only by the toolbar colors above.
        options.setToolbarTitle("");
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        // Output keeps the input's format: isPng derives from the mime type, so an "image/png"
        // model is saved as PNG at quality 100, and anything else as JPEG.
        if (this.model.isPng()) {
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        } else {
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        }
        options.setCompressionQuality(100);

        // Either ratio side at 0 means no fixed shape: 16 by 0 enables free-style cropping, while
        // 4 by 3 locks the frame to 4:3.
        float x = config.getAspectRatioX(), y = config.getAspectRatioY();
        if (x == 0 || y == 0) {
            //不作要求，自由范围
            options.setFreeStyleCropEnabled(true);
        } else {
            options.withAspectRatio(x, y);//设置裁剪比例
        }

        // uCrop writes the cropped image to the config's destination Uri, which handleResult later
        // reads back through UCrop.getOutput.
        Intent intent = UCrop.of(sourceUri, config.getDestination())
                .withOptions(options)
                .getIntent(context);
        return intent;
    }

    @SuppressLint("RETURN_COUNT")
    @SuppressWarnings({"ConstantConditions", "BooleanExpressionComplexity"})
    @Nullable
    public void handleResult(int resultCode, Intent data) {
        logger.info("onActivityResult resultCode " + resultCode);
        if (resultCode == Activity.RESULT_CANCELED) {
            cancel();
        } else if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                reportError(402, "onActivityResult data == null");
                return;
            }

            Uri cropUri = UCrop.getOutput(data);
            if (cropUri == null) {
                reportError(402, "onActivityResult cropUri == null");
                return;
            }

            if (model == null) {
                reportError(100, "mModel == null");
                return;
            }
            // The original filePath is kept; the crop output goes into the compress fields, and
            // width and height fall back to 0 when the extras are absent.
            model.setCompressPath(cropUri.getPath());
            model.setCompressFileSize(FileUtils.getFileSize(cropUri.getPath()));
            model.setWidth(data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0));
            model.setHeight(data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0));
            notifyCropped(model);
        } else {
            reportError(401, "onActivityResult resultCode error " + resultCode);
        }
    }

    /**
     * Stores the current model, which may still be null; outState must be non-null, and the
     * constructor reads the same key back.
     */
    public void saveState(Bundle outState) {
        SavedState state = new SavedState();
        SavedState.setModel(state, model);
        outState.putParcelable(SAVED_STATE_KEY, state);
    }

    public void setListener(CropperCallback listener) {
        this.listener = listener;
    }

    /**
     * The caller must route the matching requestCode's result to handleResult; both start methods
     * use the default style.
     */
    public void startCropFromActivity(@NonNull Activity activity, @NonNull ImageCropperConfig config,
                                      @NonNull ImageModel model, int requestCode) {
        Intent intent = createCropIntent(activity, config, model, STYLE_DEFAULT);
        activity.startActivityForResult(intent, requestCode);
    }


    public void startCropFromFragment(@NonNull Page fragment, @NonNull ImageCropperConfig config,
                                      @NonNull ImageModel model, int requestCode) {
        Intent intent = createCropIntent(fragment.getBaseContext(), config, model, STYLE_DEFAULT);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Parcelable holder for one ImageModel so it can be placed in a Bundle; the static accessors
     * reach the private field.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private ImageModel mModel;

        public static ImageModel getModel(SavedState state) {
            return state.mModel;
        }

        public static void setModel(SavedState state, ImageModel model) {
            state.mModel = model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mModel, flags);
        }

        public SavedState() {
        }

        public SavedState(Parcel in) {
            // Reads with ImageModel's class loader, mirroring writeParcelable in writeToParcel; a
            // null model round-trips as null.
            mModel = in.readParcelable(ImageModel.class.getClassLoader());
        }
    }
}
