/*
 * Turns a tagged printer instruction string into the raw bytes sent to a printer. parse splits the
 * text at angle brackets and at image start markers into tokens. buildBytes then converts the
 * tokens in order: a token starting with 0x becomes one byte, a token holding the image end marker
 * is read as hex pairs, and any other token is encoded as text in the charset from
 * getPrinterCharset.
 */
package com.didi.global.merchant.foundation.utility.support;

import android.text.TextUtils;

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;

import logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PrinterInstructionParser {
    private static Logger2 logger = Logger2.getLogger("PrinterInstructionParser");
    private static final String TAG_OPEN = "<";
    private static final String TAG_CLOSE = ">";
    private static final String IMG_DIV_START = "_soda_img_div_start_";
    private static final String IMG_DIV_END = "_soda_img_div_end_";
    private static final String HEX_PREFIX = "0x";
    public static final String ESCAPED_OPEN = "&lt;";
    public static final String ESCAPED_CLOSE = "&gt;";

    public final static String CHARSET_UTF8 = "UTF-8";
    public final static String CHARSET_GB18030 = "gb18030";
    public final static String CHARSET_SHIFT_JIS = "Shift_JIS";
    public final static String CHARSET_IBM860 = "IBM860"; // 葡萄牙语(Portuguese) 代码页 860，MS-DOS 葡萄牙语


    public static Charset getPrinterCharset() {
        String country = LocalizationUtils.CountryUtils.getPrinterCoding();
        // A charset name the platform does not support falls back to UTF-8.
        if (!Charset.isSupported(country)) {
            country = CHARSET_UTF8;
        }
        logger.info("打印字符集为：" + Charset.forName(country).toString());
        return Charset.forName(country);
    }

    public static byte[] buildBytes(List<String> messages) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (!messages.isEmpty()) {
            for (String message : messages) {
                byte[] bytes;
                if (message.startsWith(HEX_PREFIX)) {
                    // Every 0x is stripped, the rest is read as hex and cast to a byte, which
                    // keeps the low eight bits: 0x2A gives 42, and 0x1FF gives 511, stored as -1.
                    // Text that is not hex throws NumberFormatException.
                    int code = Integer.parseInt(message.replaceAll(HEX_PREFIX, ""), 16);
                    bytes = new byte[]{(byte) code};
                } else if (message.contains(IMG_DIV_END)) {
                    // Image tokens hold hex digit pairs followed by the end marker, and the marker
                    // is removed before decoding.
                    bytes = hexToBytes(message.replaceAll(IMG_DIV_END, ""));
                } else {
                    // Escaped brackets are restored only here, after parse has split on the real
                    // brackets, so they print as literal characters.
                    if (message.contains(ESCAPED_OPEN)) {
                        message = message.replaceAll(ESCAPED_OPEN, "<");
                    }
                    if (message.contains(ESCAPED_CLOSE)) {
                        message = message.replaceAll(ESCAPED_CLOSE, ">");
                    }
                    // The charset is looked up again for each text token.
                    bytes = message.getBytes(getPrinterCharset());
                }
                try {
                    output.write(bytes);
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }
        return output.toByteArray();
    }

    public static byte[] hexToBytes(String hex) {
        // Reads two hex digits per byte: "ABCD" gives 0xAB and 0xCD, that is -85 and -51. An odd
        // trailing digit is ignored.
        int size = hex.length() / 2;
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            String section = hex.substring(i * 2, i * 2 + 2);
            bytes[i] = Integer.valueOf(section, 16).byteValue();
        }
        return bytes;
    }

    /**
     * Instruction: <0x1B><0x40>text<Br>
     *
     * @param instruction 指令
     * @return bytes
     */
    public static byte[] parse(String instruction) {
        logger.info("打印内容为：" + instruction);
        List<String> messages = new ArrayList<>();
        // Null or empty input gives an empty byte array.
        if (!TextUtils.isEmpty(instruction)) {
            // Example: "A<0x0A>B" splits on < into "A" and "0x0A>B". The second part splits on >
            // into "0x0A" and "B", so the tokens become bytes for A, the single byte 10, then
            // bytes for B.
            String[] headers = instruction.split(TAG_OPEN);
            for (String header : headers) {
                if (!TextUtils.isEmpty(header)) {
                    String[] forms = header.split(TAG_CLOSE);
                    for (String elem : forms) {
                        if (!TextUtils.isEmpty(elem)) {
                            if (elem.contains(IMG_DIV_START)) {
                                // Text before the start marker becomes its own token, and the part
                                // after it keeps the end marker that buildBytes looks for.
                                String[] imgStr = elem.split(IMG_DIV_START);
                                messages.addAll(Arrays.asList(imgStr));
                            } else {
                                messages.add(elem);
                            }
                        }
                    }
                }
            }
            // Splitting can leave empty strings, for example when an element begins with the image
            // start marker, so every empty token is removed here.
            Set<String> set = Collections.singleton("");
            messages.removeAll(set);
        }
        return buildBytes(messages);
    }
}
