package drawables;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.config5.ConfigValue;

public class DrawableConfigValue implements ConfigValue<DrawableConfigValue> {
    public final String value;
    public final int resId;
    public final Drawable drawable;
    public final Uri uri;

    public DrawableConfigValue(String value, int resId, Drawable drawable, Uri uri) {
        this.value = value;
        this.resId = resId;
        this.drawable = drawable;
        this.uri = uri;
    }
}
