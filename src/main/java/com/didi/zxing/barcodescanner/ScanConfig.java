package com.didi.zxing.barcodescanner;

/**
 * 扫码配置：dqr 分析上报开关、自动放大及其触发的最小码尺寸（dp）
 */
public class ScanConfig {

	public boolean analysisDqr;
	public boolean analysis;
	public boolean autoZoom;
	public int zoomMinDp;

	public boolean analysisDqr() {
		return analysisDqr;
	}

	public boolean getAnalysis() {
		return analysis;
	}

	public boolean autoZoom() {
		return autoZoom;
	}

	public int zoomMinDp() {
		return zoomMinDp;
	}
}
