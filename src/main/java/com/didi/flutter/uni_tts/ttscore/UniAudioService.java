/*
 * Exposes one process-wide AudioController that forwards every call, including listener
 * registration, speech rate and reset, to an ActionModel created with the instance. As in the
 * player service, a nested Singleton holder creates the instance on the first getInstance call.
 * Each forwarding method skips the call when the delegate is null; isReady and isPlaying return
 * false in that case. The delegate decides what play, speak and the state callbacks actually do,
 * so this class adds no state or ordering of its own.
 */
package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;

/**
 * 开放给外部初始化的入口
 * 1.音频播放能力 存放本地能播放的音频（UniPlayData）及语音合成
 * 2. 播放管理 控制播放 停止、暂停、重新播放、语音合成的初始化
 */
public final class UniAudioService implements AudioController {

    /**
     * Created eagerly with the singleton, so every getInstance caller shares one controller and
     * its listeners.
     */
    private final AudioController delegate = new ActionModel();

    /**
     * Loaded only when getInstance first reads INSTANCE; the JVM guarantees this initializer runs
     * once.
     */
    public final static class Singleton {
        final static UniAudioService INSTANCE = new UniAudioService();

        private Singleton() {
        }
    }
    private UniAudioService() {
    }

    final public static UniAudioService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * @param text 语音合成的文本内容
     */
    @Override
    final public void speak(String text) {
        if (delegate != null) {
            delegate.speak(text);
        }
    }

    /**
     * @return 合成服务init完毕 是否可以使用
     */
    @Override
    final public boolean isReady() {
        // Returns false rather than throwing when no delegate exists.
        return delegate != null && delegate.isReady();
    }

    @Override
    final public void clearData() {
        if (delegate != null) {
            delegate.clearData();
        }
    }

    @Override
    final public void play(UniPlayData data) {
        if (delegate != null) {
            delegate.play(data);
        }
    }

    /**
     * @param rate 改变语音合成速度
     */
    @Override
    final public void setSpeechRate(int rate) {
        if (delegate != null) {
            delegate.setSpeechRate(rate);
        }
    }

    /**
     * @param playStateListener 注册播放状态回调的监听器
     */
    @Override
    final public void addPlayStateListener(UniAudioManager.PlayStateListener playStateListener) {
        // Registration is passed straight through; duplicate or null listeners are handled, or
        // not, by the delegate.
        if (delegate != null) {
            delegate.addPlayStateListener(playStateListener);
        }
    }

    /**
     * @param playStateListener 取消注册播放状态回调的监听器
     */
    @Override
    final public void removePlayStateListener(UniAudioManager.PlayStateListener playStateListener) {
        if (delegate != null) {
            delegate.removePlayStateListener(playStateListener);
        }
    }

    @Override
    public void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    /**
     * 初始化要使用的语音合成服务
     *
     * @param context 上下文
     */
    @Override
    final public void init(Context context) {
        // Must run before speak or play so that the delegate has a Context to build its engines
        // with.
        if (delegate != null) {
            delegate.init(context);
        }
    }

    /**
     * stop play
     */
    @Override
    final public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * resume to play
     */
    @Override
    final public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    /**
     * pause play
     */
    @Override
    final public void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    /**
     * release res
     */
    @Override
    final public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    /**
     * 播放状态
     *
     * @return ture 播放中 false 未播放
     */
    @Override
    final public boolean isPlaying() {
        return delegate != null && delegate.isPlaying();
    }
}
