/*
 * Runs configurable health checks on a FlutterView and logs each problem through the Nacho logger.
 * detect reads a bitmask from the Nacho config and then runs three checks in order: engine
 * binding, render surface visibility, and the link to the text input plugin. All checks share one
 * log builder, whose params carry the page ids. A failed engine-binding check stops the run.
 * Exceptions inside a check are logged under a detector-prefixed tag instead of being thrown. The
 * plugin lookups read private framework fields by reflection.
 */
package com.didi.flutter.nacho.refactor;

import android.view.View;

import com.didi.flutter.nacho.Nacho;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.RenderSurface;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.editing.TextInputPlugin;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NachoContainerErrorDetector {
    public static final String engineBindingTag = "Nacho重构V2:引擎绑定异常";
    public static final String viewVisibilityTag = "Nacho重构V2:FlutterView可见性异常";
    public static final String keyboardPluginTag = "Nacho重构V2:键盘plugin连接异常";
    public static final String detectorTag = "Nacho重构V2:检测功能异常";

    /**
     * Bits tested against getErrorDetectFeatures(). For example, a mask of 273 (1 | 16 | 256)
     * turns on all three checks.
     */
    public static final int flagEngineBinding = 1;
    public static final int flagViewVisibility = 16;
    public static final int flagKeyboardPlugin = 256;

    /**
     * Static, so shared by every view checked. This class only ever sets it to true.
     */
    public static boolean visibilityErrorReported;

    public static void detect(final FlutterView view, final String engineId, final RenderSurface renderSurface, final String pageID, final String pageIdentifier) {
        try {
            long startTime = System.currentTimeMillis();
            // Without a config there is no feature mask, so no check runs and nothing is logged.
            if (Nacho.getInstance().getConfig() == null) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("pageId", pageID);
            params.put("pageIdentifier", pageIdentifier);
            // One builder is reused by every check. Each check sets its own tag first and sets a
            // message just before logging.
            final NachoContainerErrorLog.Builder builder = new NachoContainerErrorLog.Builder().params(params);

            int feature = Nacho.getInstance().getConfig().getErrorDetectFeatures();
            if (hasFlag(flagEngineBinding, feature)) {
                // A binding failure ends the run, so the visibility check, the keyboard check and
                // the timing log are skipped. This also keeps the keyboard check from reading the
                // engine of an unbound view.
                if (!checkEngineBinding(view, engineId, builder)) {
                    return;
                }
            }
            if (hasFlag(flagViewVisibility, feature)) {
                checkViewVisibility(view, renderSurface, builder);
            }
            if (hasFlag(flagKeyboardPlugin, feature)) {
                checkKeyboardPlugin(view, builder);
            }

            long endTime = System.currentTimeMillis();
            // Logged only when the run reaches the end, not after an early return.
            Nacho.getLogger().info("NachoContainerErrorDetector 时(ms): " + (endTime - startTime));
        } catch (Exception e) {
            // Catches exceptions outside the per-check handlers, such as one from the config
            // lookup, and prints them instead of throwing.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the view is attached and its engine is the same instance Nacho holds
     * for engineId. Otherwise it logs, under the detector-prefixed tag if an exception was thrown,
     * and returns false.
     */
    public static boolean checkEngineBinding(FlutterView view, String engineId, NachoContainerErrorLog.Builder builder) {
        builder.tag(engineBindingTag);
        try {
            if (view.isAttachedToFlutterEngine() && view.getAttachedFlutterEngine() == Nacho.getInstance().getEngine(engineId)) {
                return true;
            }
            builder.message("The engine is not attached to the view").build().log();
        } catch (Exception e) {
            reportException(e, builder);
        }
        return false;
    }

    /**
     * Reports only the first failing condition, in this order: no renderer, a FlutterSurfaceView
     * that is not VISIBLE, or a renderer not displaying Flutter UI. When all three pass it returns
     * without logging.
     */
    public static void checkViewVisibility(FlutterView view, final RenderSurface renderSurface, NachoContainerErrorLog.Builder builder) {
        builder.tag(viewVisibilityTag);
        try {
            // Tested first so the later branches can call methods on the renderer.
            if (null == renderSurface.getAttachedRenderer()) {
                builder.message("The flutter view renderSurface is not Attached FlutterRenderer");
            } else if (renderSurface instanceof FlutterSurfaceView && ((FlutterSurfaceView) renderSurface).getVisibility() != View.VISIBLE) {
                builder.message("The flutter view FlutterSurfaceView is invisible");
            } else if (!renderSurface.getAttachedRenderer().isDisplayingFlutterUi()) {
                builder.message("The flutter view isFlutterUiDisplayed is false");
            } else {
                return;
            }
            visibilityErrorReported = true;
            if (builder.message != null) {
                builder.build().log();
            }
        } catch (Exception e) {
            reportException(e, builder);
        }
    }

    /**
     * Compares the TextInputPlugin stored in the view with the one behind the engine's
     * TextInputChannel handler. If only one is null, both messages are logged, because null
     * differs from the other instance. If both are null, only the not-found message is logged.
     * Returns false only on an exception, including one from a view with no attached engine; a
     * logged mismatch still returns true.
     */
    public static boolean checkKeyboardPlugin(FlutterView view, NachoContainerErrorLog.Builder builder) {
        builder.tag(keyboardPluginTag);
        try {
            TextInputPlugin p1 = getPluginFromView(view);
            TextInputPlugin p2 = getPluginFromChannel(view.getAttachedFlutterEngine().getTextInputChannel());
            if ((p1 == null) || (p2 == null)) {
                builder.message("textInputPlugin not found in FlutterView or TextInputChannel").build().log();
            }
            if (p2 != p1) {
                builder.message("Mismatch between TextInputPlugin instances").build().log();
            }
        } catch (Exception e) {
            reportException(e, builder);
            return false;
        }
        return true;
    }

    /**
     * Reads the channel's private textInputMethodHandler field and returns null when no handler is
     * set. It then reads the handler's synthetic this$0 field, which javac gives an inner or
     * anonymous class for its enclosing instance, and casts that to TextInputPlugin. Throws
     * NoSuchFieldException when the handler's class has no such field.
     */
    public static TextInputPlugin getPluginFromChannel(TextInputChannel textInputChannel) throws NoSuchFieldException, IllegalAccessException {
        Field field = TextInputChannel.class.getDeclaredField("textInputMethodHandler");
        field.setAccessible(true);
        TextInputChannel.TextInputMethodHandler handlerImpl = (TextInputChannel.TextInputMethodHandler) field.get(textInputChannel);

        if (handlerImpl == null) {
            return null;
        }

        Class<?> cls = handlerImpl.getClass();
        Field field2 = cls.getDeclaredField("this$0");
        field2.setAccessible(true);
        TextInputPlugin plugin = (TextInputPlugin) field2.get(handlerImpl);
        return plugin;
    }

    /**
     * Throws NoSuchFieldException if FlutterView declares no textInputPlugin field.
     */
    public static TextInputPlugin getPluginFromView(FlutterView view) throws NoSuchFieldException, IllegalAccessException {
        Field field = FlutterView.class.getDeclaredField("textInputPlugin");
        field.setAccessible(true);
        TextInputPlugin textInputPlugin = (TextInputPlugin) field.get(view);
        return textInputPlugin;
    }

    /**
     * Prefixes the current tag with detectorTag and an underscore, so a broken check is told apart
     * from a real finding. For example, a keyboard check failure logs the tag
     * 'Nacho重构V2:检测功能异常_Nacho重构V2:键盘plugin连接异常' with e.toString() as the message. The prefix does
     * not pile up, because each check resets the tag first.
     */
    public static void reportException(Exception e, NachoContainerErrorLog.Builder builder) {
        if (builder.tag != null) {
            builder.tag(detectorTag + "_" + builder.tag);
        }
        builder.message(e.toString()).build().log();
    }

    /**
     * True only when every bit of flag is set in bit. For example, flag 16 with mask 273 gives 273
     * & 16 = 16, so true; with mask 257 it gives 0, so false.
     */
    public static boolean hasFlag(int flag, int bit) {
        return (bit & flag) == flag;
    }

    /**
     * Keeps the builder's tag, message and params as they were at build(). The params map is the
     * same reference, not a copy.
     */
    public static class NachoContainerErrorLog {
        private String tag;
        private String message;
        private Map<String, Object> params;

        public void log() {
            Nacho.getLogger().error(tag, message, params);
        }

        private NachoContainerErrorLog(Builder builder) {
            this.tag = builder.tag;
            this.message = builder.message;
            this.params = builder.params;
        }

        /**
         * Each setter returns the builder for chaining. The detector reads tag and message
         * directly, which access within the enclosing class allows.
         */
        public static class Builder {
            private String tag;
            private String message;
            private Map<String, Object> params;

            public NachoContainerErrorLog build() {
                return new NachoContainerErrorLog(this);
            }

            public Builder message(String message) {
                this.message = message;
                return this;
            }

            public Builder params(Map<String, Object> params) {
                this.params = params;
                return this;
            }

            public Builder tag(String tag) {
                this.tag = tag;
                return this;
            }
        }
    }
}
