// Stand-in for the Flutter engine's render surface interface.
package io.flutter.embedding.engine.renderer;

public interface RenderSurface {

    FlutterRenderer getAttachedRenderer();
}
