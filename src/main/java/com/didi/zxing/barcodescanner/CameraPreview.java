package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览View：resume 打开相机，Surface 就绪后开始预览，pause 关闭相机
 */
public class CameraPreview extends FrameLayout {

	public interface StateListener {
		void previewSized();

		void previewStarted();

		void previewStopped();

		void cameraError(Exception error);

		void cameraClosed();
	}

	public CameraInstance cameraInstance;
	public SurfaceView surfaceView;
	public boolean surfaceReady;
	public boolean previewActive;
	public boolean torchOn;
	public Rect previewFramingRect;
	public final List<StateListener> stateListeners = new ArrayList<>();

	public CameraPreview(Context context) {
		super(context);
		initializePreview(context);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializePreview(context);
	}

	public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initializePreview(context);
	}

	private void initializePreview(Context context) {
		surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(surfaceCallback);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			surfaceReady = true;
			startPreviewIfReady();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceReady = false;
		}
	};

	public void addStateListener(StateListener listener) {
		stateListeners.add(listener);
	}

	public CameraInstance getCameraInstance() {
		return cameraInstance;
	}

	public boolean isPreviewActive() {
		return previewActive;
	}

	public Rect getPreviewFramingRect() {
		return previewFramingRect;
	}

	public void resume() {
		ViewUtils2.checkMainThread();
		if (cameraInstance != null) {
			return;
		}
		cameraInstance = new CameraInstance(getContext());
		try {
			cameraInstance.open();
			cameraInstance.configureCamera(getDisplayRotation());
		} catch (Exception e) {
			if (cameraInstance.isOpen()) {
				cameraInstance.close();
			}
			cameraInstance = null;
			fireCameraError(e);
			return;
		}
		startPreviewIfReady();
	}

	public void pause() {
		ViewUtils2.checkMainThread();
		previewActive = false;
		if (cameraInstance != null) {
			cameraInstance.close();
			cameraInstance = null;
			for (StateListener listener : new ArrayList<>(stateListeners)) {
				listener.previewStopped();
				listener.cameraClosed();
			}
		}
	}

	public final void startPreviewIfReady() {
		if (cameraInstance == null || !cameraInstance.isOpen() || !surfaceReady || previewActive) {
			return;
		}
		try {
			cameraInstance.setSurface(surfaceView.getHolder());
			cameraInstance.startPreview();
			previewFramingRect = cameraInstance.getFramingRect();
		} catch (Exception e) {
			fireCameraError(e);
			return;
		}
		previewActive = true;
		for (StateListener listener : new ArrayList<>(stateListeners)) {
			listener.previewSized();
		}
		if (torchOn) {
			cameraInstance.setTorch(true);
		}
		onPreviewStarted();
	}

	public void onPreviewStarted() {
		for (StateListener listener : new ArrayList<>(stateListeners)) {
			listener.previewStarted();
		}
	}

	public void setTorch(boolean on) {
		torchOn = on;
		if (cameraInstance != null && previewActive) {
			cameraInstance.setTorch(on);
		}
	}

	public final void fireCameraError(Exception e) {
		for (StateListener listener : new ArrayList<>(stateListeners)) {
			listener.cameraError(e);
		}
	}

	private int getDisplayRotation() {
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		switch (windowManager.getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}
}
