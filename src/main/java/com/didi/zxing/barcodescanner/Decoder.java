package com.didi.zxing.barcodescanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用一个 Reader 解一帧亮度数据；解不出时返回 null
 */
public class Decoder implements ResultPointCallback {

	public final Reader reader;
	public List<ResultPoint> possibleResultPoints = new ArrayList<>();

	public Decoder(Reader reader) {
		this.reader = reader;
	}

	public Reader getReader() {
		return reader;
	}

	public Result decode(LuminanceSource source) {
		return decode(toBitmap(source));
	}

	public BinaryBitmap toBitmap(LuminanceSource source) {
		return new BinaryBitmap(new HybridBinarizer(source));
	}

	public Result decode(BinaryBitmap bitmap) {
		possibleResultPoints = new ArrayList<>();
		try {
			if (reader instanceof MultiFormatReader) {
				return ((MultiFormatReader) reader).decodeWithState(bitmap);
			}
			return reader.decode(bitmap);
		} catch (Exception e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	public List<ResultPoint> getPossibleResultPoints() {
		return new ArrayList<>(possibleResultPoints);
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
}
