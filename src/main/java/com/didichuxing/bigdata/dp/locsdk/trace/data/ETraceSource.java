package com.didichuxing.bigdata.dp.locsdk.trace.data;

/**
 * Where a fix came from; the name is the fix's source string.
 */
public enum ETraceSource {
    gps,
    googleflp,
    hmsflp,
    nlp
}
