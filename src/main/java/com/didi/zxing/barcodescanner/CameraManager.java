package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 后置摄像头的打开、预览、取帧、闪光灯和关闭
 */
public class CameraManager {

	public Camera camera;
	public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	public int rotation;
	public boolean previewing;

	public CameraManager(Context context) {
	}

	public Camera getCamera() {
		return camera;
	}

	public boolean isOpen() {
		return camera != null;
	}

	public void open() {
		int id = -1;
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				id = i;
				break;
			}
		}
		if (id < 0) {
			throw new RuntimeException("no back-facing camera");
		}
		camera = Camera.open(id);
		if (camera == null) {
			throw new RuntimeException("camera " + id + " did not open");
		}
	}

	/**
	 * @param displayRotation 屏幕旋转角度（0/90/180/270）
	 */
	public void configure(int displayRotation) {
		rotation = (cameraInfo.orientation - displayRotation + 360) % 360;
		camera.setDisplayOrientation(rotation);
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.setParameters(parameters);
		}
	}

	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
		camera.setPreviewDisplay(holder);
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	public Camera.Size getPreviewSize() {
		return camera.getParameters().getPreviewSize();
	}

	public void requestPreviewFrame(final PreviewCallback callback) {
		if (camera == null || !previewing) {
			return;
		}
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera cam) {
				try {
					Camera.Size size = cam.getParameters().getPreviewSize();
					callback.onPreview(new SourceData(data, size.width, size.height, rotation));
				} catch (RuntimeException e) {
					callback.onPreviewError(e);
				}
			}
		});
	}

	public boolean isTorchOn() {
		if (camera == null) {
			return false;
		}
		String mode = camera.getParameters().getFlashMode();
		return Camera.Parameters.FLASH_MODE_TORCH.equals(mode);
	}

	public void setTorch(boolean on) {
		if (camera == null || on == isTorchOn()) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
		if (modes != null && modes.contains(mode)) {
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}

	public void close() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}
}
