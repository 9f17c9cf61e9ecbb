/*
 * A camera preview view that decodes barcodes from preview frames on a decoder thread and delivers
 * results to a callback through a Handler built on this view's thread. Decoding runs only when
 * decodeSingle or decodeContinuous has set a mode and the preview is active, so it also starts
 * from onPreviewStarted. Each restart stops any previous thread first and publishes the scan
 * config to DqrConfigHelper, and each stop clears it. When the scan config enables auto zoom, a
 * double tap and the detector's size reports both drive setZoom.
 */
package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.didi.dqrutil.DqrConfigHelper;
import com.didi.dqrutil.analysis.AnalysisManager;
import com.didi.util.ConfigHolder;
import com.didi.zxing.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 条形码扫描View
 */
public class BarcodeView extends CameraPreview {

	public enum DecodeMode {
		NONE,
		SINGLE,
		CONTINUOUS
	}

	public static final String TAG = "BarcodeView";

	/**
	 * NONE keeps restartDecoding from starting a thread until one of the decode methods sets a
	 * mode.
	 */
	public DecodeMode decodeMode = DecodeMode.NONE;
	public BarcodeCallback callback = null;

	public Handler handler;
	public DecoderFactory decoderFactory;
	public DecoderThread decoderThread;
	public Rect cropRect;
	public String productId;
	public static final int ZOOM_LEVEL = 2; //zoom factor used on double click

	public BarcodeView(Context context) {
		super(context);
		initialize();
	}

	public BarcodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	@Override
	public void onPreviewStarted() {
		super.onPreviewStarted();
		restartDecoding(); //连接摄像头完成后就开始解析
	}

	public void destroy() {
		stopDecoderThread();
		// Nulling the instance after closing keeps later calls in this method from closing it
		// twice.
		if (cameraInstance != null && cameraInstance.isOpen()) {
			cameraInstance.close(); //主动断开和摄像的联系
			cameraInstance = null;
		}
	}

	/**
	 * 获取解码器
	 */
	public final Decoder getDecoder() {
		if (decoderFactory == null) {
			decoderFactory = createDecoderFactory();
		}
		HashMap hints = new HashMap<>();
		return decoderFactory.createDecoder(hints);
	}

	public DecoderFactory getDecoderFactory() {
		return decoderFactory;
	}

	/**
	 * 创建默认的解码工厂
	 */
	public DecoderFactory createDecoderFactory() {
		return new DefaultDecoderFactory();
	}

	/**
	 * 持续扫描，需要callback，否则无法回调
	 */
	public void decodeContinuous(BarcodeCallback callback) {
		decodeMode = DecodeMode.CONTINUOUS;
		this.callback = callback;
		restartDecoding();
	}

	/**
	 * 只扫描一次，需要callback，否则无法回调
	 */
	public void decodeSingle(BarcodeCallback callback) {
		decodeMode = DecodeMode.SINGLE;
		this.callback = callback;
		restartDecoding();
	}

	/**
	 * Camera zoom ratios are hundredths, so zoom 2 becomes 200; with ratios 100, 150, 200 and 250
	 * the first ratio above 200 is at index 3.
	 */
	public final int getZoomIndex(float zoom, Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		List<Integer> list = parameters.getZoomRatios();
		int value = (int) (zoom * 100);
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) > value) {
				index = i;
				break;
			}
		}
		int result;
		if (index >= 0){
			//第一个大于目标倍率的索引
			result = index;
		} else {
			// No ratio exceeded the target: a target above the last ratio picks the last index,
			// while one equal to it (400 against a top ratio of 400) falls to index 0.
			result = value > list.get(list.size() - 1)?list.size() - 1:0;
		}
		return result;
	}

	/**
	 * All three constructors call this, so every instance gets a handler and decoder factory.
	 */
	public final void initialize() {
		decoderFactory = new DefaultDecoderFactory();
		handler = new Handler(decodeHandlerCallback);

		ScanConfig scanConfig = ConfigHolder.getScanConfig();

		if(scanConfig != null && scanConfig.analysisDqr()){
			AnalysisManager.enable(scanConfig.getAnalysis());//开启dqr模块，并传递分析开关
		}

		if(scanConfig != null && scanConfig.autoZoom()){
			// 双击在放大和还原之间切换
			this.setOnClickListener(new OnClickListener() {
				long lastCLick;

				@Override
				public void onClick(View v) {
					// Two clicks within 300 ms count as a double tap.
					if(SystemClock.elapsedRealtime() - lastCLick < 300){
						// currentZoom above 0 means zoomed in, so the tap returns to index 0 and
						// hands zoom back to the decoder's auto zoom; otherwise it zooms to ratio
						// 2 with auto zoom off.
						if(currentZoom > 0){
							if(decoderThread != null){
								decoderThread.setAutoZoomEnabled(true);
							}
							setZoom(0);
						}else {
							if(decoderThread != null){
								decoderThread.setAutoZoomEnabled(false);
							}
							setZoom(ZOOM_LEVEL);
						}
					}
					lastCLick = SystemClock.elapsedRealtime();
				}
			});
		}
	}

	/**
	 * 停止解码器线程
	 */
	public void stopDecoding() {
		stopDecoderThread();
	}

	/**
	 * 开始解码器线程
	 */
	public void restartDecoding() {
		// Stopping first ensures at most one decoder thread runs.
		stopDecoderThread();
		if (decodeMode != DecodeMode.NONE && isPreviewActive()) {

			ScanConfig cfg = ConfigHolder.getScanConfig();
			if(cfg != null){
				DqrConfigHelper.setScanConfig(cfg);
			}

			decoderThread = new MultiDecoderThread(getContext(), getCameraInstance(), getDecoder(), handler);
			if (cropRect != null) {
				decoderThread.setCropRect(cropRect);
			} else {
				// With no explicit crop, the decoder reads only the preview's framing rectangle.
				decoderThread.setCropRect(getPreviewFramingRect());//获取取景框Rect
			}
			decoderThread.setProductId(productId);
			decoderThread.start();
		}
	}

	public final void stopDecoderThread() {
		if (decoderThread != null) {
			decoderThread.stop();
			decoderThread = null;
		}
		// The config set in restartDecoding is cleared whenever the thread stops, even if none was
		// running.
		DqrConfigHelper.setScanConfig(null);
	}

	/**
	 * 取消解码
	 */
	public void cancelDecoding() {
		decodeMode = DecodeMode.NONE;
		callback = null;
		stopDecoderThread();
	}

	@Override
	public void pause() {
		super.pause();
		stopDecoderThread();
		AnalysisManager.onPause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	/**
	 * 解码器回调
	 */
	public final Handler.Callback decodeHandlerCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
			if (message.what == R.id.zxing_decode_succeeded) {
				BarcodeResult barcodeResult = (BarcodeResult) message.obj;
				// Results are dropped once cancelDecoding has cleared the mode or callback.
				if (barcodeResult != null && callback != null && decodeMode != DecodeMode.NONE) {
					callback.barcodeResult(barcodeResult);
					if (decodeMode == DecodeMode.SINGLE) {
						// Single mode cancels after the first delivered result, clearing the mode
						// and callback and stopping the thread.
						cancelDecoding();
					}
				}
				return true;
			} else if (message.what == R.id.zxing_decode_failed) {
				return true;
			} else if (message.what == R.id.zxing_possible_result_points) {
				ScanConfig config = ConfigHolder.getScanConfig();
				if(config != null && config.autoZoom() ){
					com.didi.dqr.qrcode.detector.DetectedQrInfo detected = (com.didi.dqr.qrcode.detector.DetectedQrInfo) message.obj;
					// The minimum code size comes in dp and becomes pixels; a 100 px minimum and a
					// 50 px detected code request a zoom ratio of 2.
					float px = ViewUtils2.dpToPx(getContext(), config.zoomMinDp());
					float py = detected.getSize();
				new StringBuilder().append("min = ").append(px).append(" now = ").append(py);
					if(detected.getSize() < px){ //检测框 小于一定的值的时候进行放大
						setZoom(px / py);
					}
				}
				return true;
			}
			// Returning false leaves other message types to the Handler's own handling.
			return false;
		}
	};

	public void setCropRect(Rect rect) {
		// Null or empty rectangles are ignored, keeping the previous crop.
		if (rect != null && rect.width() > 0 && rect.height() > 0) {
			cropRect = rect;
			if (decoderThread != null) {
				decoderThread.setCropRect(cropRect);
			}
		}
	}

	/**
	 * @param decodeFormats formats to decode.
	 */
	public void setDecodeFormats(Collection<BarcodeFormat> decodeFormats) {
		if (decoderFactory != null) {
			decoderFactory.setDecodeFormats(decodeFormats);
		}
	}

	/**
	 * @param decoderFactory decoderFactory to use.
	 */
	public void setDecoderFactory(DecoderFactory decoderFactory) {
		ViewUtils2.checkMainThread();
		this.decoderFactory = decoderFactory;
		if (decoderThread != null) {
			// A running thread switches at once to a decoder from the new factory.
			decoderThread.setDecoder(getDecoder());
		}
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Holds the zoom index last requested, not a ratio.
	 */
	public int currentZoom;
	public void setZoom(float ratio){
		try {
			Camera camera = getCameraInstance().getCameraManager().getCamera();
            if(camera == null){
                return;
            }
			Camera.Parameters parameters = camera.getParameters();
			if (!parameters.isZoomSupported()) {
				return;
			}
			int maxZoom = parameters.getMaxZoom();
			float zoom = getZoomIndex(ratio, camera);
			new StringBuilder().append("zoom = ").append(zoom).append(" ").append(ratio);
			// The index is capped at the camera's maximum zoom.
			if(zoom > maxZoom){
				zoom = maxZoom;
			}
			currentZoom = (int) zoom;
			if (parameters.isSmoothZoomSupported()) {
				camera.startSmoothZoom((int) zoom);
			} else {
				parameters.setZoom((int) zoom);
				camera.setParameters(parameters);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
