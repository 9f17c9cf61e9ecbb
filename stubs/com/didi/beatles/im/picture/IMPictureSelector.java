// Stand-in for the IM SDK's picture picker: takes a photo with the system camera.
package com.didi.beatles.im.picture;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.didi.beatles.im.picture.entity.IMLocalMedia;
import com.didi.beatles.im.utils.IMLog;

import java.util.ArrayList;
import java.util.List;

public final class IMPictureSelector {
    private final Activity activity;

    private IMPictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static IMPictureSelector create(Activity activity) {
        return new IMPictureSelector(activity);
    }

    /** The pictures a pick answered with; the camera gives its picture as the intent's data. */
    public static List<IMLocalMedia> obtainMultipleResult(Intent data) {
        List<IMLocalMedia> list = new ArrayList<>();
        if (data != null && data.getData() != null) {
            IMLocalMedia media = new IMLocalMedia();
            media.path = data.getData().toString();
            list.add(media);
        }
        return list;
    }

    public IMPictureSelector openCamera() {
        return this;
    }

    public IMPictureSelector maxImageSize(int size) {
        return this;
    }

    public IMPictureSelector glideOverride(int width, int height) {
        return this;
    }

    public IMPictureSelector compress(boolean compress) {
        return this;
    }

    public IMPictureSelector minimumCompressSize(int size) {
        return this;
    }

    public void forResult(int requestCode) {
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } catch (RuntimeException e) {
            IMLog.e("IMPictureSelector", "no camera", e);
        }
    }
}
