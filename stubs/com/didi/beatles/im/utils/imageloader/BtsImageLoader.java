// Stand-in for the IM SDK's image loader; it loads through Glide.
package com.didi.beatles.im.utils.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.didi.beatles.im.IMContextInfoHelper;

public final class BtsImageLoader {

    private static final BtsImageLoader INSTANCE = new BtsImageLoader();

    private BtsImageLoader() {
    }

    public static BtsImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadInto(@Nullable String url, @Nullable ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).into(view);
    }

    public void loadInto(@DrawableRes int resId, @Nullable ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(resId).into(view);
    }

    public void loadInto(@Nullable String url, @Nullable ImageView view, @DrawableRes int placeholder) {
        if (view == null) {
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public void loadInto(@Nullable String url, @Nullable ImageView view, @Nullable final com.didi.beatles.im.utils.imageloader.Callback callback) {
        if (view == null) {
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        Glide.with(view.getContext()).asBitmap().load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model,
                                                   Target<Bitmap> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                        return false;
                    }
                })
                .into(view);
    }

    public void loadIntoAsGif(@Nullable String url, @Nullable ImageView view, @Nullable com.didi.beatles.im.utils.imageloader.Callback callback) {
        if (view == null) {
            return;
        }
        loadGif(Glide.with(view.getContext()).asGif().load(url), view, callback);
    }

    public void loadIntoAsGif(@Nullable String url, @Nullable ImageView view, @DrawableRes int placeholder,
                              @Nullable com.didi.beatles.im.utils.imageloader.Callback callback) {
        if (view == null) {
            return;
        }
        loadGif(Glide.with(view.getContext()).asGif().load(url).placeholder(placeholder), view, callback);
    }

    private void loadGif(RequestBuilder<GifDrawable> request, ImageView view, @Nullable final com.didi.beatles.im.utils.imageloader.Callback callback) {
        if (callback != null) {
            callback.onStart();
        }
        request.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                        @NonNull Target<GifDrawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull GifDrawable resource, @NonNull Object model,
                                           Target<GifDrawable> target, @NonNull DataSource dataSource,
                                           boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(resource.getFirstFrame());
                }
                return false;
            }
        }).into(view);
    }

    /** What a download answers: the picture, or that it could not be had. */
    public interface Callback {
        void onSuccess(@NonNull Bitmap bitmap);

        void onFailed();
    }

    public void download(@Nullable String url, @NonNull final Callback callback) {
        Glide.with(IMContextInfoHelper.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                callback.onFailed();
            }

            @Override
            public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
            }
        });
    }
}
