// Stand-in for the Flutter embedding's surface render surface: a plain SurfaceView; no renderer draws on it.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterSurfaceView extends SurfaceView implements RenderSurface {

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return null;
    }
}
