/*
 * Converts bitmaps into thermal-printer raster commands and also loads, orients, scales and grays
 * bitmaps. For printing, toPrintCommand scales the image to a width and height rounded up to
 * multiples of 8, toBitArray and binarize turn it into one 0-or-1 byte per pixel, and
 * encodeRasterCommands packs 8 pixels per byte behind a GS v 0 header for each row. For loading,
 * decodeSampledBitmap reads the file bounds, picks a power-of-two sample size with
 * computeSampleSize, decodes, and hands the result to correctOrientation, which rotates by the
 * EXIF angle.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.IOException;

public class ImageUtils {

    public static final int DEFAULT_SCALE = 2;
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * 将图片由 RGB 转为黑白图片
     */

    public static byte[] toBitArray(Bitmap bitmap) {
        int length = bitmap.getWidth() * bitmap.getHeight();

        int[] pixels = new int[length];
        byte[] data = new byte[length];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        binarize(pixels, bitmap.getWidth(), bitmap.getHeight(), data);
        return data;
    }

    //bitmap 转对应的热敏打印格式
    public static byte[] toPrintCommand(Bitmap bitmap, int maxWidth, int mode) {
        new StringBuilder().append("图片宽度：").append(maxWidth);
        // Example: maxWidth 380 rounds to 384. The height is scaled by the same ratio and also
        // rounded up to a multiple of 8, so a 500x333 bitmap becomes 384 wide and 333*384/500 =
        // 255, then 256, tall; the aspect ratio can drift by a few pixels.
        int w = (maxWidth + 7) / 8 * 8;//保证宽度为8的倍数
        bitmap = scaleBitmap(bitmap, w, (bitmap.getHeight() * w / bitmap.getWidth() + 7) / 8 * 8);
        return encodeRasterCommands(toBitArray(bitmap), w, mode);
    }

    public static int computeSampleSize(int width, int targetPixels) {
        // Takes pixel counts, not widths: sampling divides each side by value, so the pixel count
        // falls by value squared. Example: 12,000,000 pixels against a target of 960,000 tries 2
        // (3,000,000, too many) and then 4 (750,000), so 4 is returned. A non-positive target or
        // an image already small enough gives 1.
        if (targetPixels <= 0) {
            return 1;
        }
        if (width <= targetPixels) {
            return 1;
        }

        int value = 2;
        while (true) {
            try {
                if ((width / (value * value)) <= targetPixels) {
                    break;
                }
                value *= 2;
            } catch (Exception e) {
                return 1;
            }
        }

        return value;
    }

    public static Bitmap decodeSampledBitmap(String path, int targetWidth,
                                             int targetHeight) {
        // .3gp paths are treated as video and get a thumbnail from ThumbnailUtils, skipping
        // sampling and orientation correction.
        if (path.endsWith(".3gp")) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }

        BitmapFactory.Options options = null;
        Bitmap bitmap = null;
        try {
            options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight without allocating pixels, so
            // the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options.outWidth * options.outHeight, targetWidth * targetHeight * DEFAULT_SCALE);
            options.inPurgeable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = false;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            return correctOrientation(bitmap, path, true);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the decode is retried once with the sample size doubled; an
            // error during the retry is not caught here.
            options.inSampleSize = options.inSampleSize * DEFAULT_SCALE;
            bitmap = BitmapFactory.decodeFile(path, options);

            return correctOrientation(bitmap, path, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each row of width pixels becomes an 8-byte GS v 0 header plus width/8 data bytes, e.g. 384
     * gives 56 bytes per row. data.length is taken in whole rows of width.
     */
    public static byte[] encodeRasterCommands(byte[] data, int width, int mode) {
        byte[] outBytes = new byte[(data.length / width) * (width / 8 + 8)];
        int total = 0;
        for (int i = 0; i < data.length / width; i++) {
            //打印传输的图片 需要指令
            int offset = i * (width / 8 + 8);
            outBytes[offset] = 0X1D;
            outBytes[offset + 1] = 0X76;
            outBytes[offset + 2] = 0X30;
            // Only the lowest bit of mode is kept; bytes 4 and 5 hold the row width in bytes, low
            // byte first, and bytes 6 and 7 a height of one, so every command prints a single line
            // of dots.
            outBytes[offset + 3] = (byte) (mode & 1);
            outBytes[offset + 4] = (byte) ((width / 8) % 256);
            outBytes[offset + 5] = (byte) ((width / 8) / 256);
            outBytes[offset + 6] = (byte) (1);
            outBytes[offset + 7] = (byte) (0);
            for (int j = 0; j < (width / 8); j++) {
                // Packs 8 pixels into one byte, first pixel in the highest bit; each data value
                // must be 0 or 1 since it indexes the two-entry weight tables. Example: pixels
                // 1,0,1,0,0,0,0,1 give 128 + 32 + 1 = 161. width is expected to be a multiple of
                // 8, as toPrintCommand ensures, so total stays at each row start.
                outBytes[offset + 8 + j] = (byte) (
                        weight128[data[total]] +
                                weight64[data[total + 1]] +
                                weight32[data[total + 2]] +
                                weight16[data[total + 3]] +
                                weight8[data[total + 4]] +
                                weight4[data[total + 5]] +
                                weight2[data[total + 6]] +
                                data[total + 7]
                );
                total += 8;
            }
        }
        return outBytes;
    }

    /**
     * Each table maps a pixel value of 0 or 1 to 0 or the bit value for its position; the eighth
     * pixel needs no table because its value is already 0 or 1.
     */
    public static int[] weight128 = new int[]{0, 128};
    public static int[] weight64 = new int[]{0, 64};
    public static int[] weight32 = new int[]{0, 32};
    public static int[] weight16 = new int[]{0, 16};
    public static int[] weight8 = new int[]{0, 8};
    public static int[] weight4 = new int[]{0, 4};
    public static int[] weight2 = new int[]{0, 2};

    public static void binarize(int[] pixels, int width, int height, byte[] data) {
        // The threshold is the mean of the low 8 bits of each ARGB pixel, which is the blue
        // channel; width and height must be nonzero since the mean divides by both.
        int sum = 0;
        int count = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[count];
                int blue = grey & 0xff;
                sum = sum + blue;
                count++;
            }
        }
        int avg = sum / height / width;
        count = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[count];
                int blue = grey & 0xff;
                // GS v 0 prints 1 bits as dots, so pixels at or below the mean blue value come out
                // black.
                if (blue > avg) {
                    data[count] = 0;
                } else {
                    data[count] = 1;
                }
                count++;
            }
        }
    }


    public static int readExifRotation(String filename) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        int orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        // An unreadable file gives 0, and flipped or transposed orientations fall to the default
        // and also give 0, so only pure 90, 180 and 270 rotations are corrected.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) w / width), ((float) h / height)); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate, boolean recycle) {
        Matrix matrix = new Matrix();
        // Rotation is about the bitmap center and createBitmap fits the result, so 90 and 270 swap
        // width and height.
        matrix.setRotate(rotate, ((float) bitmap.getWidth()) / 2, ((float) bitmap.getHeight()) / 2);
        Bitmap tmp = null;
        try {
            tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The source is recycled only after the rotated copy exists; on OutOfMemoryError null
            // is returned and the source is kept, so decodeSampledBitmap can return null as well.
            if (recycle) {
                bitmap.recycle();
            }
            return tmp;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap correctOrientation(Bitmap bitmap, String filename, boolean recycle) {
        final int rotate = readExifRotation(filename);
        // With no EXIF rotation the same bitmap instance is returned and nothing is recycled.
        return rotate != 0 ? rotateBitmap(bitmap, rotate, recycle) : bitmap;
    }


    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();

        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 reduces every color to gray; drawing goes into a new ARGB_8888 bitmap, so
        // the original is left unchanged.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayScale;
    }

}
