/*
 * Downloads bitmaps through Glide and saves bitmaps as PNG files in the shared image collection,
 * reporting integer result codes to callbacks. Below Android Q, saving first asks for storage
 * permission; from Q on, it inserts directly. An insert creates a MediaStore row, marked pending
 * on Q and later, then compresses the bitmap into it on a worker thread through Dispatcher. Back
 * on the main thread, the row is deleted if the write failed, or its pending flag is cleared,
 * before the result code is sent.
 */
package com.garmetro.didi.global.merchant.common.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.nova.assembly.serial.Dispatcher
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import com.garmetro.didi.global.merchant.common.permission.PermissionType
import logging.Logger

object ImageUtil {

    /**
     * Result codes passed to onResult: 0 for success, the others for denied permission, failed
     * download and failed save.
     */
    const val CODE_SUCCESS = 0
    const val CODE_PERMISSION_DENIED = 101
    const val CODE_DOWNLOAD_FAILED = 102
    const val CODE_SAVE_FAILED = 103

    @JvmStatic
    val logger: Logger = Logger.getLogger()

    /**
     * onResult gets CODE_SUCCESS with the bitmap or CODE_DOWNLOAD_FAILED with null; Glide's memory
     * cache is bypassed for this load.
     */
    fun downloadBitmap(context: Context, url: String, onResult: (code: Int, bitmap: Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                // Keeps the delivered bitmap so onLoadCleared can recycle it.
                private var resourceResult: Bitmap? = null

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    this.resourceResult = resource
                    onResult(CODE_SUCCESS, resourceResult)
                }

                // When Glide clears this target, the bitmap handed to onResult is recycled, so
                // callers must not keep using it after that.
                override fun onLoadCleared(placeholder: Drawable?) {
                    this.resourceResult?.let {
                        if (!it.isRecycled) {
                            it.recycle()
                        }
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    onResult(CODE_DOWNLOAD_FAILED, null)
                }
            })
    }

    /**
     * 保存bitmap到相册，其中回调函数为执行在UI线程
     */
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap, onResult: (code: Int) -> Unit) {
        // Below Q, writing to shared storage needs the storage permission; context must be a
        // FragmentActivity, or this cast throws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionManager.checkAndRequestPermission(
                context as FragmentActivity,
                PermissionType.EXTERNAL_STORAGE
            ) { isPermissionGranted ->
                saveBitmapIfGranted(context, bitmap, onResult, isPermissionGranted)
            }
        } else {
            insertBitmapToAlbum(context, bitmap, onResult)
        }
    }

    fun saveBitmapIfGranted(
        context: Context,
        bitmap: Bitmap,
        onResult: (code: Int) -> Unit,
        isPermissionGranted: Boolean
    ) {
        // A denied permission reports CODE_PERMISSION_DENIED and writes nothing.
        if (isPermissionGranted) {
            insertBitmapToAlbum(context, bitmap, onResult)
        } else {
            onResult(CODE_PERMISSION_DENIED)
        }
    }

    /**
     * Any exception from the insert itself is caught below and reported as CODE_SAVE_FAILED.
     */
    fun insertBitmapToAlbum(context: Context, bitmap: Bitmap, onResult: (code: Int) -> Unit) =
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI.let { collectionUri ->
            val values = createImageContentValues()
            try {
                context.contentResolver.insert(collectionUri, values).let { insertedUri ->
                    if (null == insertedUri) {
                        logger.debug("saveBitmapToAlbum error: uri is null")
                        onResult(CODE_SAVE_FAILED)
                    } else {
                        // Compression runs off the main thread; the result is handled back on the
                        // main thread.
                        Dispatcher.dispatch(
                            object : Dispatcher.DispatchRunnable {
                                // Set on the worker thread and read on the main thread, hence
                                // volatile.
                                @Volatile
                                private var writeFailed = false

                                override fun onWorkThread() {
                                    try {
                                        // use closes the stream even if compress throws; the
                                        // quality value is ignored for PNG, which is lossless.
                                        context.contentResolver.openOutputStream(insertedUri)?.use { stream ->
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                        }
                                    } catch (exception: Exception) {
                                        logger.debug("saveBitmapToAlbum error: ${exception.message}")
                                        writeFailed = true
                                    }
                                }

                                override fun onMainThread() {
                                    // A failed write deletes the inserted row so no broken entry
                                    // is left; a failed delete is only logged.
                                    if (writeFailed) {
                                        try {
                                            context.contentResolver.delete(insertedUri, null, null)
                                        } catch (exception: Exception) {
                                            logger.debug("saveBitmapToAlbum error: ${exception.message}")
                                        }
                                        onResult(CODE_SAVE_FAILED)
                                        return
                                    }
                                    // On Q and later, setting IS_PENDING to 0 makes the finished
                                    // image visible to other apps; values is cleared so only this
                                    // column is updated.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        context.contentResolver.apply {
                                            values.clear()
                                            values.put(MediaStore.Images.Media.IS_PENDING, 0)
                                            update(insertedUri, values, null, null)
                                        }
                                    }
                                    onResult(CODE_SUCCESS)
                                }
                            }
                        )
                    }
                }
            } catch (exception: Exception) {
                logger.debug("saveBitmapToAlbum error: ${exception.message}")
                onResult(CODE_SAVE_FAILED)
            }
        }

    /**
     * One timestamp feeds the file name and all three date columns, so for example 1700000000000
     * gives "<prefix>1700000000000.png".
     */
    fun createImageContentValues(): ContentValues = ContentValues().apply {
        val timeInMillis = System.currentTimeMillis()
        // The prefix comes from ChannelSwitch.selectByChannel99 with a null option and two string
        // options; a null result would appear as the text "null" in the name.
        val prefix = ChannelSwitch.selectByChannel99(
            (null),
            { "acmeImage_" },
            { "zenImage_" }
        )
        put(MediaStore.Images.Media.DISPLAY_NAME, "$prefix$timeInMillis.png")
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.DATE_TAKEN, timeInMillis)
        put(MediaStore.Images.Media.DATE_MODIFIED, timeInMillis)
        put(MediaStore.Images.Media.DATE_ADDED, timeInMillis)
        // Only on Q and later: IS_PENDING set to 1 hides the entry until onMainThread clears it
        // after the write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
    }

}
