// Stand-in for the Flutter embedding's loader: the Dart bundle sits in the app's default flutter_assets folder.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    private static final String DEFAULT_FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return DEFAULT_FLUTTER_ASSETS_DIR;
    }
}
