/*
 * Static helpers for image files and content URIs. They read pixel bounds and EXIF rotation, and
 * map JPEG and PNG MIME types to compress formats. They copy a content URI into an app file while
 * building an ImageModel from its provider metadata, and they read and write bitmaps through the
 * ContentResolver. Other helpers rotate bitmaps and encode a file as a base64 data URL. Most
 * failures are logged through ImageLogger, which also reports tracked errors, and end as null, 0
 * or a partly filled model instead of an exception. ImageCompressor relies on readExifRotation and
 * rotateBitmap from here.
 */
package com.garmetro.didi.global.merchant.common.gallery.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.BaseAudioPlayer;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

@SuppressLint({"HideUtilityClassConstructor", "MULTIPLE_STRING_LITERALS", "ConstantName"})
public class ImageUtils {
    public static final String logTag = "ImageUtilsTAG";
    // %1s and %2s are width-1 specifiers, not argument indexes, so the MIME type and the base64
    // text fill in the order passed.
    public static final String DATA_URL_FORMAT = "data:%1s;base64,%2s";
    // Side length substituted by readBitmapSize when a bound decodes as 0.
    public static final int DEFAULT_SIZE = 480;
    public static final ImageLogger logger = ImageLogger.forTag(logTag);

    // Decodes bounds only, so no pixel memory is allocated. Each side that reads 0 is replaced on
    // its own, e.g. 0x600 comes back as 480x600.
    public static int[] readBitmapSize(String filePath) {
        int[] sizes = new int[]{0, 0};

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        sizes[0] = width;
        sizes[1] = height;

        if (width == 0) {
            sizes[0] = DEFAULT_SIZE;
        }
        if (height == 0) {
            sizes[1] = DEFAULT_SIZE;
        }

        return sizes;
    }

    // Only the three pure-rotation orientations map to degrees; flipped or transposed
    // orientations, a missing tag and an unreadable file all give 0.
    public static int readExifRotation(String filePath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException ignore) {
        }
        return degree;
    }

    public static boolean isSupportedImageType(String mimeType) {
        if (StringUtils.isEmpty(mimeType)) {
            return false;
        }
        // Exact, case-sensitive match, so "image/JPEG" or "image/jpg" are rejected.
        return "image/jpeg".equals(mimeType) || "image/png".equals(mimeType);
    }

    public static Bitmap.CompressFormat getCompressFormat(String mimeType) {
        if (!isSupportedImageType(mimeType)) {
            return null;
        }
        // Matches by substring of the lowercased enum name: "image/jpeg" contains "jpeg" and
        // "image/png" contains "png", so the two accepted types resolve to JPEG and PNG.
        Bitmap.CompressFormat[] formats = Bitmap.CompressFormat.values();
        for (Bitmap.CompressFormat format : formats) {
            if (mimeType.contains(format.name().toLowerCase())) {
                return format;
            }
        }
        return null;
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format,
                                        BaseAudioPlayer callback){
        OutputStream outputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is used for every format, and the bitmap is fully encoded in memory
            // before the write. A null stream from openOutputStream lands in the catch.
            bitmap.compress(format, 100, byteArrayOutputStream);
            outputStream.write(byteArrayOutputStream.toByteArray());
            // Called inside the try, so an exception thrown by onSuccess itself also reaches
            // onFailure.
            callback.onSuccess(uri, bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            callback.onFailure(e);
            logger.error("uriToBitmap: " + e.getMessage() + "  params:" + uri.toString());
        } finally {
            // Both streams are closed on every path, including after a failure.
            BitmapLoadUtils.close(outputStream);
            BitmapLoadUtils.close(byteArrayOutputStream);
        }



    }

    public static Bitmap uriToBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            // Loads the image at full resolution; any failure is logged and yields null.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            logger.error("uriToBitmap: " + e.getMessage() + "  params:" + uri.toString());
        }
        return bitmap;
    }

    // Degree 0 returns the same instance, which ImageCompressor checks before recycling. Any other
    // degree makes a new filtered bitmap and leaves the input untouched; 90 or 270 swap width and
    // height.
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void fillImageSize(ImageModel image) {
        if (image == null) {
            return;
        }
        // The file is read only when a side is missing, and then both sides are overwritten, so a
        // known width is replaced too.
        if (image.getHeight() == 0 || image.getWidth() == 0) {
            int[] sizes = readBitmapSize(image.getFilePath());
            image.setWidth(sizes[0]);
            image.setHeight(sizes[1]);
        }
    }

    public static void clearExifData(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            return;
        }
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e1) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            exif.setAttribute(ExifInterface.TAG_ARTIST, "");
            exif.setAttribute(ExifInterface.TAG_RESOLUTION_UNIT, "0");
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "");
            exif.setAttribute(ExifInterface.TAG_MAKER_NOTE, "0");
        }
        exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, "");
        exif.setAttribute(ExifInterface.TAG_MAKE, "");
        exif.setAttribute(ExifInterface.TAG_MODEL, "");
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "0");
        exif.setAttribute(ExifInterface.TAG_DATETIME, "");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,"");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE,"");
    }

    // Returns a model for any non-null arguments, even when the query or the copy fails, so fields
    // such as the file path may be unset.
    @Nullable
    public static ImageModel getImageModelFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        ImageModel image = new ImageModel();
        // Only the first row is read. A provider lacking one of these columns makes getColumnIndex
        // return -1, and the read then fails inside the inner try.
        String[] columns = {"_display_name", "_size", "mime_type", "width", "height"};
        String displayName = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String fileSize = "";
                String mimeType = "";
                int width = 0;
                int height = 0;
                // keep whatever columns were read before a failure
                try {
                    displayName = cursor.getString(cursor.getColumnIndex(columns[0]));
                    fileSize = cursor.getString(cursor.getColumnIndex(columns[1]));
                    mimeType = cursor.getString(cursor.getColumnIndex(columns[2]));
                    width = cursor.getInt(cursor.getColumnIndex(columns[3]));
                    height = cursor.getInt(cursor.getColumnIndex(columns[4]));
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("getImageModelFromUri cursor e " + e.getMessage());
                }
                image.setWidth(width);
                image.setHeight(height);
                try {
                    // An empty or null size string throws NumberFormatException, leaving the
                    // model's file size unset.
                    image.setFileSize(Long.valueOf(fileSize));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    logger.error("getImageModelFromUri setFileSize e " + e.getMessage());
                }
                image.setMimeType(mimeType);
            }
            // The copy runs even when the cursor was null or empty; displayName then stays null
            // and the copy gets a timestamp name. Only FileNotFoundException is handled here;
            // other failures reach the outer catch.
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                File file = saveStreamToFile(context, is, displayName);
                if (file != null) {
                    image.setFilePath(file.getAbsolutePath());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                logger.error("getImageModelFromUri openInputStream e " + e.getMessage());
            } finally {
                // The stream is opened and closed in this method; saveStreamToFile reads it but
                // does not close it.
                BitmapLoadUtils.close(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("getImageModelFromUri query e " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return image;
    }

    @Nullable
    public static File saveStreamToFile(Context context, InputStream is, String filename) {
        if (context == null || is == null) {
            return null;
        }
        // Only the last path segment is kept, e.g. "a/b/photo.jpg" becomes album_photo.jpg; with
        // no name the current milliseconds are used.
        String name = StringUtils.isEmpty(filename) ? null : new File(filename).getName();
        File destFile = FileUtils.getFile(context, "Pictures",
                String.format(Locale.US, "album_%s", StringUtils.isEmpty(name) ? System.currentTimeMillis() : name),
                false);
        if (destFile == null) {
            return null;
        }
        // An existing file of that name is returned without reading the stream, so a later copy of
        // a URI with the same display name reuses the first file.
        if (destFile.exists()) {
            return destFile;
        }

        FileOutputStream fos = null;
        byte[] buf = new byte[8192];
        int len;
        try {
            fos = new FileOutputStream(destFile);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("saveToFile e " + e.getMessage());
            // The partial file is deleted so a later call with the same name does not find and
            // return it.
            destFile.delete();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destFile;
    }

    // Type 1 selects PNG and any other value JPEG, both at quality 100. Base64.NO_WRAP keeps
    // the encoded part of the data URL on one line.
    public static String toBase64DataUrl(String filePath, int type) {
        // Decodes at full resolution and re-encodes at quality 100, so the encoded bytes differ
        // from the file's own bytes.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String format;
        if (type == 1) {
            format = "image/png";
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            format = "image/jpeg";
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        String base64Str = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        // For type 1 the result reads data:image/png;base64, followed by the encoded bytes.
        return String.format(Locale.US,  DATA_URL_FORMAT, format, base64Str);
    }

}
