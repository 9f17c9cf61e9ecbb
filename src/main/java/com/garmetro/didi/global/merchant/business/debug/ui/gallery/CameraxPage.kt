/*
 * Debug page that shows a back-camera preview through CameraX and saves a JPEG under the app's
 * files directory on each button press. CameraX binds use cases to a LifecycleOwner, so the page
 * implements one and forwards its own callbacks into a LifecycleRegistry. onCreate binds the
 * views, sets the output path and calls checkPermission. bindCamera then runs either immediately
 * or from onRequestPermissionsResult once the camera permission is granted. imageCapture is
 * assigned only inside bindCamera's listener, so photo taps do nothing until the camera is bound.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.gallery

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.didi.app.nova.skeleton.Page
import com.garmetro.didi.global.merchant.R
import java.io.File

class CameraxPage : Page(), LifecycleOwner {

    /**
     * CameraX follows this registry's state, and that state only advances through the events the
     * overrides below push into it.
     */
    private val registry = LifecycleRegistry(this)

    private val permissionRequestCode = 100

    lateinit var previewView: PreviewView

    lateinit var photoButton: Button

    lateinit var outputDirectoy: String

    lateinit var imageCapture: ImageCapture

    override val lifecycle: LifecycleRegistry = registry

    override fun onStart() {
        // Each override sends its matching event before delegating to super, so bound use cases
        // start, pause and stop with the page.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    override fun onResume() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        super.onResume()
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun onInflateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup): View {
        return layoutInflater.inflate(R.layout.page_camerax, viewGroup, false)
    }

    override fun onCreate(contentView: View) {
        // ON_CREATE is pushed first so the registry is already CREATED before checkPermission can
        // lead to bindToLifecycle.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(contentView)
        this.previewView = findViewById(R.id.pv_camera)
        this.photoButton = findViewById(R.id.btn_photo)
        this.photoButton.setOnClickListener {
            // Taps that arrive before the provider listener has run, or after the permission was
            // denied, are dropped instead of throwing on the uninitialized lateinit.
            if (::imageCapture.isInitialized) takePhoto()
        }
        // The trailing slash is harmless because takePhoto joins this path and the file name with
        // File(parent, child).
        this.outputDirectoy = "${this.filesDir.path}/camera/"
        checkPermission()
    }

    /**
     * 绑定相机预览界面
     */
    private fun bindCamera() {
        // The provider arrives asynchronously, and the listener below runs on the main thread once
        // the future completes.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener(
            {
                // get() does not block here because the listener only fires after the future has
                // completed.
                val cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build()

                preview.setSurfaceProvider(previewView.surfaceProvider)

                // The latency-first capture mode favours shutter speed over image quality.
                val imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()

                // Storing the instance in the field is the point after which the photo button
                // starts working.
                this.imageCapture = imageCapture

                // 选择back camera和Selector
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // 绑定到生命周期
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     *  拍照并保存
     *  */
    private fun takePhoto() {
        // Empty metadata applies no location or mirroring to the saved image.
        val metadata = ImageCapture.Metadata()

        val contentUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // On the first photo this creates the camera directory under filesDir; later calls leave
        // the existing directory as it is.
        File(outputDirectoy).mkdirs()

        // The name is the press time in epoch milliseconds, so a press at 1000 ms gives 1000.jpg,
        // and two presses in the same millisecond target the same file.
        val filename = "${System.currentTimeMillis()}.jpg"
        val photoFile = File(this.outputDirectoy, filename)

        val outputFileOptions = ImageCapture.OutputFileOptions
                .Builder(photoFile)
                .setMetadata(metadata)
                .build()

        // 拍照并保存图片
        this.imageCapture.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    }

                    override fun onError(erro: ImageCaptureException) {
                        // Any capture or write failure is reported only as a short toast carrying
                        // the exception text.
                        Toast.makeText(this@CameraxPage, "save failure:$erro", Toast.LENGTH_SHORT).show()
                    }
                }
        )
    }

    /**
     * The request branch casts baseContext to Activity, so it needs a host Activity context; the
     * answer comes back through onRequestPermissionsResult.
     */
    fun checkPermission(){

        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予，启动相机
            bindCamera()
        } else {
            // 请求相机权限
            ActivityCompat.requestPermissions(this.baseContext as Activity, arrayOf(Manifest.permission.CAMERA), permissionRequestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for the code used in checkPermission are handled. An empty grantResults, as
        // from a cancelled dialog, counts as a denial.
        if (requestCode == permissionRequestCode) {
            // 检查权限请求结果
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限授予，启动相机
                bindCamera()
            } else {
                // After a denial the camera is never bound, so photo taps stay ignored.
                Toast.makeText(this,"Camera permission denied",Toast.LENGTH_SHORT ).show()
            }
        }
    }

}
