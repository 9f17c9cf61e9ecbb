/*
 * Produces lowercase hex identifiers: an MD5 digest of a UTF-8 string, an 8-byte id built from
 * seconds and a counter, and a 16-byte id that adds random bytes and the process id. All three are
 * encoded through toHex, which writes two digits per byte. Each id kind uses its own AtomicInteger
 * counter, started at a random value rather than zero.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IdGenerator generates unique ids.
 */
public class IdGenerator {
    /**
     * 生成MD5的16进制编码
     * @param message 消息内容
     */
    static public String md5Hex(String message) {
        // The result is 32 hex characters for the 16 digest bytes. It is null only when the
        // runtime has no MD5.
        try {
            MessageDigest md =MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(message.getBytes(StandardCharsets.UTF_8));
            return toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成一个8字节的id（16进制编码）
     */
    static public String newShortId() {
        // Epoch seconds truncated to int fill bytes 0–3 big-endian and the counter fills 4–7,
        // giving 16 hex characters.
        int time = (int) (System.currentTimeMillis() / 1000);
        // getAndIncrement wraps from Integer.MAX_VALUE to MIN_VALUE, so the counter cycles without
        // error.
        int cnt = shortCounter.getAndIncrement();

        byte b1 = (byte) ((time >> 24) & 0xFF);
        byte b2 = (byte) ((time >> 16) & 0xFF);
        byte b3 = (byte) ((time >> 8) & 0xFF);
        byte b4 = (byte) (time & 0xFF);

        byte bc1 = (byte) ((cnt >> 24) & 0xFF);
        byte bc2 = (byte) ((cnt >> 16) & 0xFF);
        byte bc3 = (byte) ((cnt >> 8) & 0xFF);
        byte bc4 = (byte) (cnt & 0xFF);

        byte[] bytes = new byte[8];
        bytes[0] = b1;
        bytes[1] = b2;
        bytes[2] = b3;
        bytes[3] = b4;
        bytes[4] = bc1;
        bytes[5] = bc2;
        bytes[6] = bc3;
        bytes[7] = bc4;

        return toHex(bytes);
    }

    static public String toHex(byte[] bytes) {
        int len = bytes.length;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; ++i) {
            // The 0xFF mask stops sign extension, so byte -1 prints as ff.
            builder.append(String.format("%02x", bytes[i] & 0xFF));
        }

        return builder.toString();
    }

    /**
     * Seeded from SecureRandom, so the first short id's counter bytes are unpredictable.
     */
    static final public AtomicInteger shortCounter = new AtomicInteger(new SecureRandom().nextInt());

    static final public AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());

    /**
     * newObjectId generates an unique 16-bytes size id.
     *
     * 4 bytes        4 bytes        4 bytes         4 bytes
     * | random     | timestamp  | process id |   counter   |
     */
    static public String newObjectId() {
        // The finished id is 32 hex characters.
        byte[] bytes = new byte[16];

        byte[] randomBytes = new byte[4];
        // A new SecureRandom is created on each call to fill the first four bytes.
        SecureRandom random = new SecureRandom();
        random.nextBytes(randomBytes);
        System.arraycopy(randomBytes, 0, bytes, 0, 4);

        // timestamp
        int time = (int) (System.currentTimeMillis() / 1000);
        bytes[4] = (byte) ((time >> 24) & 0xFF);
        bytes[5] = (byte) ((time >> 16) & 0xFF);
        bytes[6] = (byte) ((time >> 8) & 0xFF);
        bytes[7] = (byte) (time & 0xFF);

        // process id.
        int processId = android.os.Process.myPid();
        // The Android process id is written big-endian, the same way as the timestamp.
        bytes[8] = (byte) ((processId >> 24) & 0xFF);
        bytes[9] = (byte) ((processId >> 16) & 0xFF);
        bytes[10] = (byte) ((processId >> 8) & 0xFF);
        bytes[11] = (byte) (processId & 0xFF);

        // counter
        int cnt = counter.getAndIncrement();
        bytes[12] = (byte) ((cnt >> 24) & 0xFF);
        bytes[13] = (byte) ((cnt >> 16) & 0xFF);
        bytes[14] = (byte) ((cnt >> 8) & 0xFF);
        bytes[15] = (byte) (cnt & 0xFF);

        return toHex(bytes);
    }
}
