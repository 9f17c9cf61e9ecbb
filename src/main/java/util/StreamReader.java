/*
 * Reads an InputStream fully and decodes it as UTF-8.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamReader {
    // 读取流内容，并转换为字符串。
    static public String readToString(InputStream stream) {
        // A null stream gives null, and an IOException also gives null after its trace is printed.
        if (null == stream) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int size;
        byte[] buffer = new byte[1024];

        try {
            // Copies in chunks of up to 1024 bytes until read returns -1.
            while ((size = stream.read(buffer)) != -1) {
                baos.write(buffer, 0, size);
            }
            stream.close();
            baos.flush();
            baos.close();

            return baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream even when reading fails.
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
