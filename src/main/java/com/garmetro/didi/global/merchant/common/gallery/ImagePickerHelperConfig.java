/*
 * A mutable builder that describes one image pick. of(mode) creates it, each setter returns the
 * same instance for chaining, and ImagePickerHelper reads the getters when it builds the picker
 * config. Fields start with a 0.8 compression ratio, a 200x200 minimum, a 1280x1280 maximum and a
 * 10 MiB file limit. Cropping starts off, with crop ratio 0:0, crop type 1, source type 0 and no
 * title. The mode decides how startPicker begins the pick.
 */
package com.garmetro.didi.global.merchant.common.gallery;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;

import com.garmetro.didi.global.merchant.common.gallery.picker.camera.CameraAuxiliaryModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"MemberName", "TypeName", "DeclarationOrder"})
public final class ImagePickerHelperConfig {

    public static final float DEFAULT_COMPRESS_RATIO = 0.8f;
    // 10 * 1024 * 1024 = 10,485,760 bytes.
    public static final int DEFAULT_MAX_FILE_SIZE = 10 * 1024 * 1024;
    public static final int DEFAULT_MAX_SIZE = 1280;
    public static final int DEFAULT_MIN_SIZE = 200;
    // CHOOSE (1) shows the camera/album dialog, while CAMERA (2) and ALBUM (3) go straight to that
    // source's permission flow; startPicker launches nothing for any other value.
    public static final int MODE_ALBUM = 3;

    public static final int MODE_CAMERA = 2;
    public static final int MODE_CHOOSE = 1;
    // The SOURCE_TYPE annotation groups these values; the presets pass their own numbers to
    // setSourceType.
    public static final int SOURCE_ALBUM = 2;

    public static final int SOURCE_CAMERA = 1;

    // Stays 0 unless a preset sets it; ImagePickerHelper passes it to tracking.
    public int sourceType = 0;

    public int pickMode = MODE_CHOOSE;

    public int cropType = 1;

    public float compressRatio = DEFAULT_COMPRESS_RATIO;

    public int minWidth = DEFAULT_MIN_SIZE;

    public int minHeight = DEFAULT_MIN_SIZE;

    public int maxWidth = DEFAULT_MAX_SIZE;

    public int maxHeight = DEFAULT_MAX_SIZE;

    public int maxFileSize = DEFAULT_MAX_FILE_SIZE;

    // Both stay 0 until setCropRatio is called, so cropping presets set them along with
    // setCropEnabled(true).
    public float cropRatioX;
    public float cropRatioY;

    public boolean keepOriginal;
    public boolean cropEnabled;

    // Created in the constructor, so addAuxiliaryModel never finds it null.
    public List<CameraAuxiliaryModel> auxiliaryModels;

    // Null means no title was chosen.
    public Integer titleRes;

    public ImagePickerHelperConfig(int mode) {
        auxiliaryModels = new ArrayList<>();
        // The mode is stored as given and is not checked against the MODE_* constants.
        pickMode = mode;
    }

    public static ImagePickerHelperConfig of(int mode) {
        return new ImagePickerHelperConfig(mode);
    }

    public ImagePickerHelperConfig setCompressRatio(float compressRatio) {
        this.compressRatio = compressRatio;
        return this;
    }

    public ImagePickerHelperConfig setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public ImagePickerHelperConfig setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
        return this;
    }

    public ImagePickerHelperConfig setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public ImagePickerHelperConfig setMaxSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public ImagePickerHelperConfig setMinSize(int width, int height) {
        this.minWidth = width;
        this.minHeight = height;
        return this;
    }

    public ImagePickerHelperConfig setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public ImagePickerHelperConfig setCropRatio(float ratioX, float ratioY) {
        this.cropRatioX = ratioX;
        this.cropRatioY = ratioY;
        return this;
    }

    public ImagePickerHelperConfig setCropType(int cropType) {
        this.cropType = cropType;
        return this;
    }

    public ImagePickerHelperConfig addAuxiliaryModel(CameraAuxiliaryModel auxiliaryModel) {
        this.auxiliaryModels.add(auxiliaryModel);
        return this;
    }

    public ImagePickerHelperConfig setTitleRes(@StringRes Integer titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public List<CameraAuxiliaryModel> getAuxiliaryModels() {
        // Returns a copy, so a caller can change the list without affecting this config.
        return new ArrayList<>(this.auxiliaryModels);
    }

    public int getCropType() {
        return cropType;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getSourceType() {
        return sourceType;
    }

    public float getCompressRatio() {
        return compressRatio;
    }

    public float getCropRatioY() {
        return cropRatioY;
    }

    public float getCropRatioX() {
        return cropRatioX;
    }

    public int getPickMode() {
        return pickMode;
    }

    public boolean isKeepOriginal() {
        return keepOriginal;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    // A source-retained IntDef used for lint checks only; it has no effect at runtime.
    @IntDef({SOURCE_CAMERA, SOURCE_ALBUM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SOURCE_TYPE {
    }

    // Groups the three MODE_* constants for lint checks.
    @IntDef({MODE_CAMERA, MODE_ALBUM, MODE_CHOOSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CAMERA_TYPE {
    }
}
