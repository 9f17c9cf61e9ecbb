package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * 一次打开的相机：CameraPreview 打开、配置、预览、关闭它，解码线程从它取帧
 */
public class CameraInstance {

	public final CameraManager cameraManager;
	public SurfaceHolder surface;
	public boolean open;

	public CameraInstance(Context context) {
		cameraManager = new CameraManager(context);
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public void setSurface(SurfaceHolder surface) {
		this.surface = surface;
	}

	public void open() {
		cameraManager.open();
		open = true;
	}

	public void configureCamera(int displayRotation) {
		cameraManager.configure(displayRotation);
	}

	public void startPreview() throws Exception {
		cameraManager.setPreviewDisplay(surface);
		cameraManager.startPreview();
	}

	/**
	 * 取景框：旋转后预览帧中央 80% 的区域
	 */
	public Rect getFramingRect() {
		Camera.Size size = cameraManager.getPreviewSize();
		int width = cameraManager.rotation % 180 != 0 ? size.height : size.width;
		int height = cameraManager.rotation % 180 != 0 ? size.width : size.height;
		return new Rect(width / 10, height / 10, width - width / 10, height - height / 10);
	}

	public void requestPreview(PreviewCallback callback) {
		if (open) {
			cameraManager.requestPreviewFrame(callback);
		}
	}

	public void setTorch(boolean on) {
		if (open) {
			cameraManager.setTorch(on);
		}
	}

	public boolean isOpen() {
		return open;
	}

	public void close() {
		open = false;
		cameraManager.close();
	}
}
