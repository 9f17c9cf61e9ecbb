package audio;

import android.os.Handler;
import android.os.Looper;

import com.didi.foundation.sdk.service.AudioService;
import com.didi.foundation.sdk.tts.AudioManager;
import com.didi.foundation.sdk.tts.PlayData;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * Plays the app's prompt clips through AudioService, one request (a chain of raw clips) at a
 * time. Waiting requests are ordered by priority, first come first within a priority.
 */
public final class BaseAudioPlayer {

    private static final Logger2 LOGGER = Logger2.getLogger("BaseAudioPlayer");

    private static final List<PlayData> PENDING = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialized;

    private static boolean playing;

    private static PlayData current;

    private BaseAudioPlayer() {
    }

    public static synchronized void play(PlayData.TtsPriority priority, @PlayData.TtsType int ttsType, int... rawIds) {
        if (rawIds == null || rawIds.length == 0) {
            return;
        }
        PlayData.Builder builder = new PlayData.Builder(priority);
        for (int rawId : rawIds) {
            builder.rawId(rawId);
        }
        PlayData data = builder.build();
        LOGGER.log("play type " + ttsType + ": " + data);
        int index = 0;
        while (index < PENDING.size() && PENDING.get(index).getPriority().ordinal() <= priority.ordinal()) {
            index++;
        }
        PENDING.add(index, data);
        if (!playing) {
            playNext();
        }
    }

    public static synchronized void stop() {
        playing = false;
        if (initialized) {
            AudioService.getInstance().stop();
        }
    }

    public static synchronized void clear() {
        PENDING.clear();
    }

    private static synchronized void playNext() {
        if (PENDING.isEmpty()) {
            playing = false;
            return;
        }
        ensureInitialized();
        playing = true;
        PlayData head = PENDING.remove(0);
        PlayData tail = head;
        while (tail.getNext() != null) {
            tail = tail.getNext();
        }
        current = tail;
        AudioService.getInstance().play(head);
    }

    private static void ensureInitialized() {
        if (initialized) {
            return;
        }
        AudioService.getInstance().addPlayStateListener(new AudioManager.PlayStateListener() {
            @Override
            public void onCompletePlay(PlayData data) {
                onChainItemDone(data);
            }

            @Override
            public void onError(PlayData data) {
                onChainItemDone(data);
            }
        });
        initialized = true;
    }

    /**
     * The next request starts after AudioManager has finished with the last clip of this one.
     */
    private static synchronized void onChainItemDone(PlayData data) {
        // current is the chain's last clip, so this is the end of the playing request.
        if (data == null || data == current) {
            MAIN.post(BaseAudioPlayer::playNext);
        }
    }
}
