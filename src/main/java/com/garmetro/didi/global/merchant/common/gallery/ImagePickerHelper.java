/*
 * Static entry point for picking one image from the camera or the gallery. The pick* presets build
 * an ImagePickerHelperConfig for startPicker, which stores the caller's callback in pickerCallback
 * and then shows the camera/album dialog or goes straight to the matching permission request.
 * After permission is granted, buildPickerConfig turns the helper config into an
 * ImagePickerConfig, and ImagePicker launches ImagePickerActivity with REQUEST_CODE_PICKER. The
 * host must forward activity results to onActivityResult, which wraps the outcome, tracks it and
 * hands it to the stored callback. Only one pick is pending at a time, because each startPicker
 * replaces the stored callback.
 */
package com.garmetro.didi.global.merchant.common.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCompressionConfig;
import com.garmetro.didi.global.merchant.common.gallery.config.ImageCropperConfig;
import com.garmetro.didi.global.merchant.common.gallery.config.ImagePickerConfig;
import com.garmetro.didi.global.merchant.common.gallery.dialog.ImagePickerChooseDialog;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.ImagePicker;
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.CameraAuxiliaryModel;
import com.garmetro.didi.global.merchant.common.gallery.ui.ImagePickerActivity;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.garmetro.didi.global.merchant.common.permission.PermissionType;
import com.garmetro.didi.global.merchant.common.permission.PermissionManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import com.didi.app.nova.support.util.ViewUtils;

import java.io.File;
import java.util.Locale;

import kotlin.Unit;

@SuppressLint("HideUtilityClassConstructor")
public class ImagePickerHelper {
    /**
     * 图片裁剪规则 4:3
     */
    public static final int AVATAR_SIZE_450 = 450;
    /**
     * 图片裁剪规则 1：1
     */
    public static final int CROP_SIZE_200 = 200;
    /**
     * 图片裁剪规则 1：1
     */
    public static final int CROP_SIZE_300 = 300;
    /**
     * 图片裁剪规则 4:3
     */
    public static final int CROP_SIZE_600 = 600;
    /**
     * 图片裁剪规则 1:1
     */
    public static final int LARGE_SIZE_1124 = 1124;
    /**
     * 图片裁剪规则 1:1
     */
    public static final int LARGE_SIZE_1124_ALT = 1124;
    /**
     * 图片裁剪规则 1:1
     */
    public static final int SQUARE_SIZE_450 = 450;
    /**
     * 图片裁剪规则 1:1
     */
    public static final int SIZE_450_ALT = 450;
    /**
     * 图片裁剪规则 4:3
     */
    public static final int SIZE_1124_ALT2 = 1124;
    /**
     * 图片裁剪规则 4:3
     */
    public static final int SIZE_843 = 843;
    /**
     * 图片裁剪规则 16:9
     */
    public static final int SIZE_670 = 670;
    /**
     * 图片裁剪规则 16:9
     */
    public static final int SIZE_376 = 376;
    /**
     * 图片裁剪规则 16:9
     */
    public static final int SIZE_2400 = 2400;
    /**
     * 图片裁剪规则 16:9
     */
    public static final int SIZE_1350 = 1350;
    /**
     * The launch calls use this code, and onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_CODE_PICKER = 9999;
    public static final String TAG = "ImagePickerHelperTAG";
    /**
     * Holds the callback for the pick in progress: startPicker sets it, onActivityResult clears it
     * before calling it, and buildPickerConfig uses it to report a missing pictures directory.
     */
    public static ImagePickerCallback pickerCallback;
    public static ImageLogger LOGGER = ImageLogger.forTag(TAG);

    /**
     * A bottom sheet with an optional fixed width and a fixed peek height. setContentView must run
     * before show(), because show() finds the sheet through the stored content view's parent.
     */
    @SuppressLint("DeclarationOrder")
    public static class BottomDialog extends BottomSheetDialog {

        private View mContentView;

        public BottomDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // One of the two lambdas supplies the width, either a dimension resource or 0; a width
            // of 0 or less keeps the window at full width.
            int dialogWidth = ChannelSwitch.selectByAppFlag(null, app -> {
                return (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_680px);
            }, app -> 0);

            if (getWindow() != null) {
                // The height is always MATCH_PARENT; only the width depends on the selected value.
                getWindow().setLayout(dialogWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            this.mContentView = view;
        }

        @Override
        public void show() {

            // 手动设置弹窗高度
            BottomSheetBehavior<View> from = BottomSheetBehavior.from((View) mContentView.getParent());

            int desHeight = (int) ViewUtils.getDimension(getContext(), R.dimen.merchant_dimen_410px);

            from.setPeekHeight(desHeight);

            super.show();
        }
    }

    /**
     * 构造配置信息
     */
    public static ImagePickerConfig buildPickerConfig(int sourceType, ImagePickerHelperConfig helperConfig) {

        // 构造 pickerConfig
        ImagePickerConfig pickerConfig = new ImagePickerConfig(sourceType);
        pickerConfig.setMaxSelectCount(helperConfig.getSourceType());
        pickerConfig.setMinHeight(helperConfig.getMinHeight());
        pickerConfig.setMinWidth(helperConfig.getMinWidth());

        // 构造裁剪配置信息
        if (helperConfig.isCropEnabled()) {
            // Cropping needs a destination under the app's pictures directory. If that directory
            // can't be resolved, the pending callback gets an error result, tracking code 101 is
            // logged and null is returned, and both callers treat null as "don't launch".
            File imageDir = FileUtils.getDir(AppContextHolder.getAppContext(), Environment.DIRECTORY_PICTURES);

            if (imageDir == null) {
                if (pickerCallback != null) {
                    pickerCallback.onImagePicked(ImagePickerResultModel.error("get imageDir null"));
                }
                LOGGER.track(101, "imageDir null");
                return null;
            }

            // A file-scheme URI made from the directory path and the name crop_ followed by the
            // current time in milliseconds, so each build gets a new name unless two fall in the
            // same millisecond.
            Uri dstUri = (new Uri.Builder())
                    .scheme("file")
                    .appendPath(imageDir.getAbsolutePath())
                    .appendPath(String.format(Locale.US, "crop_%s", System.currentTimeMillis()))
                    .build();

            ImageCropperConfig cropperConfig = new ImageCropperConfig(dstUri);
            cropperConfig.configureCrop(helperConfig.isCropEnabled(), helperConfig.getCropRatioX(), helperConfig.getCropRatioY());

            pickerConfig.setCropperConfig(cropperConfig);
        }

        // 构造压缩配置信息
        ImageCompressionConfig compressionConfig = new ImageCompressionConfig(helperConfig.getCompressRatio());
        // Compression is set up whether or not cropping is on: the preset's minimum and maximum
        // dimensions are passed as bounds, and maxFileSize is passed as the bitmap size limit.
        compressionConfig.withMinSize(helperConfig.getMinWidth(), helperConfig.getMinHeight());
        compressionConfig.withMaxSize(helperConfig.getMaxWidth(), helperConfig.getMaxHeight());
        compressionConfig.withMaxBitmapSize(helperConfig.getMaxFileSize());

        pickerConfig.setCompressionConfig(compressionConfig);
        return pickerConfig;
    }

    // 选择弹窗 - 相机选项被点击

    /**
     * 点击“相机选项”
     */
    public static void onCameraOptionClick(Page page, ImagePickerHelperConfig helperConfig, View v) {
        requestCameraPermission(page, helperConfig);
    }

    // 选择弹窗 - 相册选项被点击

    /**
     * 点击“相册选项”
     */
    public static void onAlbumOptionClick(Page page, ImagePickerHelperConfig helperConfig, View v) {
        requestAlbumPermission(page, helperConfig);
    }

    // 回调

    /**
     * 权限回调 - 相册选项
     */
    public static Unit onAlbumPermissionResult(Page page, ImagePickerHelperConfig helperConfig, Boolean isGranted) {
        // When permission is denied nothing opens and the stored callback is not called; null is
        // returned either way as the Kotlin Unit result.
        if (isGranted) {
            openAlbum(page, helperConfig);
        }
        return null;
    }

    /**
     * 权限回调 - 相机选项
     */
    public static Unit onCameraPermissionResult(ImagePickerHelperConfig helperConfig, Page page, Boolean isGranted) {
        if (isGranted) {
            // Source 0 marks the camera path, matching the 0 passed to tracking below; the album
            // path uses 1.
            ImagePickerConfig pickerConfig = buildPickerConfig(0, helperConfig);
            if (pickerConfig == null) {
                return null;
            }

            // The picker result comes back with REQUEST_CODE_PICKER and has to be passed to
            // onActivityResult below to reach the callback.
            ImagePicker.getInstance().setConfig(pickerConfig).setActivityClass(page.getBaseContext(), ImagePickerActivity.class).startForResult(page, REQUEST_CODE_PICKER);

            MerchantTrackHelper.trackImagePickerSourceType(0, helperConfig.getSourceType());
        }
        return null;
    }

    public static void dispatchFirstClick(View.OnClickListener firstListener, View view) {
        // A null listener turns the click into a no-op.
        if (firstListener != null) {
            firstListener.onClick(view);
        }
    }

    public static void dispatchSecondClick(View.OnClickListener secondListener, View view) {
        if (secondListener != null) {
            secondListener.onClick(view);
        }
    }

    public static void onChooseDialogCancel() {
        LOGGER.info("ImagePickerChooseDialog On Cancel Click");
    }

    /**
     * activity回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests are left alone; with no pending callback the result is
        // dropped, and it is not tracked.
        if (requestCode != REQUEST_CODE_PICKER) {
            return;
        }

        if (pickerCallback == null) {
            return;
        }

        ImagePickerResultModel resultModel;

        // RESULT_OK carries the picked image. RESULT_CANCELED and any other code carry only a
        // message extra, which becomes a canceled or an error result.
        if (resultCode == Activity.RESULT_OK) {
            ImageModel imageModel = ImagePicker.getResultExtra(data);
            resultModel = ImagePickerResultModel.success(imageModel);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            String message = ImagePicker.getMessageExtra(data);
            resultModel = ImagePickerResultModel.canceled(message);
        } else {
            String message = ImagePicker.getMessageExtra(data);
            resultModel = ImagePickerResultModel.error(message);
        }

        // An absent model is tracked as an empty string.
        MerchantTrackHelper.trackImagePickerResult(resultModel.code, ImagePicker.getSourceExtra(data), ImagePicker.getImageTypeExtra(data), resultModel.message, resultModel.model == null ? "" : resultModel.model.toString());

        // The callback is cleared before it runs. A callback that starts another pick therefore
        // keeps its new callback, and a second result for the same request finds null and returns
        // early.
        ImagePickerCallback callback = pickerCallback;
        pickerCallback = null;
        callback.onImagePicked(resultModel);
    }

    /**
     * 选择头像
     */
    public static void pickAvatar(@NonNull Page page, ImagePickerCallback callback) {
        // Avatar preset with a 4:3 crop: minimum 600x450 and maximum 1124x843 are both exactly 4:3
        // (600*3 = 450*4, 1124*3 = 843*4), and it adds a camera guide overlay and a title.
        startPicker(page, ImagePickerHelperConfig.of(ImagePickerHelperConfig.MODE_CHOOSE).setCropType(2).setCropRatio(4, 3)
                .setCropEnabled(true).setTitleRes(R.string.FoodB_Avatar_aZxi_uJln).addAuxiliaryModel(new CameraAuxiliaryModel(4, null, null, R.drawable.merchant_camera_auxiliary_head_line))
                .setSourceType(2).setMinSize(CROP_SIZE_600, AVATAR_SIZE_450).setMaxSize(LARGE_SIZE_1124, 843), callback);
    }

    // 选择图片（4：3）

    /**
     * 选择图片（4：3）
     */
    public static void pickCropImage43(@NonNull Page page, ImagePickerCallback callback) {
        // Uses the same 4:3 bounds as the avatar preset but sets no crop type, title, overlay or
        // source type, so sourceType stays 0.
        startPicker(page, ImagePickerHelperConfig.of(ImagePickerHelperConfig.MODE_CHOOSE)
                .setCropRatio(4, 3).setCropEnabled(true).setMinSize(CROP_SIZE_600, AVATAR_SIZE_450).setMaxSize(LARGE_SIZE_1124, 843), callback);
    }

    // 菜品

    /**
     * 选择菜品
     */
    public static void pickFoodImages(@NonNull Page page, String pageId, ImagePickerCallback callback) {
        // 1:1 crop with keepOriginal set, bounds from 450x450 to 1124x1124, and three camera guide
        // overlays, each with a label and an icon.
        startPicker(page, ImagePickerHelperConfig.of(ImagePickerHelperConfig.MODE_CHOOSE).setCropType(2)
                .setCropRatio(1, 1).setKeepOriginal(true)// 1:1裁剪
                .setCropEnabled(true).addAuxiliaryModel(new CameraAuxiliaryModel(1, R.string.FoodB_images_nYcy_RYMy, R.drawable.merchant_ic_custom_camera_dishes, R.drawable.merchant_camera_auxiliary_oval))
                .addAuxiliaryModel(new CameraAuxiliaryModel(2, R.string.FoodB_images_sOCR_hXRC, R.drawable.merchant_ic_custom_camera_combo, R.drawable.merchant_camera_auxiliary_square))
                .addAuxiliaryModel(new CameraAuxiliaryModel(3, R.string.FoodB_images_leyr_okTU, R.drawable.merchant_ic_custom_camera_drink, R.drawable.merchant_camera_auxiliary_rect))
                .setSourceType(1).setMinSize(SQUARE_SIZE_450, SIZE_450_ALT).setMaxSize(LARGE_SIZE_1124, LARGE_SIZE_1124), callback);
    }

    // 选择图片（1:1）

    /**
     * 选择图片（1:1）
     */
    public static void pickSquareImage(@NonNull Page page, ImagePickerCallback callback) {
        startPicker(page, ImagePickerHelperConfig.of(ImagePickerHelperConfig.MODE_CHOOSE).setCropRatio(1, 1)
                .setCropEnabled(true).setSourceType(3).setMinSize(CROP_SIZE_200, CROP_SIZE_200).setMaxSize(CROP_SIZE_300, CROP_SIZE_300), callback);
    }

    // 选择图片（16:9）

    /**
     * 选择图片（16:9）
     */
    public static void pickWideImage(@NonNull Page page, ImagePickerCallback callback) {
        // 16:9 crop: 2400x1350 is exactly 16:9 (2400*9 = 1350*16 = 21600), while 670x376 is close
        // to it (670*9 = 6030, 376*16 = 6016).
        startPicker(page, ImagePickerHelperConfig.of(ImagePickerHelperConfig.MODE_CHOOSE).setCropRatio(16, 9)
                .setCropEnabled(true).setSourceType(4).setMinSize(SIZE_670, SIZE_376).setMaxSize(SIZE_2400, SIZE_1350), callback);
    }

    /**
     * 选择图片， 展示弹窗
     *
     * @param helperConfig 图片选择器配置
     * @param callback     选择器回调
     */
    public static void startPicker(Page page, ImagePickerHelperConfig helperConfig, ImagePickerCallback callback) {
        if (page == null || helperConfig == null)
            throw new NullPointerException("page null || config null");

        // The callback is stored before dispatch so both the error path in buildPickerConfig and
        // onActivityResult can reach it; a mode outside the three constants launches nothing but
        // still leaves the callback stored.
        pickerCallback = callback;
        int mode = helperConfig.getPickMode();

        // MODE_CHOOSE wires the dialog's first option to the camera flow and the second to the
        // album flow.
        if (ImagePickerHelperConfig.MODE_CHOOSE == mode) {
            // 弹窗选择相册、相机
            showChooseDialog(page, helperConfig, view -> onCameraOptionClick(page, helperConfig, view), view -> onAlbumOptionClick(page, helperConfig, view));
        } else if (ImagePickerHelperConfig.MODE_CAMERA == mode) {
            // 相机
            requestCameraPermission(page, helperConfig);
        } else if (ImagePickerHelperConfig.MODE_ALBUM == mode) {
            // 相册
            requestAlbumPermission(page, helperConfig);
        }
    }

    public static void requestAlbumPermission(@NonNull Page page, ImagePickerHelperConfig helperConfig) {
        // On TIRAMISU and later the album opens without a runtime permission request; older
        // versions ask for the ALBUM permission first. page.getBaseContext() must be a
        // FragmentActivity, or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openAlbum(page, helperConfig);
        } else {
            PermissionManager.INSTANCE.checkAndRequestPermission((FragmentActivity) page.getBaseContext(), PermissionType.ALBUM, isGranted -> onAlbumPermissionResult(page, helperConfig, isGranted));
        }
    }

    public static void openAlbum(@NonNull Page page, ImagePickerHelperConfig helperConfig) {
        ImagePickerConfig pickerConfig = buildPickerConfig(1, helperConfig);
        if (pickerConfig == null) {
            return;
        }

        ImagePicker.getInstance().setConfig(pickerConfig).setActivityClass(page.getBaseContext(), ImagePickerActivity.class).startForResult(page, REQUEST_CODE_PICKER);

        MerchantTrackHelper.trackImagePickerSourceType(1, helperConfig.getSourceType());
    }

    public static void requestCameraPermission(@NonNull Page page, ImagePickerHelperConfig helperConfig) {
        // Unlike the album path, the camera always asks for the CAMERA permission, whatever the
        // SDK level.
        PermissionManager.INSTANCE.checkAndRequestPermission((FragmentActivity) page.getBaseContext(), PermissionType.CAMERA, isGranted -> onCameraPermissionResult(helperConfig, page, isGranted));
    }

    public static void showChooseDialog(Page page, ImagePickerHelperConfig helperConfig, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        page.getBaseContext();
        // The cancel action only logs, so pickerCallback stays set until the next startPicker
        // replaces it.
        ImagePickerChooseDialog.Companion.show(
                page.getScopeContext(),
                null,
                v -> dispatchFirstClick(firstListener, v),
                v -> dispatchSecondClick(secondListener, v),
                () -> onChooseDialogCancel(),
                null,
                null);
    }
}
