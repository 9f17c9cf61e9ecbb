/*
 * Adapts ImageUploader callbacks into UploadStatus events for the Flutter-facing
 * ImageUploadService. Both upload methods follow the same path. A null path returns at once with
 * no event. Otherwise the uploader is started, and each success, progress or failure callback
 * builds a fresh UploadStatus tagged with one of the companion status codes. That status goes to
 * the optional callback, and callers tell the events apart only by the status field.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.image

import dravitro.KeepAliveCallback
import com.didiglobal.flutter_merchant_foundation.unify.foundation.image.service.ImageUploadService
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload.ImageLogoUploadResultEntity
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload.ImageUploadCallback
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload.ImageUploadResultEntity
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload.ImageUploader
import media.model.UploadStatus

class ImageUploadServiceImpl : ImageUploadService {
    /**
     * These are converted to Long when written through UploadStatus.setStatus, and the receiving
     * side branches on exactly these three values.
     */
    companion object {
        const val TYPE_SUCCESS = 0
        const val TYPE_FAILURE = -1
        const val TYPE_PROGRESS = 1
    }

    override fun uploadImage2(
        picType: Long,
        path: String?,
        mimeType: String?,
        callback: ImageUploadService.OnUploadImageCallback?
    ) {
        // A missing path produces no event at all, so the caller's callback is never invoked for
        // this request.
        if (path == null) return
        // picType.toInt keeps only the low 32 bits of the Long. For example, 4294967297 becomes 1.
        ImageUploader.getInstance().uploadImage(path, mimeType, picType.toInt(), object : ImageUploadCallback<ImageUploadResultEntity>{
            override fun onSuccess(entity: ImageUploadResultEntity) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_SUCCESS.toLong())
                // A success event carries both the URL and the key from the result entity.
                // Progress and error fields are not set on it.
                uploadStatus.setUrl(entity.url)
                uploadStatus.setKey(entity.key)
                callback?.onEvent(uploadStatus)
            }

            override fun onProgress(progress: Int) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_PROGRESS.toLong())
                // The Int progress is widened to Long, and no URL, key or error fields are set on
                // a progress event.
                uploadStatus.setProgress(progress.toLong())
                callback?.onEvent(uploadStatus)
            }

            override fun onFailure(errorCode: Int, message: String?) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_FAILURE.toLong())
                // The Int error code is widened to Long, and the message is passed through as is,
                // including null.
                uploadStatus.setErrCode(errorCode.toLong())
                uploadStatus.setErrmsg(message)
                callback?.onEvent(uploadStatus)
            }
        })
    }

    override fun setUniCallback(uniCallback: KeepAliveCallback?) {
    }

    override fun uploadLogoImage2(
        picType: Long,
        path: String?,
        mimeType: String?,
        callback: ImageUploadService.OnUploadLogoImageCallback?
    ) {
        if (path == null) return
        ImageUploader.getInstance().uploadLogoImage(path, mimeType, object : ImageUploadCallback<ImageLogoUploadResultEntity> {
            override fun onSuccess(entity: ImageLogoUploadResultEntity) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_SUCCESS.toLong())
                // The logo result contributes only a URL, so unlike the success event of
                // uploadImage2 no key is set.
                uploadStatus.setUrl(entity.url)
                callback?.onEvent(uploadStatus)
            }

            override fun onProgress(progress: Int) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_PROGRESS.toLong())
                uploadStatus.setProgress(progress.toLong())
                callback?.onEvent(uploadStatus)
            }

            override fun onFailure(errorCode: Int, message: String?) {
                val uploadStatus = UploadStatus()
                uploadStatus.setStatus(TYPE_FAILURE.toLong())
                uploadStatus.setErrCode(errorCode.toLong())
                uploadStatus.setErrmsg(message)
                callback?.onEvent(uploadStatus)
            }

        })
    }
}
