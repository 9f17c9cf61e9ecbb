// Stand-in for the Flutter embedding's platform-view mutator container: a plain FrameLayout.
package io.flutter.embedding.engine.mutatorsstack;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.embedding.android.AndroidTouchProcessor;

public class FlutterMutatorView extends FrameLayout {

    public FlutterMutatorView(Context context) {
        super(context);
    }

    public FlutterMutatorView(Context context, float screenDensity, AndroidTouchProcessor androidTouchProcessor) {
        super(context);
    }
}
