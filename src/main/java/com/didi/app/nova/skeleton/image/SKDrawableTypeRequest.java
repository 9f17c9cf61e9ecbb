/*
 * Wraps a Glide RequestBuilder in a fluent API. Each configuring method forwards to the builder
 * and returns the same wrapper. The constructor turns on full disk caching and installs a
 * RequestListener. That listener stamps timing into loadInfo, reports it through ImageLoadReporter
 * when a resource is ready, and then passes both outcomes to the optional ImageLoadListener. The
 * load methods also write a source type and detail into loadInfo. A request ends with into,
 * intoTarget, intoSize, submit or preload.
 */
package com.didi.app.nova.skeleton.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.log.model.LogRecord;
import com.didi.app.nova.skeleton.image.glide.FitUriModel;

import java.io.File;

public class SKDrawableTypeRequest<TranscodeType> {
    @NonNull
    public RequestBuilder<TranscodeType> requestBuilder;

    /**
     * Read only when Glide calls back, so it can be set after construction. While it is null, both
     * callbacks return false and Glide handles the result itself.
     */
    public ImageLoadListener<TranscodeType> listener;
    /**
     * One record per request. startTime is taken in the constructor, so duration also counts the
     * time spent configuring the request.
     */
    public LogRecord loadInfo = new LogRecord();

    public SKDrawableTypeRequest(@NonNull RequestBuilder<TranscodeType> requestBuilder) {
        this.requestBuilder = requestBuilder;
        this.loadInfo.startTime = System.currentTimeMillis();

        // DiskCacheStrategy.ALL is only a default here; a later diskCacheStrategy call replaces
        // it.
        this.requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<TranscodeType>() {
                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<TranscodeType> target,
                            boolean isFirstResource) {
                        // Failures reach only the forwarded listener and are never passed to
                        // ImageLoadReporter.
                        if (listener != null) {
                            return listener.onException(e, isFirstResource);
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onResourceReady(
                            TranscodeType resource,
                            Object model,
                            Target<TranscodeType> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        // Only an in-memory cache hit counts as from memory; disk-cache and remote
                        // loads give false.
                        boolean isFromMemory = dataSource == DataSource.MEMORY_CACHE;
                        loadInfo.endTime = System.currentTimeMillis();
                        // For example, a start of 1000 ms and an end of 1250 ms give a duration of
                        // 250.
                        loadInfo.duration = loadInfo.endTime - loadInfo.startTime;
                        loadInfo.success = isFromMemory;
                        ImageLoadReporter.report(loadInfo);
                        if (listener != null) {
                            return listener.onResourceReady(resource, isFromMemory, isFirstResource);
                        } else {
                            return false;
                        }
                    }
                });
    }

    /**
     * Without a size, Glide loads at the resource's original dimensions.
     */
    public FutureTarget<TranscodeType> submit() {
        return requestBuilder.submit();
    }

    public FutureTarget<TranscodeType> submit(int width, int height) {
        return requestBuilder.submit(width, height);
    }

    public SKDrawableTypeRequest<TranscodeType> transform(BitmapTransformation... transformations) {
        requestBuilder.transform(transformations);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        requestBuilder.transition(transitionOptions);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> centerCrop() {
        requestBuilder.centerCrop();
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> diskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        requestBuilder.diskCacheStrategy(diskCacheStrategy);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> errorResId(int resourceId) {
        requestBuilder.error(resourceId);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> errorDrawable(Drawable drawable) {
        requestBuilder.error(drawable);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> fallbackResId(int resourceId) {
        requestBuilder.fallback(resourceId);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> fallbackDrawable(Drawable drawable) {
        requestBuilder.fallback(drawable);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> fitCenter() {
        requestBuilder.fitCenter();
        return this;
    }

    /**
     * Returns a future in the same way as submit(width, height), rather than binding to a view.
     */
    public FutureTarget<TranscodeType> intoSize(int width, int height) {
        return requestBuilder.into(width, height);
    }

    public void into(ImageView view) {
        requestBuilder.into(view);
    }


    public void intoTarget(Target<TranscodeType> view) {
        requestBuilder.into(view);
    }

    public SKDrawableTypeRequest<TranscodeType> setListener(ImageLoadListener listener) {
        // A null argument is ignored, so any listener set before stays in place.
        if (listener != null) {
            this.listener = listener;
        }
        return this;
    }

    /**
     * A null Uri loads a null model, which Glide treats as a missing source. The source detail is
     * then recorded as an empty string.
     */
    public SKDrawableTypeRequest<TranscodeType> loadUri(Uri uri) {
        if (uri == null) {
            requestBuilder.load(this.<Uri>emptyValue(Uri.class));
            recordSource("network", "");
        } else {
            requestBuilder.load(uri);
            recordSource("network", uri.toString());
        }
        return this;
    }

    /**
     * The URL is parsed and paired with the fit type in a FitUriModel. Null or empty URLs load a
     * null model instead.
     */
    public SKDrawableTypeRequest<TranscodeType> loadFit(FitType type, String url) {
        if (TextUtils.isEmpty(url)) {
            requestBuilder.load((Object) emptyValue(FitUriModel.class));
            recordSource("network", "");
        } else {
            Uri uri = Uri.parse(url);
            requestBuilder.load(new FitUriModel(type, uri));
            recordSource("network", url);
        }
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> loadFile(File file) {
        if (file == null) {
            requestBuilder.load(this.<File>emptyValue(File.class));
            recordSource("file", "");
        } else {
            requestBuilder.load(file);
            recordSource("file", file.getPath());
        }
        return this;
    }

    /**
     * A null resourceId is recorded as the text "null", because String.valueOf takes the Object
     * overload here.
     */
    public SKDrawableTypeRequest<TranscodeType> loadResource(Integer resourceId) {
        requestBuilder.load(resourceId);
        recordSource("resource", String.valueOf(resourceId));
        return this;
    }

    /**
     * TextUtils.isEmpty catches both null and "", and sends either down the null-model path.
     */
    public SKDrawableTypeRequest<TranscodeType> loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            requestBuilder.load(emptyValue(String.class));
            recordSource("network", "");
        } else {
            requestBuilder.load(url);
            recordSource("network", url);
        }
        return this;
    }

    /**
     * Fixes the decode size, so it no longer depends on the target view's size.
     */
    public SKDrawableTypeRequest<TranscodeType> override(int width, int height) {
        requestBuilder.override(width, height);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> placeholderResId(int resourceId) {
        requestBuilder.placeholder(resourceId);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> placeholderDrawable(Drawable drawable) {
        requestBuilder.placeholder(drawable);
        return this;
    }

    public SKDrawableTypeRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        requestBuilder.skipMemoryCache(skipMemoryCache);
        return this;
    }

    /**
     * Loads into Glide's caches at the original size, without any view or future.
     */
    public void preload() {

        requestBuilder.preload();
    }


    public SKDrawableTypeRequest<TranscodeType> setPriority(Priority priority) {
        // Maps one-to-one onto Glide's enum. A null priority throws NullPointerException at this
        // switch.
        switch (priority) {
            case IMMEDIATE:
                requestBuilder.priority(com.bumptech.glide.Priority.IMMEDIATE);
                break;
            case HIGH:
                requestBuilder.priority(com.bumptech.glide.Priority.HIGH);
                break;
            case NORMAL:
                requestBuilder.priority(com.bumptech.glide.Priority.NORMAL);
                break;

            case LOW:
                requestBuilder.priority(com.bumptech.glide.Priority.LOW);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * This and the following alias methods just delegate to their longer-named counterparts.
     */
    public SKDrawableTypeRequest<TranscodeType> error(int resourceId) {
        return errorResId(resourceId);
    }

    public SKDrawableTypeRequest<TranscodeType> placeholder(int resourceId) {
        return placeholderResId(resourceId);
    }

    public SKDrawableTypeRequest<TranscodeType> listener(ImageLoadListener listener) {
        return setListener(listener);
    }

    public SKDrawableTypeRequest<TranscodeType> priority(Priority priority) {
        return setPriority(priority);
    }

    public SKDrawableTypeRequest<TranscodeType> resize(int width, int height) {
        return override(width, height);
    }

    /**
     * Leaves the request as it is; the transcode type stays what the builder was created with.
     */
    public SKDrawableTypeRequest<TranscodeType> asDrawable() {
        return this;
    }

    /**
     * Plays the image's frames when it is a GIF.
     */
    public SKDrawableTypeRequest<TranscodeType> asGif() {
        // The option only takes effect when the decoded resource is a GIF; the transcode type is
        // unchanged.
        requestBuilder.set(GifOptions.DISABLE_ANIMATION, false);
        return this;
    }

    /**
     * Overwrites earlier values, so the last load call made decides what is reported.
     */
    public void recordSource(String type, String detail) {
        loadInfo.type = type;
        loadInfo.detail = detail;
    }

    // Typed null used as the load model when no source is given.
    public final <T> T emptyValue(Class<T> c) {
        return null;
    }

}
