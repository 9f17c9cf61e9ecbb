/*
 * Debug screen for trying out the image picker, upload and preview flows. The settings buttons
 * store a crop ratio, size limits and a compression ratio in fields, and the custom-picker button
 * reads those fields when it is clicked. A picked image arrives in onImagePicked and is uploaded;
 * on success its URL is kept in imageUrl, and the first two preview buttons do nothing until it is
 * set. onActivityResult passes activity results on to ImagePickerHelper, and onDestroy cancels the
 * most recent upload task.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.gallery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerCallback;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelperConfig;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel;
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel;
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils;
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity;
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork;
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback;
import com.garmetro.didi.global.merchant.common.net.upload.UploadTask;

import logging.Logger2;

public class DebugGalleryPage extends BasePage implements ImagePickerCallback {
    public static final String TAG = "DebugGalleryPageTAG";
    public Logger2 logger = Logger2.getLogger(TAG);
    public String imageUrl;
    /**
     * Crop ratio defaults to 1:1. The size limits below stay 0 until the 1:1 or 4:3 button is
     * clicked, so a custom pick made first passes zeros to setMinSize and setMaxSize.
     */
    public int aspectX = 1;
    public int aspectY = 1;
    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    /**
     * Starts at 0.8, the same value the 80 button sets.
     */
    public float compressRatio = 0.8f;
    /**
     * Each accepted pick replaces this, so it holds only the task from the most recent pick whose
     * code was 1.
     */
    public UploadTask uploadTask;

    /**
     * Delete callback for the first preview button; the log prefix tells which preview reported
     * the deletion.
     */
    public final void onDeleteFirst(ImagePreviewModel model) {
        logger.debug("onDelete " + model.toString());
    }

    /**
     * Delete callback for the second preview button; its different prefix keeps the two apart in
     * the log.
     */
    public final void onDeleteSecond(ImagePreviewModel model) {
        logger.debug("onDelete1 " + model.toString());
    }

    @Override
    public void onImagePicked(ImagePickerResultModel resultModel) {
        logger.debug(resultModel.toString());
        // Only a result whose code is 1 is uploaded and encoded; any other code is only logged
        // above.
        if (1 == resultModel.code) {
            uploadTask = MerchantNetwork.getInstance().uploadImage(resultModel.model.getFilePath(), resultModel.model.getFileName(), 2, new UploadCallback<FileUploadResultEntity>() {

                @Override
                public void onProgress(int rate) {
                    logger.info("onProgress " + rate);
                }

                @Override
                public void onSuccess(FileUploadResultEntity model) {
                    // Storing the URL here is what lets the first two preview buttons open a
                    // preview.
                    imageUrl = model.url;
                    logger.info("onSuccess " + model.toString());
                }

                @Override
                public void onFailure(int code, String err) {
                    logger.info("onFailure " + code + ", msg " + err);
                }
            });
            // Built from the same local file path as the upload, whether or not the upload
            // succeeds.
            String base64 = ImageUtils.toBase64DataUrl(resultModel.model.getFilePath(), resultModel.model.getImageType());
            logger.debug("base64 " + base64);
        }
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_debug_gallery, container, false);
    }

    @SuppressLint("DeclarationOrder")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after the base class so the picker helper can handle the result of a pick it
        // started.
        ImagePickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.merchant_btn_1_1, R.id.merchant_btn_4_3, R.id.merchant_btn_80, R.id.merchant_btn_90, R.id.merchant_btn_100,
            R.id.merchant_btn_customize, R.id.merchant_btn_item,
            R.id.merchant_btn_avatar,
            R.id.merchant_btn_logo,
            R.id.merchant_btn_preview,
            R.id.merchant_btn_preview2,
            R.id.merchant_btn_preview3,
            R.id.merchant_btn_camerax})
    public void onClick(View view) {
        if (view.getId() == R.id.merchant_btn_1_1) {
            // Square preset: both limits keep 1:1, with a 200x200 minimum and a 300x300 maximum.
            aspectX = aspectY = 1;
            minWidth = minHeight = 200;
            maxWidth = maxHeight = 300;
        } else if (view.getId() == R.id.merchant_btn_4_3) {
            // The 4:3 preset: 600x450 and 1200x900 both reduce to 4:3 (600/450 = 1200/900 = 4/3),
            // so the size limits agree with the crop ratio.
            aspectX = 4;
            aspectY = 3;
            minWidth = 600;
            minHeight = 450;
            maxWidth = 1200;
            maxHeight = 900;
        } else if (view.getId() == R.id.merchant_btn_80) {
            compressRatio = 0.8f;
        } else if (view.getId() == R.id.merchant_btn_90) {
            compressRatio = 0.9f;
        } else if (view.getId() == R.id.merchant_btn_100) {
            compressRatio = 1.0f;
        } else if (view.getId() == R.id.merchant_btn_customize) {
            // Reads the current field values. To take effect, the ratio, size and compression
            // buttons must be clicked before this one.
            ImagePickerHelper.startPicker(DebugGalleryPage.this, ImagePickerHelperConfig.of(1)
                    .setMinSize(minWidth, minHeight)
                    .setMaxSize(maxWidth, maxHeight)
                    .setCropRatio(aspectX, aspectY)
                    .setCropEnabled(true)
                    .setCompressRatio(compressRatio), this);
        } else if (view.getId() == R.id.merchant_btn_item) {
            // this button has no action
        } else if (view.getId() == R.id.merchant_btn_avatar) {
            // Preset helper calls; they ignore the size, ratio and compression fields.
            ImagePickerHelper.pickCropImage43(DebugGalleryPage.this, this);
        } else if (view.getId() == R.id.merchant_btn_logo) {
            ImagePickerHelper.pickSquareImage(DebugGalleryPage.this, this);
        } else if (view.getId() == R.id.merchant_btn_preview) {
            // Returns silently until an upload has succeeded and set imageUrl.
            if (StringUtils.isEmpty(imageUrl)) {
                return;
            }

            final ImagePreviewModel model = new ImagePreviewModel();
            model.imageId = 1;
            model.url = imageUrl;
            model.fitType = 1;

            ImagePreviewPage.startForResult(getScopeContext(), model, deletedModel -> DebugGalleryPage.this.onDeleteFirst(deletedModel));

        } else if (view.getId() == R.id.merchant_btn_preview2) {
            if (StringUtils.isEmpty(imageUrl)) {
                return;
            }

            final ImagePreviewModel model = new ImagePreviewModel();
            model.imageId = 2;
            model.url = imageUrl;
            model.fitType = 2;

            ImagePreviewPage.startForResult(getScopeContext(), model, deletedModel -> DebugGalleryPage.this.onDeleteSecond(deletedModel));
        } else if (view.getId() == R.id.merchant_btn_preview3) {
            // Unlike the first two, this uses a fixed URL and has no delete callback, so it works
            // before any upload.
            final ImagePreviewModel model = new ImagePreviewModel();
            model.imageId = 1;
            model.url = "https://images.example/static/img_50ae6ce3245cd1a119363d0211d54acb.jpg";
            model.fitType = 2;

            ImagePreviewPage.start(getScopeContext(), model);
        } else if (view.getId() == R.id.merchant_btn_camerax) {
            push(new CameraxPage());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no pick with code 1 has happened, so there is nothing to cancel.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }
}
