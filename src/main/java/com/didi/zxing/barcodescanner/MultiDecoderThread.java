package com.didi.zxing.barcodescanner;

import android.content.Context;
import android.os.Handler;

/**
 * BarcodeView 使用的解码线程
 */
public class MultiDecoderThread extends DecoderThread {

	public final Context context;

	public MultiDecoderThread(Context context, CameraInstance cameraInstance, Decoder decoder, Handler resultHandler) {
		super(cameraInstance, decoder, resultHandler);
		this.context = context;
	}
}
