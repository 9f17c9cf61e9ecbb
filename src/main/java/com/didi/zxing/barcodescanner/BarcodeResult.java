package com.didi.zxing.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * 一次解码的结果，附带解码所用的预览帧
 */
public class BarcodeResult {

	public final Result mResult;
	public final SourceData sourceData;

	public BarcodeResult(Result result, SourceData sourceData) {
		this.mResult = result;
		this.sourceData = sourceData;
	}

	public Result getResult() {
		return mResult;
	}

	public String getText() {
		return mResult.getText();
	}

	public byte[] getRawBytes() {
		return mResult.getRawBytes();
	}

	public ResultPoint[] getResultPoints() {
		return mResult.getResultPoints();
	}

	public BarcodeFormat getBarcodeFormat() {
		return mResult.getBarcodeFormat();
	}

	public SourceData getSourceData() {
		return sourceData;
	}

	@Override
	public String toString() {
		return mResult.getText();
	}
}
