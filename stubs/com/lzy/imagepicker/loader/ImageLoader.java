// Stand-in for the image picker library's image loader: the app supplies how a picked image is shown.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image at the path in the picker's grid. */
    void r(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the image at the path in the picker's preview. */
    void x(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
