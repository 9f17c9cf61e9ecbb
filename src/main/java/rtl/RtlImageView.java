/*
 * An ImageView that passes each drawable set on it, including ones loaded from a resource id,
 * through LayoutGravityUtils.adjustForRtl before the view takes it.
 */
package rtl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;


public class RtlImageView extends ImageView {
    public static final String TAG = "RtlImageView";

    public RtlImageView(Context context) {
        super(context);
    }

    public RtlImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RtlImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only delegates to the base class; no RTL step is applied here directly.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * The adjustment runs before super, so any change it makes to the drawable is already in place
     * when the view stores it.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        LayoutGravityUtils.adjustForRtl(drawable);
        super.setImageDrawable(drawable);
        new StringBuilder().append("setImageDrawable: ").append(drawable);
    }

    /**
     * The resource's drawable is set twice: once by super and again through the override.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // route the loaded resource through setImageDrawable so it gets the RTL adjustment
        setImageDrawable(getDrawable());
    }
}
