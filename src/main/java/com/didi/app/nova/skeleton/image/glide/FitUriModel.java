package com.didi.app.nova.skeleton.image.glide;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.didi.app.nova.skeleton.image.FitType;

/**
 * A network image loaded for one fit type; the same url in another fit type is cached apart.
 */
public class FitUriModel extends GlideUrl {

    public final FitType type;

    public FitUriModel(@NonNull FitType type, @NonNull Uri uri) {
        super(uri.toString());
        this.type = type;
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey() + "#" + type.name();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitUriModel && super.equals(o) && ((FitUriModel) o).type == type;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + type.hashCode();
    }
}
