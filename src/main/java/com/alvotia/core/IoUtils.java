/*
 * Static helpers that close resources while ignoring close failures and read an input stream fully
 * into a byte array.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    public static final int BUFFER_SIZE = 4096;

    private IoUtils() {
        // Not instantiable.
    }

    /**
     * A null argument is a no-op; only IOException is swallowed, so runtime exceptions thrown by
     * close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignoredException) {
            // Failures on close are ignored.
        }
    }

    public static byte[] readBytes(@NonNull final InputStream in) throws IOException {
        ByteArrayOutputStream bytes = null;

        // Reads in 1024-byte chunks until read returns -1. The finally block closes the input
        // stream whether reading succeeds or throws, so callers must not reuse it afterwards.
        try {
            bytes = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, length);
            }
            bytes.flush();
            return bytes.toByteArray();
        } finally {
            closeQuietly(bytes);
            closeQuietly(in);
        }
    }

}
