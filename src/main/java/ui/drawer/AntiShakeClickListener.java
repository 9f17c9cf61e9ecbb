/*
 * Filters out repeated clicks. onClick forwards to onAntiShakeClick only when at least 400 ms have
 * passed since the last accepted click. Each listener instance keeps that time in lastClickTime.
 */
package ui.drawer;

import android.view.View;

public abstract class AntiShakeClickListener implements View.OnClickListener {

    private static final long DELAY_TIME = 400L;

    private long lastClickTime;

    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long delayTime = currentTime - lastClickTime;

        // Rejected clicks leave lastClickTime unchanged. For example, clicks at 1000 and 1300 give
        // a gap of 300, so the second is dropped. A gap of zero or less is accepted.
        if (0 < delayTime && delayTime < DELAY_TIME) {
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
