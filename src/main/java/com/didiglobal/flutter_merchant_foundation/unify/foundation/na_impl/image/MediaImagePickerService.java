/*
 * Contract for the media picker: picks a photo by source type with optional crop options and
 * reports the file through a callback.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image;

import media.model.CropOptions;
import media.model.MediaFileInfo;

public interface MediaImagePickerService {
    void pickPhoto(long sourceType, CropOptions configModel, Result<MediaFileInfo> result);

    interface Result<T> {
        void success(T result);
    }
}
