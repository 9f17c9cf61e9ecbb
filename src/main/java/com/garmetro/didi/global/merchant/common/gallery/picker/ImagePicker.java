/*
 * Shared launcher state for an image-picking screen, plus the keys, file-name formats and mime
 * types the gallery code agrees on. A lazily created singleton keeps one Intent and one config
 * Bundle: setActivityClass sets the target screen, setConfig stores the configuration, and
 * startForResult launches the Intent from a Page. Because that state lives in the singleton, a
 * class or config set for one pick stays in place for the next unless it is replaced. Static
 * helpers read the result extras back, giving -1 or null when the Intent is null.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Page;
import com.garmetro.didi.global.merchant.common.gallery.config.ImagePickerConfig;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;

@SuppressLint({"HideUtilityClassConstructor", "DeclarationOrder", "FinalClass"})
public class ImagePicker {
    public static final String LOG_TAG = "ImagePickerTAG";

    public static final String RESULT_KEY = "ImagePicker.intent.result";
    public static final String MESSAGE_KEY = "ImagePicker.intent.message";
    public static final String SOURCE_KEY = "ImagePicker.intent.source";
    public static final String IMAGE_TYPE_KEY = "ImagePicker.intent.imagetype";

    public static final String CONFIG_KEY = "ImagePicker.intent.config";

    public static final String SCHEME_FILE = "file";

    // Each format has one %s slot for a caller-supplied suffix.
    public static final String CAMERA_FILE_FORMAT = "camera_%s";
    public static final String ALBUM_FILE_FORMAT = "album_%s";
    public static final String CROP_FILE_FORMAT = "crop_%s";
    public static final String CACHE_FILE_FORMAT = "cache_%s";
    public static final String COMPRESS_FILE_FORMAT = "compress_%s";

    public static final String MIME_JPEG = "image/jpeg";
    public static final String MIME_PNG = "image/png";

    public Intent intent;
    public ImageLogger logger;
    public Bundle configBundle;

    // Holder idiom: INSTANCE is built on first getInstance call through JVM class initialization,
    // without explicit locking.
    public static final class InnerHolder {
        private static final ImagePicker INSTANCE = new ImagePicker();

        private InnerHolder() {
        }

        public static ImagePicker getInstance() {
            return INSTANCE;
        }
    }

    // Returns -1 both for a null Intent and for an absent extra, so callers cannot tell these
    // apart.
    public static int getImageTypeExtra(Intent data) {
        if (data != null) {
            return data.getIntExtra(IMAGE_TYPE_KEY, -1);
        } else {
            return -1;
        }
    }

    public static ImagePicker getInstance() {
        return InnerHolder.getInstance();
    }

    @Nullable
    public static String getMessageExtra(Intent data) {
        if (data != null) {
            return data.getStringExtra(MESSAGE_KEY);
        } else {
            return null;
        }
    }

    @Nullable
    public static ImageModel getResultExtra(Intent data) {
        if (data != null) {
            return data.getParcelableExtra(RESULT_KEY);
        } else {
            return null;
        }
    }

    public static int getSourceExtra(Intent data) {
        if (data != null) {
            return data.getIntExtra(SOURCE_KEY, -1);
        } else {
            return -1;
        }
    }

    // Public, so callers may create separate pickers with their own Intent, apart from the shared
    // getInstance one.
    public ImagePicker() {
        logger = ImageLogger.forTag(LOG_TAG);
        intent = new Intent();
    }

    // Logs and returns null when setConfig has not been called; otherwise reads back the config
    // stored under CONFIG_KEY.
    public ImagePickerConfig getConfig() {
        if (configBundle == null) {
            logger.error("need set config");
            return null;
        }
        return configBundle.getParcelable(CONFIG_KEY);
    }

    // Each call replaces the Bundle with a new one; returns this for chaining.
    public ImagePicker setConfig(ImagePickerConfig config) {
        configBundle = new Bundle();
        configBundle.putParcelable(CONFIG_KEY, config);
        return this;
    }

    // Launches the shared Intent as currently set, so setActivityClass must have been called
    // first.
    public void startForResult(@NonNull Page fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    public ImagePicker setActivityClass(Context context, Class<?> cls) {
        intent.setClass(context, cls);
        return this;
    }
}
