/*
 * Service contract the Flutter message handlers call: one setter and two pick operations that
 * report their model through a success callback.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image;

import media.model.MediaFileInfo;
import foundationmodel.MerchantFoundationNullModel;

public interface ImagePickerService {
    void setSupportUpdateImageFromMenu(boolean isSupportUpdateImageFromMenu);
    void pickMenuPhoto(Result<MerchantFoundationNullModel> result);
    void pickPhoto(long picType, Result<MediaFileInfo> result);

    interface Result<T> {
        void success(T result);
    }
}
