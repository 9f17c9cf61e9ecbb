/*
 * Hashes a bitmap's raw pixel bytes by copying them into a heap buffer, running them through
 * Digest and returning the digest as a hex string.
 */
package com.alvotia.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class BitmapHasher {
    public static String computeBitmapHash(@NonNull Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] array = buffer.array();
        Digest digest = new Digest();
        digest.update(array);
        return SerializationUtils.toHexString(digest.digest());
    }
}
