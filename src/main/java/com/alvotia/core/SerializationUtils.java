/*
 * Static helpers that convert objects to and from Java-serialized byte arrays, and bytes to and
 * from lowercase hex text. serialize and deserialize wrap a byte-array stream in an object stream
 * and close it in finally, ignoring any IOException from close. toHexString and hexToBytes reverse
 * each other for even-length strings of hex digits.
 */
package com.alvotia.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

public class SerializationUtils {
    private static final String TAG = LogTags.tagFor(SerializationUtils.class);

    public static Object deserialize(byte[] serializedData)
            throws IOException, ClassNotFoundException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serializedData);

        ObjectInputStream objectInputStream = null;

        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);

            return objectInputStream.readObject();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ioe) {}
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder retValue = new StringBuilder(2 * bytes.length);

        for (byte aByte : bytes) {
            // Integer.toHexString sign-extends negative bytes: -85 gives "ffffffab", which is cut
            // to "ab", and 10 gives "a", which is padded to "0a".
            String currentByteStr = Integer.toHexString(aByte);

            if (currentByteStr.length() == 1) retValue.append("0");
            else if (currentByteStr.length() == 8) currentByteStr = currentByteStr.substring(6);

            retValue.append(currentByteStr);
        }

        return retValue.toString().toLowerCase(Locale.getDefault());
    }

    public static byte[] serialize(Object inputObj) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        ObjectOutputStream objOut = null;

        try {
            objOut = new ObjectOutputStream(byteArrayOutputStream);

            objOut.writeObject(inputObj);

            return byteArrayOutputStream.toByteArray();
        } finally {
            if (objOut != null) {
                try {
                    objOut.close();
                } catch (IOException ioe) {}
            }
        }
    }

    public static byte[] hexToBytes(String hexString) {
        int currentByte = 0;

        // Sized for a trailing half pair, but with an odd length the last substring call runs past
        // the end and throws StringIndexOutOfBoundsException.
        byte[] result = new byte[(hexString.length() + 1) / 2];

        for (int count = 0; count < hexString.length(); currentByte++) {
            String s2 = hexString.substring(count, count + 2);

            // parseInt yields 0 to 255, and the cast wraps the upper half, so "ff" is stored as
            // -1.
            result[currentByte] = (byte) Integer.parseInt(s2, 16);

            count += 2;
        }

        return result;
    }
}
