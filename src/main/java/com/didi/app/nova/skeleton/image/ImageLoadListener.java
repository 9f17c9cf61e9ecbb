package com.didi.app.nova.skeleton.image;

/**
 * Told how an image load ended; returning true keeps the target from being set.
 */
public interface ImageLoadListener<T> {

    boolean onException(Exception e, boolean isFirstResource);

    boolean onResourceReady(T resource, boolean isFromMemoryCache, boolean isFirstResource);
}
