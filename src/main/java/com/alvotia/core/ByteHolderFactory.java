/*
 * Returns whatever ByteHolder PathUtil.getByteHolder supplies, with no caching or wrapping here.
 */
package com.alvotia.core;

public class ByteHolderFactory {
    public static ByteHolder create() {
        return PathUtil.getByteHolder();
    }
}
