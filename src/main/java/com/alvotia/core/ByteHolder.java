/*
 * Wraps a byte array by reference; clear overwrites that same array with zeros, so every holder of
 * the array sees the zeros.
 */
package com.alvotia.core;

import java.util.Arrays;

public class ByteHolder {
    private byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    public void clear() {
        Arrays.fill(bytes, (byte) 0);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
