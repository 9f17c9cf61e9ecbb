package app.order.keys2;

import android.view.View;

/**
 * sLastClickTime is static, so one accepted click blocks clicks on every instance for 500 ms.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime;

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - sLastClickTime > MIN_CLICK_DELAY_TIME) {
            sLastClickTime = currentTime;
            onAvoidRepeatedClick(v);
        }
    }

    public abstract void onAvoidRepeatedClick(View v);
}
