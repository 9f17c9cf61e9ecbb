/*
 * Static helpers that join two byte arrays end to end or combine them bytewise with XOR.
 */
package com.alvotia.core;

public class ByteArrayUtils {


    public static byte[] concat(byte[] array1, byte[] array2) {
        int array1Size = array1.length;
        int array2Size = array2.length;
        byte[] concatenated = new byte[array1Size + array2Size];
        System.arraycopy(array1, 0, concatenated, 0, array1Size);
        System.arraycopy(array2, 0, concatenated, array1Size, array2Size);

        return concatenated;
    }

    public static byte[] xor(byte[] array1, byte[] array2) {
        // The result is only as long as the shorter input, so the longer array's trailing bytes
        // are dropped; for example, lengths 5 and 3 give a 3-byte result.
        int arraySize = Math.min(array1.length, array2.length);

        byte[] xored = new byte[arraySize];

        int i;
        for (i = 0; i < arraySize; i++) {
            xored[i] = (byte)((int)array1[i] ^ (int)array2[i]);
        }

        return xored;
    }
}
