package com.didi.zxing.barcodescanner;

/**
 * 单帧预览数据回调
 */
public interface PreviewCallback {

	void onPreview(SourceData sourceData);

	void onPreviewError(Exception e);
}
