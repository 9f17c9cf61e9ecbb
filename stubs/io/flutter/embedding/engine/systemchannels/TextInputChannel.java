// Stand-in for the engine's text input channel: holds the handler a text input plugin sets; no keyboard runs.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;

public class TextInputChannel {

    private TextInputMethodHandler textInputMethodHandler;

    public TextInputChannel(DartExecutor dartExecutor) {
    }

    public interface TextInputMethodHandler {
    }
}
