/*
 * Subclass of ScrollerBase that wraps android.widget.Scroller and passes each call straight
 * through to the wrapped scroller.
 */
package app.scroll.compat;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerAdapter extends ScrollerBase {

    public final Scroller scroller;

    public ScrollerAdapter(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }

    @Override
    public void fling(
        int startX,
        int startY,
        int velocityX,
        int velocityY,
        int minX,
        int maxX,
        int minY,
        int maxY,
        int overX,
        int overY
    ) {
        // Scroller.fling takes no overscroll parameters, so overX and overY are accepted only to
        // match the shared signature and then dropped; the fling is bounded by the min and max
        // values alone.
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        this.scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }
}
