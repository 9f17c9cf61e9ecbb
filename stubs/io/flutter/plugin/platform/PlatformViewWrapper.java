// Stand-in for the Flutter embedding's wrapper around a platform view: a plain FrameLayout.
package io.flutter.plugin.platform;

import android.content.Context;
import android.widget.FrameLayout;

public class PlatformViewWrapper extends FrameLayout {

    public PlatformViewWrapper(Context context) {
        super(context);
    }
}
