/*
 * Plays items through Android's TextToSpeech engine and translates engine progress events into
 * PlaybackCallback onStart, onError and onComplete calls. init creates the engine asynchronously;
 * onInit then records whether it succeeded and sets the language from the app's resource locale.
 * play flushes any queued speech and starts a new utterance, remembering both the new item
 * (currentData) and any item it interrupted (stoppingData). The engine callbacks read those two
 * fields to decide which item to report. init must precede every other call, since the engine
 * field stays null until then.
 */
package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.didichuxing.omega.sdk.analysis.Tracker;

import java.util.HashMap;
import java.util.Locale;

/**
 * 默认的TTS合成器 -- 这个只是对AudioPlayer 接口的具体实现
 */
public class UniDefaultTtsPlayer extends BaseAudioPlayer implements TextToSpeech.OnInitListener {
    private com.didi.sdk.logging.SdkLogger logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger(UniDefaultTtsPlayer.class.getSimpleName());
    private Context context;

    private PlaybackCallback listener;

    private TextToSpeech tts;
    /**
     * Volatile because onInit can run on a different thread from the callers.
     */
    private volatile boolean initialized = false;

    private UniPlayData currentData;

    /**
     * Holds the item that play interrupted, so its onStop can be reported against it; it is
     * cleared once matched.
     */
    private volatile UniPlayData stoppingData;

    /**
     * One listener instance is reused and re-registered on every play.
     */
    private OnCompleteListener completeListener = new OnCompleteListener();

    /**
     * Callbacks other than onStop report currentData, not the item matching utteranceId, so they
     * describe the most recent play() call; onStop reports the item interrupted by play().
     */
    public final class OnCompleteListener extends UtteranceProgressListener {
        @Override
        public void onDone(String utteranceId) {
            logger.error("TTSPlayer OnCompleteListener onDone");
            onComplete(currentData);
        }

        @Override
        public void onError(String utteranceId) {
            logger.error("TTSPlayer OnCompleteListener onError");
            UniDefaultTtsPlayer.this.onError(currentData);
        }

        @Override
        public void onStart(String utteranceId) {
            logger.error("TTSPlayer OnCompleteListener onStart");
            UniDefaultTtsPlayer.this.onStart(currentData);
        }

        @Override
        public void onStop(String utteranceId, boolean interrupted) {
            logger.error("TTSPlayer OnCompleteListener onStop");
            // Read once into a local so the null check and the comparison see the same value even
            // if play writes the field concurrently.
            UniPlayData stopped = stoppingData;
            // Example: play(A) and then play(B) while A is speaking sets stoppingData to A, so
            // onStop for A's id reports A as complete and clears the field. A stop or pause with
            // no match reports currentData instead.
            if (stopped != null && utteranceId != null && utteranceId.equals(stopped.getUtteranceId())) {
                stoppingData = null;
                onComplete(stopped);
                return;
            }
            onComplete(currentData);
        }
    }

    @Override
    public boolean isPlaying() {
        // Throws if called before init, because tts is still null.
        return tts.isSpeaking();
    }

    @Override
    public void resume() {
        // None API
    }

    @Override
    public void init(PlaybackCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
        // The constructor binds to the engine asynchronously; readiness arrives later through
        // onInit on this object.
        tts = new TextToSpeech(context, this);
    }

    @Override
    public void onStart(UniPlayData playData) {
        logger.error("DefaultTtsPlayer onStart");
        if (listener != null) {
            listener.onStart(playData);
        }
    }

    @Override
    public void onError(UniPlayData playData) {
        logger.error("DefaultTtsPlayer onError");
        if (listener != null) {
            listener.onError(playData);
        }
    }

    @Override
    public void onComplete(UniPlayData playData) {
        logger.error("DefaultTtsPlayer onCompleted");
        if (listener != null) {
            listener.onComplete(playData);
        }
    }

    @Override
    public void play(UniPlayData data) {
        // Serializes concurrent play calls on the engine object, so init must have run first.
        synchronized (tts) {
            if (tts.isSpeaking()) {
                // Saved before stopping so that the resulting onStop is attributed to the
                // interrupted item rather than the new one.
                stoppingData = currentData;
                tts.stop();
            }
            currentData = data;
            tts.setOnUtteranceProgressListener(completeListener);
            HashMap<String, String> myHashAlarm = new HashMap<>();
            // The legacy speak overload reads the utterance id from this params key, and the
            // progress callbacks receive it as utteranceId.
            myHashAlarm.put("utteranceId", data.getUtteranceId());
            // QUEUE_FLUSH drops anything still queued, so only the latest item plays.
            tts.speak(data.getUtteranceId(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
            logger.error("DefaultTtsPlayer play:" + data);
        }
    }

    @Override
    public void onInit(int status) {
        try {
            logger.error("Initialize TTS status " + status);
            // A missing engine is treated as a failed init even when the status is SUCCESS.
            if (status == TextToSpeech.SUCCESS && tts != null) {
                initialized = true;
            } else {
                initialized = false;
            }
            if (initialized) {
                logger.error("Initialize TTS success");
                Locale currentLocale = context.getResources().getConfiguration().locale;
                if (currentLocale != null) {
                    logger.error("tts isLanguageAvailable " + tts.isLanguageAvailable(currentLocale) + "; variant is " + currentLocale.getVariant() + "; locale is " + currentLocale + " ; country  is " + currentLocale.getCountry());
                }
                // Falls back to the JVM default locale when the resource configuration has none.
                int result = tts.setLanguage(currentLocale != null ? currentLocale : Locale.getDefault());
                // The result is only logged; a missing or unsupported language causes no retry and
                // no other language.
                switch (result) {
                    case TextToSpeech.LANG_AVAILABLE:
                        logger.error("TTS set language: Language available");
                        break;
                    case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        logger.error("TTS set language: Language country available");
                        break;
                    case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                        logger.error("TTS set language: Language country var available");
                        break;
                    case TextToSpeech.LANG_MISSING_DATA:
                        logger.error("TTS set language: Language missing data");
                        break;
                    case TextToSpeech.LANG_NOT_SUPPORTED:
                        logger.error("TTS set language: Language not supported");
                        break;
                    default:
                        logger.error("TTS set language: Unknown error");
                        break;
                }
            } else {
                logger.error("Initialize TTS error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            reportError("tts", e);
        }
    }

    /**
     * Swallows failures from the tracker itself, so reporting cannot throw back into its caller.
     */
    public final void reportError(String key, Throwable error) {
        try {
            Tracker.trackError(key, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        logger.error("DefaultTtsPlayer pause");
        // TextToSpeech cannot pause, so this stops speech; the resulting onStop reports
        // currentData as complete unless its id matches stoppingData.
        tts.stop();
    }

    @Override
    public void release() {
        currentData = null;
        // Shuts the engine down but keeps the reference; playing again needs a new init, which
        // builds a new engine.
        tts.shutdown();
        initialized = false;
        logger.error("DefaultTtsPlayer release");
    }

    @Override
    public void stop() {
        tts.stop();
        logger.error("DefaultTtsPlayer stop");
    }
}
