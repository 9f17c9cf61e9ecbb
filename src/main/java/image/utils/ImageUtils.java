/*
 * Reads a file's EXIF orientation as 0, 90, 180 or 270 degrees, and rotates decoded bitmaps by a
 * given angle. getImageUri combines these steps: it rotates when needed, saves the rotated image
 * to MediaStore and returns that URI, or otherwise returns a file URI for the path.
 */
package image.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    /**
     * The constructor is public but throws, so any attempt to create an instance fails at runtime.
     */
    public ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取旋转角度
     */
    public static int getExifRotation(String filePath) {
        // The result stays 0 for a normal orientation, for mirrored or transposed values, for a
        // missing tag, and for a file that cannot be read, because the IOException is caught.
        int degree = 0;
        try {
            // 从指定path中获取角度参数
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 1.判断当前图片是否需要旋转
     * 2.如果需要就进行旋转
     * 3.旋转之后生成新的bitmap，然后得到其uri
     * 4.如果不需要，就直接得到当前图片的uri
     */
    public static Uri getImageUri(Activity context, String path) {
        int angle = getExifRotation(path);
        // With angle 0 the file is not decoded at all, so no bitmap is allocated on this path.
        if (angle != 0) {
            Bitmap b = BitmapFactory.decodeFile(path);
            Bitmap newBitmap = rotateBitmap(b, angle);
            // insertImage stores the bitmap with no title or description, and returns the new
            // content URI as a string or null.
            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), newBitmap, null, null);
            // If the insert fails, the fallback points at the original file, so its orientation is
            // not corrected.
            Uri uri = inserted != null ? Uri.parse(inserted) : Uri.fromFile(new File(path));
            return uri;
        } else {
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            return uri;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap origin, int rotateDegree) {
        // 旋转图片
        Matrix m = new Matrix();
        // The rotation is about the origin, and createBitmap fits the result to its new bounds.
        // For example, a 400x300 source rotated by 90 gives a 300x400 bitmap.
        m.postRotate(rotateDegree);
        // 生成新的图片
        Bitmap newBm = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), m, true);
        // The source bitmap is recycled here unless it is returned itself, so callers must not
        // draw or reuse the bitmap they passed in.
        if (newBm != origin && !origin.isRecycled()) {
            origin.recycle();
        }
        return newBm;
    }

    /**
     * 返回经过旋转的图片
     * @param filePath 图片路径
     * @param rotateDegree 旋转角度
     */
    public static Bitmap decodeRotatedBitmap(String filePath, int rotateDegree) {
        // 首先将当前图片转换为bitmap
        Bitmap b = BitmapFactory.decodeFile(filePath);
        // The angle comes from the caller, not from EXIF. The decoded bitmap is recycled inside
        // rotateBitmap unless it is returned as is.
        b = rotateBitmap(b, rotateDegree);
        return b;
    }
}
