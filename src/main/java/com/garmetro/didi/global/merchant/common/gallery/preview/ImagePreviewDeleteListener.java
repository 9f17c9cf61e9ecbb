/*
 * Callback the preview page calls with the image the user deletes.
 */
package com.garmetro.didi.global.merchant.common.gallery.preview;

public interface ImagePreviewDeleteListener {
    void onImageDelete(ImagePreviewModel image);
}
