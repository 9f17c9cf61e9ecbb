/*
 * A FlutterView that refuses direct engine attachment and attaches only through a NachoAction,
 * tracking that in a flag. The flag is set after attaching and cleared before detaching. It gates
 * image-view conversion, so a conversion queued while attached does nothing once the view is
 * detached.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewStructure;

import androidx.annotation.NonNull;

import com.didi.flutter.nacho2.v2.NachoAction;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformViewWrapper;

public class NFlutterView extends FlutterView {
    /**
     * True between a NachoAction attach and the next detach.
     */
    private boolean mAttached = false;

    public NFlutterView(@NonNull Context context) {
        super(context);
    }

    public NFlutterView(@NonNull Context context, @NonNull FlutterTextureView flutterTextureView) {
        super(context, flutterTextureView);
    }

    @Override
    public void attachToFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Throws on every direct call, so callers must use the NachoAction overload.
        throw new IllegalArgumentException("attachToFlutterEngine with engine is not supported. Please use NachoAction.");
    }

    public void attachToFlutterEngine(@NonNull NachoAction action) {
        // Child platform view wrappers are invalidated before the engine is attached.
        invalidatePlatformViewWrappers();

        super.attachToFlutterEngine(action.getEngine());

        mAttached = true;
    }

    @Override
    public void convertToImageView() {
        if (!mAttached) {
            return;
        }
        // Defer the conversion to the next frame; skip it if detached in the meantime.
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> {
            if (!mAttached) {
                return;
            }
            super.convertToImageView();
        });
    }

    @Override
    public void detachFromFlutterEngine() {
        // Cleared before the super detach so a pending conversion callback sees the view as
        // detached.
        mAttached = false;

        super.detachFromFlutterEngine();
    }

    public void invalidatePlatformViewWrappers() {
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            if (view instanceof PlatformViewWrapper) {
                view.invalidate();

            }
        }
    }

    @Override
    public void onProvideAutofillVirtualStructure(ViewStructure viewStructure, int i) {
        // Without an attached engine the structure is left unfilled.
        if (!isAttachedToFlutterEngine()) {
            return;
        }
        super.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
