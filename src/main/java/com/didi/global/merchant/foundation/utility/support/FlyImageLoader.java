/*
 * Serves the image picker's load calls by loading local files into ImageViews through
 * ImageLoadReporter. Both loading methods treat path as a file path and ignore the width and
 * height they are given. Clearing the memory cache does nothing.
 */
package com.didi.global.merchant.foundation.utility.support;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class FlyImageLoader implements ImageLoader {
    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void r(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadReporter.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void x(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadReporter.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }
}
