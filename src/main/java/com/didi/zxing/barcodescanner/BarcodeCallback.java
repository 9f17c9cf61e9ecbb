package com.didi.zxing.barcodescanner;

import com.google.zxing.ResultPoint;

import java.util.List;

/**
 * 扫码结果回调
 */
public interface BarcodeCallback {

	void barcodeResult(BarcodeResult result);

	void possibleResultPoints(List<ResultPoint> resultPoints);
}
