package com.garmetro.didi.global.merchant.common.gallery;

/**
 * UI层获取文件结果回调
 *
 */
public interface ImagePickerCallback {

    /**
     * 通知获取结果
     *
     * @param resultModel 结果
     */
    void onImagePicked(ImagePickerResultModel resultModel);

}
