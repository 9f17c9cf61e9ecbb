/*
 * A mutator view whose tree observer comes from the host activity's content view, and whose
 * visibility changes can be switched off. While respondToSetVisibility is false, setVisibility
 * returns without changing visibility. The flag starts true, so visibility behaves as usual until
 * setRespondToSetVisibility(false) is called.
 */
package io.flutter.embedding.engine.mutatorsstack;

import android.app.Activity;
import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.AndroidTouchProcessor;

public class NachoFlutterMutatorView extends FlutterMutatorView {
    private boolean respondToSetVisibility = true;

    public NachoFlutterMutatorView(@NonNull Context context) {
        super(context);
    }

    public NachoFlutterMutatorView(@NonNull Context context, float devicePixelRatio, @Nullable AndroidTouchProcessor touchProcessor) {
        super(context, devicePixelRatio, touchProcessor);
    }

    @Override
    public ViewTreeObserver getViewTreeObserver() {
        Context context = getContext();
        // Only an Activity context uses the content view's observer. Any other context, including
        // a wrapped one, falls back to the view's own observer.
        if (context instanceof Activity) {
            // Use the observer of the activity's content view.
            return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver();
        }
        return super.getViewTreeObserver();
    }

    public void setRespondToSetVisibility(boolean respondToSetVisibility) {
        this.respondToSetVisibility = respondToSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        // A rejected call leaves the current visibility as it was.
        if (!respondToSetVisibility) {
            new StringBuilder().append("NachoFlutterMutatorView setVisibility to ").append(visibility).append(" called but rejected");
            return;
        }
        super.setVisibility(visibility);
    }
}
