package com.didichuxing.pkg.download.tools

import annotations.ExposedApi
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object StreamUtils {

    /** An empty byte array instance to use as an optimization. */
    val EMPTY_BYTE_ARRAY = ByteArray(0)

    /**
     * The default buffer size to use for [copy] and
     * [copyWithBufferSize].
     */
    const val DEFAULT_BUFFER_SIZE = 1024 * 8

    /**
     * Closes a `Closeable`, and ignores any checked exceptions. Does nothing if `closeable` is null.
     */
    fun closeQuietly(closeable: Closeable?) {
        // Catches every Exception, not just IOException, so closing never throws to the caller.
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Copy bytes from an `InputStream` to `OutputStream`.
     */
    @ExposedApi
    fun copy(input: InputStream, output: OutputStream) {
        copyWithBufferSize(input, output)
    }


    /**
     * Copy bytes from an `InputStream` to `OutputStream`.
     *
     * @param input      Where to read bytes from
     * @param output     Where to write bytes to
     * @param bufferSize Size of buffer to copy with.
     */
    @ExposedApi
    fun copyWithBufferSize(input: InputStream, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
        // bufferSize must be at least 1: a negative size throws here, and an empty buffer lets
        // every read return 0, so -1 never arrives.
        val buffer = ByteArray(bufferSize)
        var numRead: Int

        while (true) {
            numRead = input.read(buffer)

            // Only -1 marks end of stream; shorter reads are normal, so write exactly numRead
            // bytes each pass.
            if (numRead == -1)
                break

            output.write(buffer, 0, numRead)
        }
    }

    /**
     * Copy bytes from an `InputStream` to `OutputStream`.
     *
     * @param input  Where to read bytes from
     * @param output Where to write bytes to
     * @param buffer An optional buffer to copy with. At least one byte. If null, this will default to a
     * buffer of 8kb.
     */
    fun copyWithBuffer(input: InputStream, output: OutputStream, buffer: ByteArray?) {

        if (buffer != null) {
            var read: Int

            while (true) {
                read = input.read(buffer)

                if (read == -1)
                    break

                output.write(buffer, 0, read)
            }
        } else
            copyWithBufferSize(input, output)

    }

    /**
     * Returns the contents of an `InputStream` as a `byte[]`.
     *
     * @param stream Where to read bytes from.
     */
    @ExposedApi
    fun readBytes(stream: InputStream) = readBytesSized(stream)

    /**
     * Returns the contents of an `InputStream` as a `byte[]`.
     *
     * @param input  Where to read bytes from
     * @param estimatedSize How large to make the initial buffer, if this can be guessed. Defaults to size of input stream
     */
    @ExposedApi
    fun readBytesSized(input: InputStream, estimatedSize: Int = input.available()): ByteArray {
        // available() may be 0 and is only an estimate; negatives are clamped because
        // ByteArrayOutputStream rejects a negative initial size.
        val outStream = OptimizedByteArrayOutputStream(Math.max(0, estimatedSize))
        copyWithBufferSize(input, outStream)
        return outStream.toByteArray()
    }

    /**
     * Returns the contents of an `InputStream` as a UTF-8 String
     *
     * @param stream Where to read bytes from.

     * */

    @ExposedApi
    fun readString(stream: InputStream) = readStringWithCharset(stream)


    /**
     * Returns the contents of an [InputStream] as a String
     *
     * @param stream Where to read bytes from.
     * @param approxStringLength How large to make the initial buffer, if this can be guessed.
     *
     */

    @ExposedApi
    fun readStringSized(stream: InputStream, approxStringLength: Int) = readStringWithCharset(stream, approxStringLength)

    /**
     * Returns the contents of an [InputStream] as a String using the given charset
     *
     * @param input  Where to read bytes from
     * @param approxStringLength How large to make the initial buffer, if this can be guessed. Defaults to size of input stream
     * @param charsetName name of the character set to use for translating bytes to strings
     */

    @ExposedApi
    fun readStringWithCharset(input: InputStream, approxStringLength: Int = input.available(), charsetName: String = "UTF-8"): String {
        val outStream = OptimizedByteArrayOutputStream(Math.max(0, approxStringLength))
        // A positive estimate is also the read chunk size, e.g. 100 reads 100 bytes at a time;
        // zero or less falls back to 8192.
        copyWithBufferSize(input, outStream, if (approxStringLength <= 0) DEFAULT_BUFFER_SIZE else approxStringLength)
        // Decodes straight from the backing array up to size(), avoiding the copy toByteArray
        // would make.
        return String(outStream.buffer, 0, outStream.size(), charset(charsetName))
    }

    /**
     * @param outStream Stream to close (and flush before)
     */

    fun flushAndClose(outStream: OutputStream?) {
        if (outStream != null) {
            // Flush and close have separate try blocks so close still runs when flush fails.
            try {
                outStream.flush()
            } catch (ignore: IOException) {
            }

            try {
                outStream.close()
            } catch (ignore: IOException) {
            }

        }
    }

    class OptimizedByteArrayOutputStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {

        /**
         * Backing array, which may be longer than size(); bytes past size() are not content.
         */
        val buffer: ByteArray
            get() = buf

        @Synchronized
        override fun toByteArray(): ByteArray {

            val buffer = buf

            // When the array is exactly full it is returned without copying, so caller and stream
            // share it.
            return if (count == buffer.size) buffer else super.toByteArray()
        }
    }
}
