/*
 * Watches a function for inactivity. It reads a duration in seconds from the function's customData
 * and starts a CountDownRunnable on the shared executor. That runnable polls the handler's record
 * count in steps of a tenth of the window and calls onAbnormal if the count has not changed when
 * the wait ends.
 */
package com.didiglobal.lambo.flow.function;

import app.queue.ExecutorHolder;

import java.util.Map;

public class TimingDetectionRunnable implements FunctionExecutor {

    @Override
    public void execute2(FunctionHandler fh) {
        // If customData or its duration key is missing, no watch starts and no callback ever
        // fires.
        Map<String, String> customData = fh.definition.customData;
        if (customData == null) return;
        String duration = customData.get("duration");
        // For a duration of "5", interval is 5000 ms and distance is 500 ms, so the loop sleeps at
        // most ten times. A non-numeric value makes parseInt throw out of execute2. A value of "0"
        // gives a zero window, so onAbnormal fires unless a record arrives first.
        if (duration == null) return;
        // 检测总时长（毫秒）
        int interval = Integer.parseInt(duration) * 1000;
        // 每次检查的间隔
        int distance = interval / 10;
        new CountDownRunnable(fh, interval, distance).start();
    }

    /**
     * 倒计时线程：在时限内记录数没有变化时回调异常
     */
    public class CountDownRunnable implements Runnable {

        private final FunctionHandler mHandler;  // 计时器绑定handler
        private final long mStartTimeMillis; // 计时开始时间
        /**
         * A snapshot taken at construction. A record added after this point but before run starts
         * still counts as activity.
         */
        private final int mCurrentSize;   // 当前计时开始时，绑定Handler对象的记录数据长度
        private final long mMillisInFuture;
        private final long mCountdownInterval;

        public CountDownRunnable(FunctionHandler handler,
                                 long millisInFuture,
                                 long countdownInterval) {
            mHandler = handler;
            mCurrentSize = handler.records.size();
            mMillisInFuture = millisInFuture;
            mCountdownInterval = countdownInterval;
            mStartTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // Any size difference ends the wait, including a shrink. Sleeping for the smaller of
            // the remaining time and the interval keeps the last step from overshooting the
            // window.
            while (mHandler.records.size() == mCurrentSize) {
                long millisUntilFinished = mMillisInFuture - (System.currentTimeMillis() - mStartTimeMillis);
                if (millisUntilFinished <= 0) {
                    break;
                }
                try {
                    long sleep = Math.min(millisUntilFinished, mCountdownInterval);
                    Thread.sleep(sleep);
                } catch (Exception e) {
                    break;
                }
            }
            // Rechecked because the loop also exits on timeout or interruption. Only an unchanged
            // count triggers onAbnormal.
            if (mHandler.records.size() == mCurrentSize) {
                // cb Abnormal
                mHandler.callback.onAbnormal();
            }
        }

        public void start() {
            // run sleeps on whatever thread the executor provides, for up to the whole window.
            ExecutorHolder.getInstance().getExecutor().execute(this);
        }

    }

}
