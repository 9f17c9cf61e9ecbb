/*
 * Draws its image vertically centered on the text instead of sitting on the baseline.
 */
package text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.ImageSpan, android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Takes the midpoint of baseline plus ascent and baseline plus descent, minus half the
        // drawable's bottom bound. With y 100, ascent -40, descent 10 and bottom 30, this gives 85
        // - 15 = 70, so the image spans 70 to 100 around center 85.
        int transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
