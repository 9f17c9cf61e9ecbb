/*
 * Plays the new-order announcement text either in an endless loop or a fixed number of times,
 * driven by an RxJava interval whose period comes from updateLoopInterval. The looping flag guards
 * start and stop: start does nothing while a playback is active, and stop clears the flag and
 * disposes the running subscription. Callers reach one shared instance through getInstance, so
 * they all share its flag, interval and play type.
 */
package com.garmetro.didi.global.merchant.business.order.util;

import android.annotation.SuppressLint;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import logging.Logger2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 新版新单语音播报类
 * 1.循环播报（全局默认）
 * 2.重复播报（Apollo实验)
 *      1）播报时间间隔来自Apollo实验参数（默认REPEAT_INTERVAL_DEFAULT_MS）
 *      2）共播放三遍，播放时长 = 2 * 时间间隔
 */
@SuppressLint("MemberName")
public final class OrderTtsPlayer {

    //循环间隔
    public static final int LOOP_INTERVAL_DEFAULT_MS = 22000;
    //重复间隔
    public static final int REPEAT_INTERVAL_DEFAULT_MS = 10000;
    //重复次数
    public static final int REPEAT_COUNT = 3;

    public OrderTtsPlayer() {
    }

    public static OrderTtsPlayer getInstance() {
        return SingletonHolder.get();
    }

    public static final class SingletonHolder {

        /**
         * The instance is created when SingletonHolder is first used, which happens on the first
         * getInstance call.
         */
        private static final OrderTtsPlayer sInstance = new OrderTtsPlayer();

        private SingletonHolder() {
        }

        public static OrderTtsPlayer get() {
            return sInstance;
        }
    }

    public final Logger2 logger = Logger2.getLogger("OrderTtsLoop");

    public Disposable loopDisposable;

    public int loopInterval = LOOP_INTERVAL_DEFAULT_MS;
    public boolean looping;

    /**
     * Holds the type passed to the most recent start and keeps it after stop; it is -1 until the
     * first start.
     */
    public int playType = -1;

    public int getPlayType() {
        return playType;
    }

    //开始播报
    public void start(String text, int type) {

        // A second start during playback is ignored, even with different text or type, until stop
        // runs.
        if (looping) {
            return;
        }

        looping = true;

        this.playType = type;

        //重置循环时间
        updateLoopInterval(playType);

        logger.info("New Order TTS is starting, loopInterval is " + loopInterval);

        // Type -1 loops and type 3 repeats three times. Any other type still sets looping and
        // playType but schedules nothing, so later starts return early until stop is called.
        switch (type) {
            //循环播报（类型为-1）
            case -1:
                startLoop(text);
                break;
            //重复播报，播放3次
            case 3:
                startRepeat(text, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 循环播报，间隔为loopInterval
     */
    public final void startLoop(final String text) {
        // The first play fires at once because the initial delay is 0, then again every
        // loopInterval ms; takeWhile ends the stream on the first tick after looping turns false.
        loopDisposable = Observable.interval(0, loopInterval, TimeUnit.MILLISECONDS)
                .takeWhile(value -> looping)
                .subscribe(value -> {
                    logger.info("New Order TTS is looping");
                    MerchantTtsHelper.playTtsWithTrack(text, "NEW_ORDER_ARRIVAL");
                });
    }


    /**
    * 重复播报,间隔为loopInterval,
     * 每次播报的音频一致
    */
    public final void startRepeat(final String text, final int repeatTime) {
        // Emits the values 1 to repeatTime, the first one at once. With repeatTime 3 and 10000 ms,
        // plays happen at 0, 10000 and 20000 ms, and the tick with value 3 calls stop.
        loopDisposable = Observable.intervalRange(1, repeatTime, 0, loopInterval,TimeUnit.MILLISECONDS)
                .subscribe(value -> {
                    logger.info("New Order TTS is repeat:" + value);
                    MerchantTtsHelper.playTtsWithTrack(text, "NEW_ORDER_ARRIVAL");
                    if (value == repeatTime) {
                        stop();
                    }
                });
    }


    public void stop() {
        // Returning early when not looping makes repeated stop calls harmless and skips the log
        // line.
        if (!looping) {
            return;
        }

        logger.info("New Order TTS is stopping");
        looping = false;
        disposeLoop();
    }

    public final void disposeLoop() {
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
            loopDisposable.dispose();
        }
    }

    public final void updateLoopInterval(int type) {

        //Apollo实验开关
        Toggle apolloToggle = Apollo.getToggle("B_Android_New_Order_Tts_Loop_Interval");
        // With the toggle off, loopInterval falls back to the default for the play type.
        if (!apolloToggle.allow()) {
            // For example, type -1 gives 22000 ms and any other type gives 10000 ms.
            loopInterval = type == -1 ? LOOP_INTERVAL_DEFAULT_MS : REPEAT_INTERVAL_DEFAULT_MS;
            return;
        }

        //循环播放，取循环播放时间间隔，否则取重复播放时间间隔
        String strInterval = type == -1 ? "loopInterval" : "repeatInterval";
        int defaultInterval = type == -1 ? LOOP_INTERVAL_DEFAULT_MS : REPEAT_INTERVAL_DEFAULT_MS;

        // The default is set first so it stays in effect when the toggle has no experiment. When
        // an experiment exists, its loopInterval or repeatInterval parameter overrides the
        // default, and the same default is used if that parameter is absent.
        loopInterval = defaultInterval;
        Experiment apolloExp = apolloToggle.getExperiment();
        if (apolloExp != null) {
            loopInterval = (int)apolloExp.getParam(strInterval, defaultInterval);
        }

        logger.info("updateLoopInterval:" + loopInterval);

    }
}
