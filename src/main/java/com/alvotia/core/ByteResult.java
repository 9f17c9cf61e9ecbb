package com.alvotia.core;

public class ByteResult {

    private byte[] data;
    private int length;
    private boolean fromCache;

    public ByteResult() {

    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public ByteResult(byte[] data) {
        this(data, data != null ? data.length : 0, false);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public ByteResult(byte[] data, int length, boolean fromCache) {
        this.data = data;
        this.length = length;
        this.fromCache = fromCache;
    }

    public byte[] getData() {
        return data;
    }
}
