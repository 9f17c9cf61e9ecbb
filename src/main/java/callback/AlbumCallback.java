package callback;

import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;

public interface AlbumCallback {

    void onSuccess(ImageModel image);

    void onError(int code, String message);

    void onCancel();
}
