/*
 * Holds a blank-screen check configuration that is assembled through the nested Builder and read
 * back only through getters. Callers set an execution list, a blank rate and horizontal and
 * vertical sample rates on a Builder, then build() copies all four into a new instance. Each
 * Builder setter that checks its input logs an out-of-range value and keeps the previous value, so
 * a bad setting never aborts the chain.
 */
package com.didichuxing.blank.monitor.config;

import java.util.ArrayList;

import app.util4.LogHelper;

public class BMCheckStrategy {
    private static final String TAG = "BMCheckStrategy";

    private ArrayList<Integer> mExecStrategy;

    /**
     * build() always overwrites this with the Builder's value, which is 0 unless blankRate()
     * accepted a value.
     */
    private double mBlankRate = 1.0;

    //0-1.0 采样率
    private double mHSampleRate = 0;

    private double mVSampleRate = 0;

    private BMCheckStrategy() {
    }

    public double getBlankRate() {
        return mBlankRate;
    }

    public ArrayList<Integer> getExecStrategy() {
        return mExecStrategy;
    }

    public double getHSampleRate() {
        return mHSampleRate;
    }

    public double getVSampleRate() {
        return mVSampleRate;
    }

    @Override
    public String toString() {
        return "BMCheckStrategy{" +
                "mExecStrategy=" + mExecStrategy +
                ", mBlankRate=" + mBlankRate +
                ", mHSampleRate=" + mHSampleRate +
                ", mVSampleRate=" + mVSampleRate +
                '}';
    }

    public final static class Builder {
        private ArrayList<Integer> execStrategy;

        private double mBlankRate;

        //0-1.0 采样率
        private double mHSampleRate;

        //0-1.0 采样率
        private double mVSampleRate;

        public Builder() {

        }

        /**
         * Only values above 1 are rejected: 1.5 is logged and ignored, while 0 or -0.2 are stored,
         * unlike the sample-rate setters.
         */
        public Builder blankRate(double rate) {
            if (rate > 1) {
                LogHelper.INSTANCE.log(TAG, "白屏检测 rate配置" + rate + ">1, 配置非法不生效");
                return this;
            }
            mBlankRate = rate;
            return this;
        }

        /**
         * The execution list is assigned by reference, so later changes to the caller's list show
         * through getExecStrategy().
         */
        public BMCheckStrategy build() {
            BMCheckStrategy bmStrategy = new BMCheckStrategy();
            bmStrategy.mBlankRate = mBlankRate;
            bmStrategy.mExecStrategy = execStrategy;
            bmStrategy.mVSampleRate = mVSampleRate;
            bmStrategy.mHSampleRate = mHSampleRate;
            return bmStrategy;
        }

        public Builder execStrategy(ArrayList<Integer> execStrategy) {
            this.execStrategy = execStrategy;
            return this;
        }

        public Builder hSampleRate(double sampleRate) {
            // The accepted range is (0, 1]: 0 and 1.2 are rejected, 0.5 and 1.0 are stored.
            if (sampleRate > 1 || sampleRate <= 0) {
                LogHelper.INSTANCE.log(TAG, "白屏检测 hSampleRate 配置 非法，不生效");
                return this;
            } else {
                mHSampleRate = sampleRate;
            }
            return this;
        }

        public Builder vSampleRate(double sampleRate) {
            // Same (0, 1] range check as the horizontal rate, applied independently.
            if (sampleRate > 1 || sampleRate <= 0) {
                LogHelper.INSTANCE.log(TAG, "白屏检测 vSampleRate 配置 非法，不生效");
                return this;
            } else {
                mVSampleRate = sampleRate;
            }
            return this;
        }
    }
}
