package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * Knows which source the location fixes currently come from.
 */
public class FLPDiffInfoGetter {

    private static final FLPDiffInfoGetter INSTANCE = new FLPDiffInfoGetter();

    private volatile ETraceSource traceSource = ETraceSource.gps;

    public static FLPDiffInfoGetter getInstance() {
        return INSTANCE;
    }

    public ETraceSource getTraceSource() {
        return traceSource;
    }

    public void setTraceSource(ETraceSource traceSource) {
        this.traceSource = traceSource;
    }
}
