// Stand-in for the Flutter embedding's texture render surface: a plain TextureView.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {

    public FlutterTextureView(Context context) {
        super(context);
    }
}
