package com.didi.zxing.barcodescanner;

import android.graphics.Rect;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * 一帧相机预览数据（NV21），rotation 为预览相对屏幕的旋转角度
 */
public class SourceData {

	public byte[] data;
	public int dataWidth;
	public int dataHeight;
	public int rotation;
	public Rect cropRect;

	public SourceData(byte[] data, int dataWidth, int dataHeight, int rotation) {
		this.data = data;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.rotation = rotation;
	}

	public void setCropRect(Rect cropRect) {
		this.cropRect = cropRect;
	}

	public boolean isRotated() {
		return rotation % 180 != 0;
	}

	/**
	 * 按屏幕方向旋转亮度数据并裁剪到取景框
	 */
	public PlanarYUVLuminanceSource createSource() {
		byte[] rotated = rotateCameraPreview(rotation, data, dataWidth, dataHeight);
		int width = isRotated() ? dataHeight : dataWidth;
		int height = isRotated() ? dataWidth : dataHeight;
		Rect crop = cropRect;
		if (crop == null || crop.left < 0 || crop.top < 0 || crop.right > width || crop.bottom > height
				|| crop.isEmpty()) {
			crop = new Rect(0, 0, width, height);
		}
		return new PlanarYUVLuminanceSource(rotated, width, height, crop.left, crop.top,
				crop.width(), crop.height(), false);
	}

	public static byte[] rotateCameraPreview(int rotation, byte[] data, int width, int height) {
		switch (rotation) {
			case 90:
				return rotateCW(data, width, height);
			case 180:
				return rotate180(data, width * height);
			case 270:
				return rotate180(rotateCW(data, width, height), width * height);
			default:
				return data;
		}
	}

	public static byte[] rotateCW(byte[] data, int width, int height) {
		byte[] out = new byte[width * height];
		int i = 0;
		for (int x = 0; x < width; x++) {
			for (int y = height - 1; y >= 0; y--) {
				out[i++] = data[y * width + x];
			}
		}
		return out;
	}

	public static byte[] rotate180(byte[] data, int size) {
		byte[] out = new byte[size];
		for (int i = 0; i < size; i++) {
			out[size - 1 - i] = data[i];
		}
		return out;
	}
}
