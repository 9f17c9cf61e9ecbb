package com.didi.zxing.barcodescanner;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.didi.zxing.R;
import com.google.zxing.Result;

/**
 * 解码线程：从相机逐帧取预览数据，在后台线程解码，结果以消息发给 resultHandler
 */
public class DecoderThread {

	public static final String TAG = "DecoderThread";

	public CameraInstance cameraInstance;
	public HandlerThread thread;
	public Handler handler;
	public Decoder decoder;
	public Handler resultHandler;
	public Rect cropRect;
	public String productId;
	public boolean autoZoomEnabled = true;
	public boolean running;
	public final Object LOCK = new Object();

	public DecoderThread(CameraInstance cameraInstance, Decoder decoder, Handler resultHandler) {
		ViewUtils2.checkMainThread();
		this.cameraInstance = cameraInstance;
		this.decoder = decoder;
		this.resultHandler = resultHandler;
	}

	public Decoder getDecoder() {
		return decoder;
	}

	public void setDecoder(Decoder decoder) {
		this.decoder = decoder;
	}

	public Rect getCropRect() {
		return cropRect;
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setAutoZoomEnabled(boolean autoZoomEnabled) {
		this.autoZoomEnabled = autoZoomEnabled;
	}

	public void start() {
		ViewUtils2.checkMainThread();
		thread = new HandlerThread(TAG);
		thread.start();
		handler = new Handler(thread.getLooper(), callback);
		running = true;
		requestNextPreview();
	}

	public void stop() {
		ViewUtils2.checkMainThread();
		synchronized (LOCK) {
			running = false;
			handler.removeCallbacksAndMessages(null);
			thread.quit();
		}
	}

	public final Handler.Callback callback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			if (message.what == R.id.zxing_decode) {
				decode((SourceData) message.obj);
			} else if (message.what == R.id.zxing_preview_failed) {
				requestNextPreview();
			}
			return true;
		}
	};

	public final PreviewCallback previewCallback = new PreviewCallback() {
		@Override
		public void onPreview(SourceData sourceData) {
			synchronized (LOCK) {
				if (running) {
					handler.obtainMessage(R.id.zxing_decode, sourceData).sendToTarget();
				}
			}
		}

		@Override
		public void onPreviewError(Exception e) {
			synchronized (LOCK) {
				if (running) {
					handler.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
				}
			}
		}
	};

	public final void requestNextPreview() {
		if (cameraInstance != null) {
			cameraInstance.requestPreview(previewCallback);
		}
	}

	public void decode(SourceData sourceData) {
		sourceData.setCropRect(cropRect);
		Result rawResult = decoder.decode(sourceData.createSource());
		if (resultHandler != null) {
			if (rawResult != null) {
				Message.obtain(resultHandler, R.id.zxing_decode_succeeded,
						new BarcodeResult(rawResult, sourceData)).sendToTarget();
			} else {
				Message.obtain(resultHandler, R.id.zxing_decode_failed).sendToTarget();
			}
		}
		requestNextPreview();
	}
}
