/*
 * Runs a one-second countdown to an absolute end time given in seconds and reports each remaining
 * time as text formatted from a string resource. start3 cancels any running timer before it
 * creates a new one, so one instance drives at most one countdown. stop cancels the timer without
 * clearing the listener.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.os.CountDownTimer;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时工具类
 *
 */
public class CountDownUtils {
    private CountDownTimer timer;
    private CountDownListener listener;

    public CountDownUtils() {
    }

    public void start3(long endTime, CountDownListener listener) {
        this.listener = listener;
        if (timer != null) {
            timer.cancel();
        }
        // endTime and the current timestamp are both in seconds. An end time already past is
        // clamped to one second.
        long total = endTime - LocalizationUtils.DateUtils.getCurrentTimestampSeconds();
        if (total <= 0) {
            total = 1;
        }
        // 多加1秒
        timer = new CountDownTimer(TimeUnit.SECONDS.toMillis(total + 1), TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onFinish() {
                // On finish the format receives the fixed values 0 and 1 rather than a computed
                // time.
                final int hour = 0;
                final int second = 1;
                String result = String.format(AppContextHolder.getAppContext().getString(R.string.merchant_count_down_second_format), hour, second);
                // The listener is read from the field when the callback fires, so a listener
                // replaced by start3 takes effect at once.
                if (CountDownUtils.this.listener != null) {
                    CountDownUtils.this.listener.onFinish(result);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds become whole seconds, at least one, then are split into
                // minutes and seconds. With an end time 90 s ahead the timer runs 91000 ms, and
                // the first tick sees 91 and passes 1 and 31 to the format.
                millisUntilFinished = millisUntilFinished / 1000;
                if (millisUntilFinished <= 0) {
                    millisUntilFinished = 1;
                }

                long l1 = millisUntilFinished / 60;
                long l2 = millisUntilFinished % 60;

                String result = String.format(AppContextHolder.getAppContext().getString(R.string.merchant_count_down_second_format), l1, l2);
                if (CountDownUtils.this.listener != null) {
                    CountDownUtils.this.listener.onTick(result);
                }
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface CountDownListener {
        void onTick(String value);

        void onFinish(String value);
    }
}
