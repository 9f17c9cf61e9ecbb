/*
 * Hosts the album pick for AlbumPicker. On creation it registers itself as AlbumManager's callback
 * and starts the album request. When the result for its request code comes back, the manager
 * parses it and calls `onSuccess` or `onError`, which forward to
 * `AlbumPicker.onActivityResultCallback`. The activity then finishes.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.album

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.manager.AlbumManager
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel
import callback.AlbumCallback

/**
 * @description picker Activity
 */
class AlbumPickerActivity : FragmentActivity(), AlbumCallback {

    private lateinit var albumManager: AlbumManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.merchant_activity_picker_album)
        albumManager = AlbumManager().also {
            it.setCallback(this@AlbumPickerActivity)
        }
        // The request code is checked again in `onActivityResult` so that only this request is
        // handled.
        albumManager.startAlbumFromActivity(this@AlbumPickerActivity, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // Finishes after the manager has handled the result, whatever its outcome.
            albumManager.onActivityResult(resultCode, data)
            finish()
        }
    }

    override fun onError(code: Int, message: String) {
        // If no picker is registered, the error is dropped.
        AlbumPicker.onActivityResultCallback?.onFailure(code, message)
    }

    /**
     * A cancel leaves `AlbumPicker.onActivityResultCallback` set until the next launch replaces
     * it.
     */
    override fun onCancel() {
        // do nothing
    }

    override fun onSuccess(model: ImageModel) {
        // Hands the chosen image to AlbumPicker, which checks its limits and starts cropping.
        AlbumPicker.onActivityResultCallback?.onSuccess(model)
    }

    companion object {
        private const val REQUEST_CODE = 123456
    }
}
