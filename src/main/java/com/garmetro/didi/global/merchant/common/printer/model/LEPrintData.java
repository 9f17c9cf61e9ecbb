/*
 * Builds a printer command stream: every setter and print method appends bytes to one shared
 * ByteArrayOutputStream through writeBytes, and getData returns all bytes written so far.
 * Low-level methods each emit one command, such as alignment, spacing, absolute position, text
 * size, QR settings or encoded text. The higher-level print methods call them in a fixed order and
 * return this so calls can be chained. Column layout is counted in cells on a 32-cell line, with
 * CJK and full-width characters taking two cells. Nothing resets the stream, so call order is byte
 * order.
 */
package com.garmetro.didi.global.merchant.common.printer.model;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.utility.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * 小票打印指令数据构建
 */
public class LEPrintData {

    public static final int ALIGN_LEFT = 0, ALIGN_CENTER = 1, ALIGN_RIGHT = 2;
    public static final int WEIGHT_NORMAL = 0, WEIGHT_BOLD = 1;
    /**
     * The size constants are written unchanged as the last byte of the setTextSize command;
     * SIZE_DOUBLE and FONT_WIDTH_SMALL also select shorter lines in getCharWidth.
     */
    public static final int SIZE_DOUBLE_WIDTH = 16, SIZE_DOUBLE = 17, FONT_WIDTH_SMALL = 68;

    public static final int LINE_WIDTH_SMALL = 80;
    public static final int LINE_WIDTH_HALF = 160;

    public static final int PAPER_WIDTH_MAX = 200, QR_SIZE_SMALL = 70, QR_SIZE_LARGE = 100;

    /**
     * Every helper that sets a line height without taking one as a parameter passes this value,
     * and setLineHeight handles it apart from other heights.
     */
    public static final int LINE_HEIGHT_DEFAULT = 33;
    public static final int LINE_HEIGHT_COMPACT = 26;
    public static final int LINE_HEIGHT_TALL = 32;

    public static final String EMPTY = "";

    /**
     * 输出流
     */
    public ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    /**
     * 是否为占两个字符宽度的中日韩字符或全角、通用标点
     */
    public static boolean isChinese(char ch) {
        // Classifies by the Unicode block of a single char, so the check works per UTF-16 unit;
        // e.g. '中' (CJK Unified Ideographs) and '，' (Halfwidth and Fullwidth Forms) count as
        // double width, while 'A' does not.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                || (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                || (block == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * 默认字符集，不支持时使用 UTF-8
     */
    public static Charset defaultCharset() {
        return Charset.isSupported("") ? Charset.forName("") : Charset.forName("UTF-8");
    }

    /**
     * 输出流中写入数据
     */
    public final void writeBytes(byte[] bytes) {
        // OutputStream.write(byte[]) declares IOException, so the exception is caught and printed
        // here; callers never see a write failure and keep appending.
        try {
            outputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按字体大小获取每行字符数
     */
    public int getCharWidth(@LEPrintData.TextSize int size) {
        // Maps a text size to the number of characters that fit on one line: size 1 gives 16,
        // SIZE_DOUBLE gives 8, FONT_WIDTH_SMALL gives 4, and any other value, including 0, gives
        // the full 32.
        switch (size) {
            case 1:
                return 16;
            case SIZE_DOUBLE:
                return 8;
            case FONT_WIDTH_SMALL:
                return 4;
            default:
                return 32;
        }
    }

    /**
     * 计算字符串的打印宽度，中日韩字符计为 2，其余为 1
     */
    public final int measureWidth(String text) {
        // Null and empty text measure 0; otherwise each char adds 2 if isChinese accepts it and 1
        // if not, so "A中B" measures 4.
        int width = 0;
        if (!TextUtils.isEmpty(text)) {
            char[] chars = text.toCharArray();
            int length = chars.length;
            int j = 0;
            while (j < length) {
                width += isChinese(chars[j]) ? 2 : 1;
                j++;
            }
        }
        return width;
    }

    /**
     * 重置格式
     */
    public LEPrintData resetFormat(boolean paramBoolean) {
        writeBytes(new byte[]{});
        return this;
    }

    /**
     * 设置对齐方式
     */
    public void setAlignment(@LEPrintData.TextAlignment int alignment) {
        // Three-byte command whose last byte is the alignment value: 0, 1 or 2 for ALIGN_LEFT,
        // ALIGN_CENTER or ALIGN_RIGHT.
        byte[] command = new byte[3];
        command[0] = 27;
        command[1] = 97;
        command[2] = ((byte) alignment);
        writeBytes(command);
    }

    /**
     * 设置行高
     */
    public void setLineHeight(@LEPrintData.LineHeight int lineHeight) {
        if (lineHeight == LINE_HEIGHT_DEFAULT) {
            writeBytes(new byte[]{});
        } else {
            // Other heights go out as a three-byte command with the height as its last byte;
            // unlike setLineSpacing the value is not clamped, and the cast keeps only its low
            // eight bits, so 26 and 32 are sent as given.
            writeBytes(new byte[]{27, 51, (byte) lineHeight});
        }
    }

    /**
     * 设置行距，取值限制在 0-255
     */
    public void setLineSpacing(int height) {
        byte[] command = new byte[3];
        command[0] = 27;
        command[1] = 51;
        // Clamping keeps the value within one unsigned byte: -5 becomes 0 and 300 becomes 255,
        // which the cast sends as the bit pattern 0xFF.
        command[2] = ((byte) Math.max(0, Math.min(height, 255)));
        writeBytes(command);
    }

    /**
     * 换行
     */
    public void newLine() {
        writeBytes(new byte[]{});
    }

    /**
     * 设置水平绝对位置
     */
    public void setHorizontalPosition(int position) {
        // The position is split into a low byte and a high byte, e.g. 328 becomes 72 and 1, since
        // 1 * 256 + 72 = 328.
        writeBytes(new byte[]{27, 36, (byte) (position % 256), (byte) (position / 256)});
    }

    /**
     * 打印右对齐的文本
     */
    public void printRightAligned(String text) {
        // The start position is 368 minus the text's width as measured by a Paint at text size 22,
        // so the text ends at 368; e.g. a measured width of 60 gives a start of 308.
        int position = 368;
        Paint paint = new Paint();
        paint.setTextSize(22.0F);
        position -= (int) paint.measureText(text);
        setHorizontalPosition(position);
        printText(text);
    }

    /**
     * 设置Qr纠错
     */
    public void setQrErrorCorrection(int level) {
        byte[] command = new byte[8];
        command[0] = 29;
        command[1] = 40;
        command[2] = 107;
        command[3] = 3;
        command[4] = 0;
        command[5] = 49;
        command[6] = 69;
        // The level is clamped to 48..51, so 0 is sent as 48 and 60 as 51; printQrCode always
        // passes 48.
        command[7] = ((byte) Math.max(48, Math.min(level, 51)));
        writeBytes(command);
    }

    /**
     * 设置qr码数据
     */
    public void storeQrData(String data) {
        // Null or empty data writes nothing, not even the command header, so the surrounding QR
        // sequence then carries only its settings.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The two-byte length counts the three bytes after the length field (49, 80, 48) plus
        // data.length(); e.g. a 20-character string gives 23, sent as 23 and 0.
        int i = data.length() + 3;
        byte[] command = new byte[8];
        command[0] = 29;
        command[1] = 40;
        command[2] = 107;
        command[3] = (byte) (i % 256);
        command[4] = (byte) (i / 256);
        command[5] = 49;
        command[6] = 80;
        command[7] = 48;
        writeBytes(command);
        writeBytes(data.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 设置qr码module size
     */
    public void setQrModuleSize(int size) {
        byte[] command = new byte[8];
        command[0] = 29;
        command[1] = 40;
        command[2] = 107;
        command[3] = 3;
        command[4] = 0;
        command[5] = 49;
        command[6] = 67;
        // Module size is clamped to 1..16, so 0 becomes 1 and 20 becomes 16; printQrCode passes
        // its size argument straight through.
        command[7] = ((byte) Math.max(1, Math.min(size, 16)));
        writeBytes(command);
    }

    /**
     * 发送切割
     */
    public void sendCut() {
        writeBytes(new byte[]{});
    }

    /**
     * 以默认字符集编码后打印文本
     */
    public void printText(String text) {
        // Null or empty text is skipped; otherwise it is encoded with defaultCharset, the same
        // charset printTruncated measures against.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        writeBytes(text.getBytes(defaultCharset()));
    }

    /**
     * 按字节长度截取打印，超长时末尾加 "..."
     */
    public void printTruncated(String text, int maxBytes) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Length is measured in encoded bytes, not characters, so with a multi-byte charset a
        // string can be cut even when it has fewer than maxBytes characters.
        byte[] bytes = text.getBytes(defaultCharset());
        if (bytes.length > maxBytes) {
            byte[] tmp = new byte[maxBytes];
            System.arraycopy(bytes, 0, tmp, 0, maxBytes);
            new String(tmp); // 将截取后的字节数组转换回字符串
            // When the text is too long, the first maxBytes - 1 bytes are kept and "..." is
            // appended; e.g. 15 bytes with maxBytes 10 print as 9 bytes plus "...".
            int newCount = maxBytes - 1;
            tmp = new byte[newCount];
            System.arraycopy(bytes, 0, tmp, 0, newCount);
            text = new String(tmp);
            text += "...";
        }
        printText(text);
    }

    /**
     * 设置文本是否加粗
     */
    public void setBold(boolean bold) {
        if (bold) {
            writeBytes(new byte[]{});
        } else {
            writeBytes(new byte[]{});
        }
    }

    /**
     * 设置字符间距
     */
    public void setCharSpacing(int spacing) {
        // Spacing is clamped to 0..255 before the cast, the same as in setLineSpacing.
        writeBytes(new byte[]{27, 32, (byte) Math.max(0, Math.min(spacing, 255))});
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(@LEPrintData.TextSize int size) {
        // The size value goes out unchanged as the last byte; callers pass 0 for normal text or
        // one of the SIZE and FONT constants.
        writeBytes(new byte[]{29, 33, (byte) size});
    }

    /**
     * 结束QR码输出
     */
    public void endQrCode() {
        writeBytes(new byte[]{});
    }

    public LEPrintData flushPending() {
        writeBytes(new byte[]{});
        return this;
    }

    /**
     * 获取已写入的打印数据
     */
    public byte[] getData() {
        // toByteArray returns a copy of everything written since construction; because the stream
        // is never reset, a second call returns the earlier bytes again plus any new ones.
        return outputStream.toByteArray();
    }

    /**
     * 打印指定对齐方式和字体大小的一行文本
     */
    public LEPrintData printSized(String text, @TextAlignment int align, @TextSize int size) {
        // Delegates to printTextLine with bold off, which in turn applies the default line height.
        return printTextLine(text, align, size, false);
    }

    /**
     * 打印居中的2栏文本
     */
    public LEPrintData printCenteredPair(@NonNull String leftText, @NonNull String rightText) {
        // buildSpacesBetween gives the spaces that would pad both texts to a full 32-cell line,
        // and half of them go before the left text; e.g. widths 10 and 6 give 16 spaces, of which
        // 8 are prepended.
        String spaces = buildSpacesBetween(ALIGN_LEFT, leftText, rightText);
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(false);
        // ALIGN_LEFT is 0 and serves here as the normal text size 0 for the left text, before the
        // right text switches to SIZE_DOUBLE.
        setTextSize(ALIGN_LEFT);
        printText(spaces.substring(0, spaces.length() / 2) + leftText);
        setTextSize(SIZE_DOUBLE);
        printText(rightText);
        newLine();
        return this;
    }

    /**
     * 生成两段文本之间的填充空格
     */
    @NonNull
    public final String buildSpacesBetween(@LEPrintData.TextSize int size, String leftText, String rightText) {
        int len1 = measureWidth(leftText);
        int len2 = measureWidth(rightText);
        StringBuilder builder = new StringBuilder("");
        // The count fills the rest of the current 32-cell line: widths 5 and 5 give 22 spaces, a
        // combined width of 40 gives 24, and an exact multiple of 32 gives a remainder of 0 and
        // therefore 32 spaces.
        for (int count = 32 - (len1 + len2) % 32; count > 0; count--) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * 打印左右对齐的一行
     */
    public LEPrintData printJustified(@LEPrintData.TextSize int size, @NonNull String leftText, @NonNull String rightText) {
        // Padding is computed for 32 cells whatever size is, and the whole line is sent as one
        // text command.
        String line = leftText + buildSpacesBetween(ALIGN_LEFT, leftText, rightText) + rightText;
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setTextSize(size);
        setBold(false);
        printText(line);
        newLine();
        return this;
    }

    /**
     * 以默认字体大小打印一行文本
     */
    public LEPrintData printLine(String text, @TextAlignment int align) {
        // Size 0 is the normal size, so printStyledText adds no extra blank line.
        return printSized(text, align, 0);
    }

    /**
     * 打印居中的加粗分隔线
     */
    public LEPrintData printDivider() {
        // setTextSize(ALIGN_LEFT) sends size 0, the normal size, before the 31 underscores are
        // printed bold and centered.
        setAlignment(ALIGN_CENTER);
        setTextSize(ALIGN_LEFT);
        setBold(true);
        printText("_______________________________");
        writeBytes(new byte[]{});
        newLine();
        return this;
    }

    /**
     * 打印分隔线并走纸指定行数
     */
    public LEPrintData printDividerWithFeed(int lines) {
        setAlignment(ALIGN_CENTER);
        setTextSize(ALIGN_LEFT);
        setBold(true);
        printText("_______________________________");
        // Three-byte feed command whose last byte is the line count, sent after the underscores;
        // unlike feedLines, the count is not checked before the cast.
        writeBytes(new byte[]{27, 100, (byte) lines});
        newLine();
        return this;
    }

    /**
     * feed X行
     */
    public LEPrintData feedLines(int lines) {
        // Zero or negative counts write nothing and return this unchanged; for larger counts the
        // cast keeps only the low eight bits.
        if (lines <= 0) {
            return this;
        }
        writeBytes(new byte[]{27, 100, (byte) lines});
        return this;
    }

    /**
     * print and cut
     */
    public LEPrintData feedAndCut() {
        sendCut();
        return this;
    }

    /**
     * 打印居中的二维码
     */
    public LEPrintData printQrCodeCentered(String data, int size) {
        // Centered shortcut for printQrCode; size reaches setQrModuleSize and is clamped there.
        return printQrCode(data, size, ALIGN_CENTER);
    }

    /**
     * 打印二维码 带有位置选择
     */
    public LEPrintData printQrCode(String data, int size, @TextAlignment int alignment) {
        // Alignment, module size and error correction are set before storeQrData sends the data,
        // and error correction is fixed at 48, the lowest value the clamp allows.
        setAlignment(alignment);
        setQrModuleSize(size);
        setQrErrorCorrection(48);
        storeQrData(data);
        endQrCode();
        newLine();
        return this;
    }

    /**
     * 打印一行带对齐方式、大小和加粗选择的文本
     */
    public LEPrintData printTextLine(String text, @TextAlignment int align, @TextSize int size, boolean isBold) {
        // Always uses LINE_HEIGHT_DEFAULT; callers that need another height call printStyledText
        // directly.
        return printStyledText(text, align, size, LINE_HEIGHT_DEFAULT, isBold);
    }

    /**
     * 以大号字体打印标签，后接默认字体的内容
     */
    public LEPrintData printLargeLabel(String label, String value) {
        // The label goes out at SIZE_DOUBLE, then the size is set back to 0 so the value, prefixed
        // with one space, prints at normal size on the same line.
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setAlignment(ALIGN_LEFT);
        setBold(false);
        setTextSize(SIZE_DOUBLE);
        printText(label);
        setTextSize(0);
        printText(" " + value);
        newLine();
        return this;
    }

    /**
     * 打印包含KEY value的文本
     */
    public LEPrintData printKeyValue(String key, String value) {
        // Passes ALIGN_LEFT, which is 0, as the text size, so keys and values print at normal
        // size.
        return printKeyValueSized(key, value, ALIGN_LEFT);
    }

    /**
     * 按指定字体大小打印KEY和value
     */
    public LEPrintData printKeyValueSized(String key, String value, @TextSize int size) {
        // Chain: printPositionedLineStyle adds bold off, printPositionedLineHeight adds
        // LINE_HEIGHT_DEFAULT and position 328, and printPositionedLine writes the line.
        return printPositionedLineStyle(key, value, size, false);
    }

    /**
     * 在指定水平位置打印 value
     */
    public LEPrintData printAtPosition(String key, String value, int position, @TextSize int size) {
        return printPositionedLine(key, value, position, size, LINE_HEIGHT_DEFAULT, false);
    }

    /**
     * 打印KEY和value，带加粗选择
     */
    public LEPrintData printPositionedLineStyle(String key, String value, @TextSize int size, boolean bold) {
        return printPositionedLineHeight(key, value, size, LINE_HEIGHT_DEFAULT, bold);
    }

    /**
     * 按指定行高打印KEY和value
     */
    public LEPrintData printPositionedLineHeight(String key, String value, @TextSize int size,
                                                 @LineHeight int lineHeight, boolean bold) {
        // Values start at absolute position 328, which setHorizontalPosition encodes as the bytes
        // 72 and 1.
        return printPositionedLine(key, value, 328, size, lineHeight, bold);
    }

    /**
     * 打印文本 左对齐 + 绝对位置
     */
    public LEPrintData printPositionedLine(String key, String value, int position,
                                           @TextSize int size, @LineHeight int lineHeight, boolean bold) {
        // All four format commands are sent before the key, so key and value share one size,
        // height and weight; only the value's start is moved by setHorizontalPosition.
        setAlignment(LEPrintData.ALIGN_LEFT);
        setLineHeight(lineHeight);
        setTextSize(size);
        setBold(bold);
        printText(key);
        setHorizontalPosition(position);
        printText(value);
        newLine();
        return this;
    }

    /**
     * 左侧加粗打印标题，右侧固定位置打印内容
     */
    public LEPrintData printSplitRow(String title, String content) {
        // Text size is set once, so title and content both print at SIZE_DOUBLE; only bold is
        // switched off between them, and the content starts at position 180.
        setTextSize(SIZE_DOUBLE);
        setAlignment(ALIGN_LEFT);
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(true);
        printText(title);
        setBold(false);
        setHorizontalPosition(180);
        printText(content);
        newLine();
        return this;
    }

    /**
     * 打印三栏的一行：第二栏从第 20 列开始，第三栏靠右
     */
    public LEPrintData printItemRow(@LEPrintData.TextSize int size, @NonNull String firstColumn, String secondColumn, @NonNull String thirdColumn) {
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(false);
        setTextSize(size);
        // Trace: firstColumn "Rice" (4 cells) gets 16 spaces to reach column 20, secondColumn "x2"
        // brings the width to 22, and thirdColumn "8.00" then gets 32 - 26 = 6 spaces, so the row
        // ends at cell 32.
        String padding = makeSpacePadding(ALIGN_LEFT, firstColumn, 20);
        printText(firstColumn + padding);
        printText(secondColumn);
        printText(buildSpacesBetween(ALIGN_LEFT, firstColumn + padding + secondColumn, thirdColumn) + thirdColumn);
        newLine();
        return this;
    }

    /**
     * 生成把文本填充到指定列的空格
     */
    @NonNull
    public final String makeSpacePadding(@TextSize int size, String text, @IntRange(from = 0L, to = 28L) int column) {
        StringBuilder builder = new StringBuilder("");
        int count;
        // If the text already reaches or passes the column on its current 32-cell line, the
        // padding wraps to that column on the next line: width 25 with column 20 gives 32 - 25 +
        // 20 = 27 spaces, width 20 gives 32, and width 4 gives 20 - 4 = 16.
        if (measureWidth(text) % 32 >= column) {
            count = 32 - measureWidth(text) % 32 + column;
        } else {
            count = column - measureWidth(text) % 32;
        }
        for (; count > 0; count--) {
            builder.append(" ");
        }
        return builder.toString();
    }


    /**
     * 打印预设标题
     */
    public LEPrintData printHeader(String title) {
        // The divider leaves bold on and alignment centered; printLine then sends center alignment
        // and bold off again through printStyledText before the title.
        printDivider();
        printLine(title, ALIGN_CENTER);
        newLine();
        newLine();
        return this;
    }

    /**
     * 设置bitmap
     *
     * @param bitmap   图片，为空时不打印
     * @param align    选择对齐方式
     * @param maxWidth 最大宽度
     */

    public LEPrintData printBitmap(Bitmap bitmap, @TextAlignment int align, int maxWidth) {
        // A null bitmap writes nothing; otherwise alignment is set before the image bytes from
        // ImageUtils.toPrintCommand, which receives maxWidth.
        if (bitmap == null) {
            return this;
        }
        setAlignment(align);
        writeBytes(ImageUtils.toPrintCommand(bitmap, maxWidth, 0));
        newLine();
        writeBytes(new byte[]{});
        return this;
    }

    /**
     * 打印带样式的一行文本，非默认字体大小时多换一行
     */
    public LEPrintData printStyledText(String text, @TextAlignment int align, @TextSize int size, @LineHeight int lineHeight, boolean bold) {
        // Every format command is re-sent before the text, so settings left by earlier calls do
        // not carry over; any size other than 0 adds a second newLine.
        setAlignment(align);
        setLineHeight(lineHeight);
        setTextSize(size);
        setBold(bold);
        printText(text);
        newLine();
        if (size != ALIGN_LEFT) {
            newLine();
        }
        return this;
    }

    /**
     * Marker annotation types with no members; they only label int parameters and enforce no range
     * on the values passed.
     */
    public @interface LineHeight {}

    public @interface TextSize {}

    public @interface TextAlignment {}

}
