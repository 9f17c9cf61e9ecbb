/*
 * The outcome of one image pick, built through the canceled, error and success factories. code
 * says which outcome it is, message gives a prefixed text, and model holds the image only on
 * success.
 */
package com.garmetro.didi.global.merchant.common.gallery;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint({"MemberName", "DeclarationOrder"})
public class ImagePickerResultModel {

    public static final int CODE_CANCELED = 3;

    public static final int CODE_ERROR = 2;

    public static final int CODE_SUCCESS = 1;

    // A plain new instance leaves this at 0; the factories set one of the CODE_* values.
    public int code;

    public String message;

    @Nullable
    public ImageModel model;

    @IntDef({CODE_SUCCESS, CODE_ERROR, CODE_CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
    }

    public static ImagePickerResultModel canceled(String msg) {
        ImagePickerResultModel instance = new ImagePickerResultModel();
        instance.code = CODE_CANCELED;
        // The caller's text follows a fixed prefix; a null msg is concatenated as the text "null".
        instance.message = "canceled msg -> " + msg;
        return instance;
    }

    public static ImagePickerResultModel error(String msg) {
        ImagePickerResultModel instance = new ImagePickerResultModel();
        instance.code = CODE_ERROR;
        instance.message = "error msg -> " + msg;
        return instance;
    }

    public static ImagePickerResultModel success(ImageModel model) {
        ImagePickerResultModel instance = new ImagePickerResultModel();
        instance.code = CODE_SUCCESS;
        instance.message = "success";
        instance.model = model;

        // When there is no compressed path, the original file path is copied into the passed
        // model, so receivers can read getCompressPath() on every successful result; model must be
        // non-null here.
        if (StringUtils.isEmpty(model.getCompressPath())) {
            model.setCompressPath(model.getFilePath());
        }

        return instance;
    }

    @Override
    public String toString() {
        return "ImagePickerResultModel{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", model=" + model +
                '}';
    }
}
