/*
 * A one-method callback that is handed an ImageView to act on.
 */
package ui.widget;

import android.widget.ImageView;

public interface ImageCallback {

    void apply(ImageView imageView);

}
