package com.didi.zxing.barcodescanner;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 扫码页的生命周期管理：开始解码、拿到结果后停止、随页面暂停恢复相机、销毁时释放
 */
public class CaptureManager {

	public final Activity activity;
	public final DecoratedBarcodeView barcodeView;
	public BarcodeCallback callback;
	public boolean destroyed;

	/**
	 * @param keepScreenOn 扫码期间保持屏幕常亮
	 */
	public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, boolean keepScreenOn) {
		this.activity = activity;
		this.barcodeView = barcodeView;
		if (keepScreenOn) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * 连续解码，结果交给 callback
	 */
	public void decodeContinuous(BarcodeCallback callback) {
		this.callback = callback;
		barcodeView.decodeContinuous(callback);
	}

	/**
	 * 监听相机状态
	 */
	public void addStateListener(CameraPreview.StateListener listener) {
		barcodeView.getBarcodeView().addStateListener(listener);
	}

	/**
	 * 拿到结果后停止解码；下次预览开始时按原模式重新解码
	 */
	public void stopDecoding() {
		barcodeView.getBarcodeView().stopDecoding();
	}

	/**
	 * 页面暂停：关闭相机
	 */
	public void onPause() {
		barcodeView.pause();
	}

	/**
	 * 页面恢复：打开相机，预览开始后继续解码
	 */
	public void onResume() {
		if (!destroyed) {
			barcodeView.resume();
		}
	}

	/**
	 * 页面销毁：停止解码并释放相机
	 */
	public void onDestroy() {
		destroyed = true;
		barcodeView.getBarcodeView().destroy();
	}
}
