/*
 * Playback contract marked @ServiceApi: init hands the implementation a PlayListener and a
 * Context, then start, play, pause, stop and isPlaying control playback and release frees it.
 */
package com.didi.foundation.sdk.tts;

import android.content.Context;

import spi.ServiceApi;

@ServiceApi
public interface TtsPlayer {


    void init(PlayListener callBack, Context context);

    /**
     * 开始播放
     */
    void start();

    /**
     * 播放音频
     */
    void play(PlayData audioItem);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * 释放
     */
    void release();

}
