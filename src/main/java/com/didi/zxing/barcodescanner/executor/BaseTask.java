package com.didi.zxing.barcodescanner.executor;

/**
 * A task of the scanner's executor; clear() lets go of what it holds once it is done.
 */
public abstract class BaseTask {

    public abstract void clear();
}
