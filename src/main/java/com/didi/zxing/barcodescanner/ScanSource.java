package com.didi.zxing.barcodescanner;

/**
 * Where a scan takes its frames from; a scan task holds one while it runs.
 */
public interface ScanSource {
}
