/*
 * Static facade over the UniAudioService singleton and Android's audio and vibration services.
 * init2 has to run first: it keeps the context, starts the audio service, fetches the AudioManager
 * and records the volume percent. Play calls build UniPlayData that repeats one item loopTime
 * times, then queue it after a readiness check. Volume is handled as a percent of streamType's
 * maximum, with savedVolume holding the level to return to.
 */
package com.didi.flutter.uni_tts;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.flutter.uni_tts.ttscore.UniAudioManager;
import com.didi.flutter.uni_tts.ttscore.UniAudioService;
import com.didi.flutter.uni_tts.ttscore.UniPlayData;
import com.didi.sdk.logging.SdkLogger;

public class UniTtsHelper {
    /**
     * Stream used by every volume call; 3 equals AudioManager.STREAM_MUSIC.
     */
    public static int streamType = 3;
    public static Context context;
    public static SdkLogger logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger("UniTts");
    public static AudioManager audioManager;
    /**
     * Passed as the flags argument of setStreamVolume, so no flags are set.
     */
    public static final int ZERO_VOLUME = 0;
    public static int savedVolume = 0;

    public static void addPlayListener(@NonNull UniAudioManager.PlayStateListener listener) {
        UniAudioService.getInstance().addPlayStateListener(listener);
    }

    public static void checkInitialized() {
        if (!UniAudioService.getInstance().isReady()) {
            throw new IllegalStateException("Tts is not init");
        }
    }

    public static void clearData2() {
        UniAudioService.getInstance().clearData();
    }

    public static int getVolumePercent() {
        // Integer percent rounded down: level 7 of max 15 gives 700 / 15 = 46. Without an
        // AudioManager both values are 0 and this throws ArithmeticException.
        return getCurrentVolume() * 100 / getMaxVolume();
    }

    public static UniPlayData buildAssetsData(String name, UniPlayData.TtsPriority priority, int loopTime) {
        UniPlayData.Builder builder = new UniPlayData.Builder(priority);
        // Adds name once per pass, so loopTime 3 adds it three times to one data item; zero or
        // less adds nothing.
        for (int i = 0; i < loopTime; i++) {
            builder.assets(name);
        }
        return builder.build();
    }

    public static UniPlayData buildTtsData(String name, UniPlayData.TtsPriority priority, int loopTime) {
        UniPlayData.Builder builder = new UniPlayData.Builder(priority);
        for (int i = 0; i < loopTime; i++) {
            builder.tts(name);
        }
        return builder.build();
    }

    public static int getCurrentVolume() {
        if (audioManager == null) {
            return 0;
        } else {
            return audioManager.getStreamVolume(streamType);
        }
    }

    public static int getMaxVolume() {
        if (audioManager == null) {
            return 0;
        } else {
            return audioManager.getStreamMaxVolume(streamType);
        }
    }

    public static void init2(Context context) {
        UniTtsHelper.context = context;
        UniAudioService.getInstance().init(context);
        audioManager = ((AudioManager)context.getSystemService("audio"));
        // Must follow the AudioManager lookup, or getVolumePercent divides by zero.
        savedVolume = getVolumePercent();
        logger.error("uniTts init");
    }

    public static void playData(UniPlayData data) {
        enqueue(data);
        logger.error("playData = " + data.toString());
    }

    public static boolean isPlaying() {
        return UniAudioService.getInstance().isPlaying();
    }

    /**
     * Null returns before the readiness check; otherwise an uninitialised service makes
     * checkInitialized throw IllegalStateException.
     */
    public static void enqueue(@Nullable UniPlayData data) {
        if (data == null) {
            return;
        }
        checkInitialized();
        UniAudioService.getInstance().play(data);
    }

    public static void release() {
        UniAudioService.getInstance().reset();
    }


    public static void restoreVolume() {
        setVolumePercent(savedVolume);
    }

    public static void setVolumePercent(long volume) {
        if (audioManager == null) {
            return;
        }

        // Saves the level being replaced; since restoreVolume calls this too, after a restore
        // savedVolume holds the level that was just undone.
        savedVolume = getVolumePercent();
        // Rounds up: 50 percent of max 15 is 7.5, so 8.
        int targetVolume = (int)(Math.ceil(volume * getMaxVolume() * 0.01));
        audioManager.setStreamVolume(streamType, targetVolume, ZERO_VOLUME);

    }

    public static void play(UniPlayData data){
        playData(data);
    }

    public static void stopPlayback() {
                checkInitialized();
                UniAudioService.getInstance().stop();
    }

    public static void vibrate(long [] pattern) {


                // context comes only from init2; "vibrator" is Context.VIBRATOR_SERVICE.
                Vibrator vibrator = (Vibrator)context.getSystemService("vibrator");
                if (vibrator != null) {

                    long [] interPattern = pattern;
                    if(interPattern==null) {
                        // Default waveform in milliseconds, alternating wait and buzz: 100 off,
                        // 2000 on, three times; the -1 below means no repeat.
                        interPattern = new long[]{100, 2000, 100, 2000, 100, 2000};
                    }
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createWaveform(interPattern, -1));
                    } else {
                        vibrator.vibrate(interPattern, -1);
                    }

                }


    }

}
