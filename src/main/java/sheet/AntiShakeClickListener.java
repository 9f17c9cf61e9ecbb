/*
 * Drops clicks that arrive within 400 ms of the last accepted click and forwards the rest to
 * onAntiShakeClick.
 */
package sheet;

import android.view.View;

/**
 * 防双击，重写onAntiShakeClick
 */
public abstract class AntiShakeClickListener implements View.OnClickListener {
    private static final long DELAY_TIME = 400L;
    private long lastClickTime;

    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // Rejected clicks keep the old timestamp, e.g. accepted at 1000, 1300 is dropped (300 <
        // 400), 1450 passes; a zero or negative interval counts as accepted.
        if (0L < intervalTime && intervalTime < DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        onAntiShakeClick(v);
    }

    public abstract void onAntiShakeClick(View v);
}
