/*
 * Shrinks a picked image off the main thread. compressTo creates a timestamped destination file.
 * compressImage decodes the file at the model's compress path, subsamples and scales it, and
 * applies EXIF rotation for non-PNG input. saveBitmap then writes the result. compressAsync wraps
 * this in an Observable that works on the computation scheduler and delivers on the main thread,
 * replacing any error with the input model. The ImageModel passed in is mutated in place: its
 * width and height, and on success its compress path and file size, are overwritten, and that same
 * object is emitted.
 */
package com.garmetro.didi.global.merchant.common.gallery.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.garmetro.didi.global.merchant.common.gallery.model.ImageModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

@SuppressLint({"HideUtilityClassConstructor", "MULTIPLE_STRING_LITERALS", "ConstantName", "ParameterNumber"})
public class ImageCompressor {
    // Same tag string as ImageUtils.logTag, so logs from both classes carry one tag.
    public static final String logTag = "ImageUtilsTAG";
    public static final ImageLogger logger = ImageLogger.forTag(logTag);

    // The target size comes from the model's stored width and height, not from the decoded bitmap,
    // so they must describe the file at the compress path. Oversized images end up exactly maxW by
    // maxH. Others keep their size, raised to minW and minH where smaller.
    public static File compressImage(ImageModel image, int quality, File destFile,
                                      int minW, int minH, int maxW, int maxH) {
        int src_w = image.getWidth();
        int src_h = image.getHeight();

        int inSampleSize = 1;
        if (src_w > maxW || src_h > maxH) {
            // oversized images are sampled down and scaled to the max bounds
            int be_w = (int) Math.floor((double) src_w / maxW);
            int be_h = (int) Math.floor((double) src_h / maxH);
            // The larger factor wins. For 4000x3000 with max 1000x1000 the factors are 4 and 3, so
            // inSampleSize is 4 and the decode yields about 1000x750 before scaling. A side within
            // bounds gives 0 here, which Math.max lifts to the other side's factor of at least 1.
            inSampleSize = Math.max(be_w, be_h);
        } else {
            // Within bounds no sampling happens and the target is the source size clamped up to
            // the minimums, e.g. 300x800 with minimum 480x480 becomes 480x800.
            if (src_w < minW) {
                src_w = minW;
            }
            if (src_h < minH) {
                src_h = minH;
            }
            maxW = src_w;
            maxH = src_h;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // A null decode makes createScaledBitmap throw, and compressAsync turns that into the
        // fallback image.
        Bitmap sourceBitmap = BitmapFactory.decodeFile(image.getCompressPath(), options);

        logger.info("inSampleSize " + inSampleSize);

        Bitmap tempSampledBitmap = Bitmap.createScaledBitmap(sourceBitmap, maxW, maxH, true);

        // These dimensions are recorded before EXIF rotation and updated after it for non-PNG
        // files, so they match the saved image.
        image.setWidth(tempSampledBitmap.getWidth());
        image.setHeight(tempSampledBitmap.getHeight());

        // PNG output skips EXIF rotation; other input is checked for an orientation tag and always
        // saved as JPEG.
        if (image.isPng()) {
            logger.info("isPNG");
            return saveBitmap(destFile, tempSampledBitmap, Bitmap.CompressFormat.PNG, quality);
        } else {
            int ecifRotate = ImageUtils.readExifRotation(image.getCompressPath());
            Bitmap ecifBitmap = ImageUtils.rotateBitmap(ecifRotate, tempSampledBitmap);
            // A 90 or 270 degree turn swaps the sides, e.g. 1000x800 is stored as 800x1000.
            image.setWidth(ecifBitmap.getWidth());
            image.setHeight(ecifBitmap.getHeight());
            // rotateBitmap returns the same instance for 0 degrees, so the intermediate is freed
            // only when a rotated copy exists; saveBitmap recycles the one passed to it.
            if (tempSampledBitmap != ecifBitmap) {
                tempSampledBitmap.recycle();
            }
            return saveBitmap(destFile, ecifBitmap, Bitmap.CompressFormat.JPEG, quality);
        }


    }

    public static Observable<ImageModel> compressAsync(Context context, ImageModel image, int quality, int minW, int minH, int maxW, int maxH) {
        // Observable.create routes exceptions thrown inside compressTo to onError, and
        // onErrorReturn then emits the input model and completes, so subscribers get one
        // ImageModel and no error.
        return Observable.<ImageModel>create(emitter -> compressTo(context, image, quality, minW, minH, maxW, maxH, emitter))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> fallbackOnError(image, throwable));
    }

    // Logging goes through ImageLogger.error, which also reports a tracked business error.
    public static ImageModel fallbackOnError(ImageModel image, Throwable throwable) throws Exception {
        if (throwable != null) {
            logger.error("onErrorReturn " + throwable.getMessage());
        }
        return image;
    }

    public static void compressTo(Context context, ImageModel image, int quality, int minW, int minH, int maxW, int maxH, ObservableEmitter<ImageModel> emitter) throws Exception {
        if (context == null || image == null) {
            emitter.onError(new Exception("params null"));
            return;
        }

        long start = System.currentTimeMillis();
        // Captured first because the size field is overwritten on success.
        long beforeSize = image.getCompressFileSize();

        // Names the file compress_ followed by the current milliseconds, in the Pictures location
        // resolved by FileUtils.
        File destFile = FileUtils.getFile(context, "Pictures", String.format(Locale.US, "compress_%s", System.currentTimeMillis()), false);
        if (destFile == null) {
            emitter.onError(new Exception("dest file null"));
            return;
        }

        File compressFile = compressImage(image, quality, destFile, minW, minH, maxW, maxH);
        // On a null result the old compress path and size stay, so the logged difference is 0.
        if (compressFile != null) {
            image.setCompressPath(compressFile.getAbsolutePath());
            image.setCompressFileSize(compressFile.length());
        }

        logger.info("compressImage duration " + (System.currentTimeMillis() - start));

        long diff = beforeSize - image.getCompressFileSize();
        // Logs a fraction, not a percentage: 2,000,000 bytes before and 500,000 after give diff
        // 1,500,000 and 0.75. A beforeSize of 0 yields NaN or Infinity from double division rather
        // than an exception.
        logger.info("compressImage size " + diff + ", % -> " + ((double) diff / beforeSize));

        emitter.onNext(image);
        emitter.onComplete();
    }

    // Returns null when bitmap is null or the file cannot be created or written. Past that point the bitmap
    // is always recycled, so callers must not use it afterwards.
    public static File saveBitmap(File destFile, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        FileOutputStream fos = null;
        if (bitmap == null) {
            return null;
        }
        if (!destFile.exists()) {
            try {
                destFile.getParentFile().mkdirs();
                destFile.createNewFile();
            } catch (IOException e) {
                logger.error("result create fail " + e.getMessage());
                return null;
            }
        }
        // One byte per pixel is only the starting capacity; the stream grows as needed. The whole
        // encoded image sits in memory before the file is opened.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
        logger.info("compress quality " + quality);
        bitmap.compress(format, quality, baos);
        try {
            // FileOutputStream truncates an existing file, so any earlier content at destFile is
            // replaced.
            fos = new FileOutputStream(destFile);
            baos.writeTo(fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return destFile;
    }

}
