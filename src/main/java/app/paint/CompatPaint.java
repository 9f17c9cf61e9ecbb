/*
 * Paint subclass whose constructors can preset a PorterDuff transfer mode; it ignores text-locale
 * changes and clamps alpha to 0–255. Below API 30, setAlpha writes the clamped value straight into
 * the top byte of the colour instead of calling Paint.setAlpha.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * 扩展原生Paint：setAlpha 将输入限制在 0~255，忽略 setTextLocales
 */
public class CompatPaint extends Paint {

    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags,PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {}

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // Clamped alpha goes in bits 24–31 and RGB is kept: alpha 300 on 0x80FF0000 gives
            // 255<<24 | 0xFF0000 = 0xFFFF0000.
            int c = MiscUtils.clamp(alpha, 0, 255) << 24 | color & 0xFFFFFF;
            setColor(c);
        } else {
            super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
        }
    }
}
