/*
 * Data binding adapter that loads an image from a URL into an ImageView through the skeleton image
 * loader, driven by nine optional attributes. A null URL shows the placeholder if one is given and
 * starts no request. Otherwise it picks a request manager tied to the given scope or to the view's
 * context. It then builds a request with the optional fit type, placeholder, error drawable and
 * scaling, and routes success and failure to the optional commands.
 */
package com.didi.app.nova.skeleton.mvvm.support.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import app.callbacks.GuardedFunction;
import app.callbacks.GuardedSupplier;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.image.ImageRequestBuilder;
import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.ImageLoadListener;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.skeleton.image.SKDrawableTypeRequest;

final public class ImageViewBindingAdapter {

    @BindingAdapter(value = {"url", "fitType", "placeholder", "error", "fitCenter",
            "centerCrop", "scopeContext", "onSuccessCommand", "onFailureCommand"},
            requireAll = false)
    public static void loadImage(final ImageView imageView, String url, FitType fitType,
            Drawable placeholder, Drawable error, boolean fitCenter, boolean centerCrop,
            ScopeContext scope, final GuardedSupplier<Boolean> onSuccessCommand,
            final GuardedFunction<Exception, Boolean> onFailureCommand) {
        if (url == null) {
            if (placeholder != null) {
                imageView.setImageDrawable(placeholder);
            }
            return;
        }
        ImageRequestBuilder manager;
        // Without a bound scope, the manager is taken from the view's own context.
        if (scope == null) {
            manager = ImageLoadReporter.getManager(imageView.getContext());
        } else {
            manager = ImageLoadReporter.getManager(scope);
        }
        SKDrawableTypeRequest<Drawable> request;
        // FIT_None is treated the same as no fit type.
        if (fitType == null || fitType == FitType.FIT_None) {
            request = manager.load(url);
        } else {
            request = manager.load(fitType, url);
        }
        request.setListener(new ImageLoadListener() {
            @Override
            public boolean onResourceReady(Object resource, boolean isFromMemoryCache, boolean isFirstResource) {
                if (onSuccessCommand != null) {
                    // The command's result is handed back to the loader; false is returned when no
                    // command is bound.
                    return onSuccessCommand.get();
                }
                return false;
            }

            @Override
            public boolean onException(Exception e, boolean isFirstResource) {
                if (onFailureCommand != null) {
                    return onFailureCommand.apply(e);
                }
                return false;
            }
        });
        if (placeholder != null) {
            request.placeholderDrawable(placeholder);
        }
        if (error != null) {
            request.errorDrawable(error);
        }
        // If both flags are true, both calls are made, fitCenter first.
        if (fitCenter) {
            request.fitCenter();
        }
        if (centerCrop) {
            request.centerCrop();
        }
        // Starts the load into the view with all the options set above.
        request.into(imageView);
    }
}
