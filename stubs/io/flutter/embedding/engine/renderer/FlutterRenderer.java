// Stand-in for the Flutter engine's renderer: the stand-in engine draws nothing, so none is made.
package io.flutter.embedding.engine.renderer;

public class FlutterRenderer {

    public boolean isDisplayingFlutterUi() {
        return false;
    }
}
