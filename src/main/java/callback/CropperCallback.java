package callback;

import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;

public interface CropperCallback {

    void onResult(ImageModel image);

    void onFailure(int code, String message);

    void onCancel();
}
