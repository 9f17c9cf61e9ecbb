/*
 * Flutter plugin entry that, on attaching to an engine, binds a fresh service implementation to
 * channels on the engine's Dart executor; detaching does nothing.
 */
package com.didi.flutter.uni_tts;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** UniTtsPlugin */
public class UniTtsPlugin implements FlutterPlugin {

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    UniTtsMessageChannels.setUp(flutterPluginBinding.getFlutterEngine().getDartExecutor(), new UniTtsServiceImpl());
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
