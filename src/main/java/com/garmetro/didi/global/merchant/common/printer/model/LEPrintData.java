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
    public static final int SIZE_DOUBLE_WIDTH = 16, SIZE_DOUBLE = 17, FONT_WIDTH_SMALL = 68;

    public static final int LINE_WIDTH_SMALL = 80;
    public static final int LINE_WIDTH_HALF = 160;

    public static final int PAPER_WIDTH_MAX = 200, QR_SIZE_SMALL = 70, QR_SIZE_LARGE = 100;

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
    public static boolean isChinese(char paramChar) {
        Character.UnicodeBlock localUnicodeBlock = Character.UnicodeBlock.of(paramChar);
        return (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                || (localUnicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                || (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                || (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                || (localUnicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
                || (localUnicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
                || (localUnicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION);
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
    public final void writeBytes(byte[] paramArrayOfByte) {
        try {
            outputStream.write(paramArrayOfByte);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * 按字体大小获取每行字符数
     */
    public int getCharWidth(@LEPrintData.TextSize int size) {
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
    public final int measureWidth(String paramString) {
        int width = 0;
        if (!TextUtils.isEmpty(paramString)) {
            char[] chars = paramString.toCharArray();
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
    public void setAlignment(@LEPrintData.TextAlignment int paramInt) {
        byte[] arrayOfByte = new byte[3];
        arrayOfByte[0] = 27;
        arrayOfByte[1] = 97;
        arrayOfByte[2] = ((byte) paramInt);
        writeBytes(arrayOfByte);
    }

    /**
     * 设置行高
     */
    public void setLineHeight(@LEPrintData.LineHeight int lineHeight) {
        if (lineHeight == LINE_HEIGHT_DEFAULT) {
            writeBytes(new byte[]{});
        } else {
            byte[] arrayOfByte = new byte[]{27, 51, (byte) lineHeight};
            writeBytes(arrayOfByte);
        }
    }

    /**
     * 设置行距，取值限制在 0-255
     */
    public void setLineSpacing(int height) {
        byte[] command = new byte[3];
        command[0] = 27;
        command[1] = 51;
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
    public void setHorizontalPosition(int paramInt) {
        writeBytes(new byte[]{27, 36, (byte) (paramInt % 256), (byte) (paramInt / 256)});
    }

    /**
     * 打印右对齐的文本
     */
    public void printRightAligned(String paramString) {
        int i = 368;
        Paint localPaint = new Paint();
        localPaint.setTextSize(22.0F);
        i -= (int) localPaint.measureText(paramString);
        setHorizontalPosition(i);
        printText(paramString);
    }

    /**
     * 设置Qr纠错
     */
    public void setQrErrorCorrection(int paramInt) {
        byte[] arrayOfByte = new byte[8];
        arrayOfByte[0] = 29;
        arrayOfByte[1] = 40;
        arrayOfByte[2] = 107;
        arrayOfByte[3] = 3;
        arrayOfByte[4] = 0;
        arrayOfByte[5] = 49;
        arrayOfByte[6] = 69;
        arrayOfByte[7] = ((byte) Math.max(48, Math.min(paramInt, 51)));
        writeBytes(arrayOfByte);
    }

    /**
     * 设置qr码数据
     */
    public void storeQrData(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        int i = paramString.length() + 3;
        byte[] arrayOfByte = new byte[8];
        arrayOfByte[0] = 29;
        arrayOfByte[1] = 40;
        arrayOfByte[2] = 107;
        arrayOfByte[3] = (byte) (i % 256);
        arrayOfByte[4] = (byte) (i / 256);
        arrayOfByte[5] = 49;
        arrayOfByte[6] = 80;
        arrayOfByte[7] = 48;
        writeBytes(arrayOfByte);
        writeBytes(paramString.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 设置qr码module size
     */
    public void setQrModuleSize(int paramInt) {
        byte[] arrayOfByte = new byte[8];
        arrayOfByte[0] = 29;
        arrayOfByte[1] = 40;
        arrayOfByte[2] = 107;
        arrayOfByte[3] = 3;
        arrayOfByte[4] = 0;
        arrayOfByte[5] = 49;
        arrayOfByte[6] = 67;
        arrayOfByte[7] = ((byte) Math.max(1, Math.min(paramInt, 16)));
        writeBytes(arrayOfByte);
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
    public void printText(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        writeBytes(paramString.getBytes(defaultCharset()));
    }

    /**
     * 按字节长度截取打印，超长时末尾加 "..."
     */
    public void printTruncated(String paramString, int paramInt) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        byte[] arrayOfByte = paramString.getBytes(defaultCharset());
        if (arrayOfByte.length > paramInt) {
            byte[] tmp = new byte[paramInt];
            System.arraycopy(arrayOfByte, 0, tmp, 0, paramInt);
            new String(tmp); // 将截取后的字节数组转换回字符串
            int newCount = paramInt - 1;
            tmp = new byte[newCount];
            System.arraycopy(arrayOfByte, 0, tmp, 0, newCount);
            paramString = new String(tmp);
            paramString += "...";
        }
        printText(paramString);
    }

    /**
     * 设置文本是否加粗
     */
    public void setBold(boolean paramBoolean) {
        if (paramBoolean) {
            writeBytes(new byte[]{});
        } else {
            writeBytes(new byte[]{});
        }
    }

    /**
     * 设置字符间距
     */
    public void setCharSpacing(int paramInt) {
        writeBytes(new byte[]{27, 32, (byte) Math.max(0, Math.min(paramInt, 255))});
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(@LEPrintData.TextSize int paramInt) {
        writeBytes(new byte[]{29, 33, (byte) paramInt});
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
        return outputStream.toByteArray();
    }

    /**
     * 打印指定对齐方式和字体大小的一行文本
     */
    public LEPrintData printSized(String paramString, @TextAlignment int align, @TextSize int size) {
        return printTextLine(paramString, align, size, false);
    }

    /**
     * 打印居中的2栏文本
     */
    public LEPrintData printCenteredPair(@NonNull String paramString1, @NonNull String paramString2) {
        String str = buildSpacesBetween(ALIGN_LEFT, paramString1, paramString2);
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(false);
        setTextSize(ALIGN_LEFT);
        printText(str.substring(0, str.length() / 2) + paramString1);
        setTextSize(SIZE_DOUBLE);
        printText(paramString2);
        newLine();
        return this;
    }

    /**
     * 生成两段文本之间的填充空格
     */
    @NonNull
    public final String buildSpacesBetween(@LEPrintData.TextSize int size, String paramString1, String paramString2) {
        int len1 = measureWidth(paramString1);
        int len2 = measureWidth(paramString2);
        StringBuilder builder = new StringBuilder("");
        for (int count = 32 - (len1 + len2) % 32; count > 0; count--) {
            builder.append(" ");
        }
        return builder.toString();
    }

    /**
     * 打印左右对齐的一行
     */
    public LEPrintData printJustified(@LEPrintData.TextSize int size, @NonNull String str1, @NonNull String str2) {
        String str = str1 + buildSpacesBetween(ALIGN_LEFT, str1, str2) + str2;
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setTextSize(size);
        setBold(false);
        printText(str);
        newLine();
        return this;
    }

    /**
     * 以默认字体大小打印一行文本
     */
    public LEPrintData printLine(String paramString, @TextAlignment int align) {
        return printSized(paramString, align, 0);
    }

    /**
     * 打印居中的加粗分隔线
     */
    public LEPrintData printDivider() {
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
    public LEPrintData printDividerWithFeed(int paramInt) {
        setAlignment(ALIGN_CENTER);
        setTextSize(ALIGN_LEFT);
        setBold(true);
        printText("_______________________________");
        writeBytes(new byte[]{27, 100, (byte) paramInt});
        newLine();
        return this;
    }

    /**
     * feed X行
     */
    public LEPrintData feedLines(int lines) {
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
    public LEPrintData printQrCodeCentered(String paramString, int size) {
        return printQrCode(paramString, size, ALIGN_CENTER);
    }

    /**
     * 打印二维码 带有位置选择
     */
    public LEPrintData printQrCode(String paramString, int size, @TextAlignment int alignment) {
        setAlignment(alignment);
        setQrModuleSize(size);
        setQrErrorCorrection(48);
        storeQrData(paramString);
        endQrCode();
        newLine();
        return this;
    }

    /**
     * 打印一行带对齐方式、大小和加粗选择的文本
     */
    public LEPrintData printTextLine(String paramString, @TextAlignment int align, @TextSize int size, boolean isBold) {
        return printStyledText(paramString, align, size, LINE_HEIGHT_DEFAULT, isBold);
    }

    /**
     * 以大号字体打印标签，后接默认字体的内容
     */
    public LEPrintData printLargeLabel(String label, String value) {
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
    public LEPrintData printKeyValue(String paramString1, String paramString2) {
        return printKeyValueSized(paramString1, paramString2, ALIGN_LEFT);
    }

    /**
     * 按指定字体大小打印KEY和value
     */
    public LEPrintData printKeyValueSized(String paramString1, String paramString2, @TextSize int paramInt) {
        return printPositionedLineStyle(paramString1, paramString2, paramInt, false);
    }

    /**
     * 在指定水平位置打印 value
     */
    public LEPrintData printAtPosition(String paramString1, String paramString2, int position, @TextSize int size) {
        return printPositionedLine(paramString1, paramString2, position, size, LINE_HEIGHT_DEFAULT, false);
    }

    /**
     * 打印KEY和value，带加粗选择
     */
    public LEPrintData printPositionedLineStyle(String paramString1, String paramString2, @TextSize int size, boolean paramBoolean2) {
        return printPositionedLineHeight(paramString1, paramString2, size, LINE_HEIGHT_DEFAULT, paramBoolean2);
    }

    /**
     * 按指定行高打印KEY和value
     */
    public LEPrintData printPositionedLineHeight(String paramString1, String paramString2, @TextSize int size,
                                                 @LineHeight int lineHeight, boolean bold) {
        return printPositionedLine(paramString1, paramString2, 328, size, lineHeight, bold);
    }

    /**
     * 打印文本 左对齐 + 绝对位置
     */
    public LEPrintData printPositionedLine(String paramString1, String paramString2, int paramInt0,
                                           @TextSize int paramInt1, @LineHeight int paramInt2, boolean paramBoolean) {
        setAlignment(LEPrintData.ALIGN_LEFT);
        setLineHeight(paramInt2);
        setTextSize(paramInt1);
        setBold(paramBoolean);
        printText(paramString1);
        setHorizontalPosition(paramInt0);
        printText(paramString2);
        newLine();
        return this;
    }

    /**
     * 左侧加粗打印标题，右侧固定位置打印内容
     */
    public LEPrintData printSplitRow(String paramString1, String paramString2) {
        setTextSize(SIZE_DOUBLE);
        setAlignment(ALIGN_LEFT);
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(true);
        printText(paramString1);
        setBold(false);
        setHorizontalPosition(180);
        printText(paramString2);
        newLine();
        return this;
    }

    /**
     * 打印三栏的一行：第二栏从第 20 列开始，第三栏靠右
     */
    public LEPrintData printItemRow(@LEPrintData.TextSize int paramInt, @NonNull String str1, String str2, @NonNull String str3) {
        setLineHeight(LINE_HEIGHT_DEFAULT);
        setBold(false);
        setTextSize(paramInt);
        String str = makeSpacePadding(ALIGN_LEFT, str1, 20);
        printText(str1 + str);
        printText(str2);
        printText(buildSpacesBetween(ALIGN_LEFT, str1 + str + str2, str3) + str3);
        newLine();
        return this;
    }

    /**
     * 生成把文本填充到指定列的空格
     */
    @NonNull
    public final String makeSpacePadding(@TextSize int paramInt0, String paramString, @IntRange(from = 0L, to = 28L) int paramInt1) {
        StringBuilder localStringBuilder = new StringBuilder("");
        int i;
        if (measureWidth(paramString) % 32 >= paramInt1) {
            i = 32 - measureWidth(paramString) % 32 + paramInt1;
        } else {
            i = paramInt1 - measureWidth(paramString) % 32;
        }
        for (; i > 0; i--) {
            localStringBuilder.append(" ");
        }
        return localStringBuilder.toString();
    }


    /**
     * 打印预设标题
     */
    public LEPrintData printHeader(String title) {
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
        if (bitmap == null) {
            return this;
        }
        setAlignment(align);
        byte[] img = ImageUtils.toPrintCommand(bitmap, maxWidth, 0);
        writeBytes(img);
        newLine();
        writeBytes(new byte[]{});
        return this;
    }

    /**
     * 打印带样式的一行文本，非默认字体大小时多换一行
     */
    public LEPrintData printStyledText(String paramString1, @TextAlignment int paramInt2, @TextSize int paramInt3, @LineHeight int paramInt4, boolean paramBoolean) {
        setAlignment(paramInt2);
        setLineHeight(paramInt4);
        setTextSize(paramInt3);
        setBold(paramBoolean);
        printText(paramString1);
        newLine();
        if (paramInt3 != ALIGN_LEFT) {
            newLine();
        }
        return this;
    }

    public @interface LineHeight {}

    public @interface TextSize {}

    public @interface TextAlignment {}

}
