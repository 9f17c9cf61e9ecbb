package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues play data by priority (higher first, then in arrival order) and plays one at a time,
 * item by item: texts through the speech player, asset files through the media player.
 */
public final class ActionModel implements AudioController, PlaybackCallback {

    private final UniAudioManager manager = new UniAudioManager();

    private final List<UniPlayData> queue = new ArrayList<>();

    private final AudioPlayer ttsPlayer = IUniAudioService.getInstance();

    private final AudioPlayer mediaPlayer = new UniMediaAudio();

    private UniPlayData current;

    private boolean ready;

    @Override
    public synchronized void init(Context context) {
        ttsPlayer.init(this, context);
        mediaPlayer.init(this, context);
        ready = true;
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public void speak(String text) {
        play(new UniPlayData.Builder(UniPlayData.TtsPriority.NORMAL_PRIORITY).tts(text).build());
    }

    @Override
    public void play(UniPlayData data) {
        if (data == null) {
            return;
        }
        synchronized (this) {
            int at = 0;
            while (at < queue.size() && queue.get(at).getPriority().ordinal() >= data.getPriority().ordinal()) {
                at++;
            }
            queue.add(at, data);
            if (current != null) {
                return;
            }
        }
        playNext();
    }

    private void playNext() {
        UniPlayData next;
        synchronized (this) {
            if (current != null || queue.isEmpty()) {
                return;
            }
            next = queue.remove(0);
            current = next;
        }
        playItem(next);
    }

    private void playItem(UniPlayData data) {
        if (data.isTts()) {
            ttsPlayer.play(data);
        } else {
            mediaPlayer.play(data);
        }
    }

    @Override
    public void onStart(UniPlayData data) {
        if (data != null) {
            manager.notifyStart(data);
        }
    }

    @Override
    public void onComplete(UniPlayData data) {
        if (data == null) {
            return;
        }
        manager.notifyComplete(data);
        boolean more;
        synchronized (this) {
            if (data != current) {
                return;
            }
            more = data.next();
            if (!more) {
                current = null;
            }
        }
        if (more) {
            playItem(data);
        } else {
            playNext();
        }
    }

    @Override
    public void onError(UniPlayData data) {
        if (data == null) {
            return;
        }
        manager.notifyError(data);
        synchronized (this) {
            if (data != current) {
                return;
            }
            current = null;
        }
        playNext();
    }

    @Override
    public synchronized void clearData() {
        queue.clear();
    }

    /**
     * The speech player speaks at the engine's own rate.
     */
    @Override
    public void setSpeechRate(int rate) {
    }

    @Override
    public void addPlayStateListener(UniAudioManager.PlayStateListener playStateListener) {
        manager.addPlayStateListener(playStateListener);
    }

    @Override
    public void removePlayStateListener(UniAudioManager.PlayStateListener playStateListener) {
        manager.removePlayStateListener(playStateListener);
    }

    @Override
    public void reset() {
        synchronized (this) {
            queue.clear();
        }
        stop();
        release();
    }

    /**
     * Drops the data being played; queued data waits for the next play call.
     */
    @Override
    public void stop() {
        synchronized (this) {
            current = null;
        }
        ttsPlayer.stop();
        mediaPlayer.stop();
    }

    @Override
    public void resume() {
        ttsPlayer.resume();
        mediaPlayer.resume();
    }

    @Override
    public void pause() {
        ttsPlayer.pause();
        mediaPlayer.pause();
    }

    @Override
    public synchronized void release() {
        ttsPlayer.release();
        mediaPlayer.release();
        ready = false;
    }

    @Override
    public synchronized boolean isPlaying() {
        return current != null;
    }
}
