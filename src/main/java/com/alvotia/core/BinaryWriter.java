/*
 * Abstract base for objects that report a byte size and write themselves into a byte array.
 */
package com.alvotia.core;

public abstract class BinaryWriter {
    public abstract int getSize();

    public byte[] toByteArray() {
        // The array is sized from getSize(), so writeTo must fit within that many bytes when
        // starting at position 0.
        byte[] data = new byte[getSize()];
        writeTo(data, 0);
        return data;
    }

    public abstract void writeTo(byte[] data, int position);

    public abstract int getOffset();
}
