// Stand-in for the IM SDK's image-load callback.
package com.didi.beatles.im.utils.imageloader;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface Callback {
    void onStart();

    void onFailed();

    void onSuccess(@Nullable Bitmap bitmap);
}
