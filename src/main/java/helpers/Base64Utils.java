package helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * The UTF-8 bytes of the text in Base64, on one line.
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
