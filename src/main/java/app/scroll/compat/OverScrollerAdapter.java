/*
 * Subclass of ScrollerBase that wraps android.widget.OverScroller. It forwards fling, including
 * both overscroll distances, forced finish, and the position and state queries straight to the
 * wrapped instance. computeScrollOffset adds the only behaviour of its own, controlled by
 * pendingFinish.
 */
package app.scroll.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerAdapter extends ScrollerBase {

    public boolean pendingFinish = false;
    public final OverScroller scroller;

    public OverScrollerAdapter(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When pendingFinish is set, the scroller advances once and the flag is cleared before the
        // call whose result is returned, so this call steps the animation twice.
        if (pendingFinish) {
            scroller.computeScrollOffset();
            pendingFinish = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY,
                      int velocityX, int velocityY,
                      int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
