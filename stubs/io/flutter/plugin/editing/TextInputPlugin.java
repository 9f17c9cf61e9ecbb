// Stand-in for the Flutter embedding's text input plugin: the stand-in engine has no keyboard connection.
package io.flutter.plugin.editing;

public class TextInputPlugin {
}
