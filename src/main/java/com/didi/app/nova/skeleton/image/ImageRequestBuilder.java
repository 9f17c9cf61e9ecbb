package com.didi.app.nova.skeleton.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Starts image requests for one context; each load gives a request to complete and put into a view.
 */
public class ImageRequestBuilder {

    public final Context context;

    public ImageRequestBuilder(@NonNull Context context) {
        this.context = context;
    }

    public SKDrawableTypeRequest<Drawable> request() {
        return new SKDrawableTypeRequest<>(Glide.with(context).asDrawable());
    }

    public SKDrawableTypeRequest<Drawable> load(String url) {
        return request().loadUrl(url);
    }

    public SKDrawableTypeRequest<Drawable> load(Uri uri) {
        return request().loadUri(uri);
    }

    public SKDrawableTypeRequest<Drawable> load(File file) {
        return request().loadFile(file);
    }

    public SKDrawableTypeRequest<Drawable> load(FitType type, String url) {
        return request().loadFit(type, url);
    }

    public SKDrawableTypeRequest<Drawable> loadUrl(String url) {
        return load(url);
    }

    public SKDrawableTypeRequest<Drawable> loadUri(Uri uri) {
        return load(uri);
    }

    public SKDrawableTypeRequest<Drawable> loadFile(File file) {
        return load(file);
    }

    public SKDrawableTypeRequest<Drawable> loadResource(Integer resourceId) {
        return request().loadResource(resourceId);
    }

    public SKDrawableTypeRequest<Drawable> loadFit(FitType type, String url) {
        return load(type, url);
    }

    public SKDrawableTypeRequest<Drawable> loadFitUrl(FitType type, String url) {
        return load(type, url);
    }
}
