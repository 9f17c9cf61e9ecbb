/*
 * Plays bundled audio, either a raw resource id or an asset path, through Android's MediaPlayer
 * and reports progress to a PlaybackCallback. play opens a descriptor and configures a player,
 * then prepares it synchronously, and onPrepared fires onStart and starts playback. When playback
 * ends, the completion listener releases the player and reports onComplete; errors are reported
 * through onError. The player, the paused flag and teardown are guarded by one lock, and
 * currentData names the item that every callback reports. init must come first, because play reads
 * resources through the stored context.
 */
package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;


import java.io.IOException;

/**
 * 音频播放实现,使用系统api
 */

public class UniMediaAudio extends BaseAudioPlayer {
    private Context context;

    private final com.didi.sdk.logging.SdkLogger logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger(UniMediaAudio.class.getSimpleName());

    private PlaybackCallback listener;

    private UniPlayData currentData;

    private MediaPlayer mediaPlayer;


    private AssetFileDescriptor assetFd;

    /**
     * Set only by a successful pause, so resume restarts playback only after pause, never after
     * stop or completion.
     */
    private boolean paused = false;

    /**
     * Guards creation and teardown of mediaPlayer and the pause/resume transitions against each
     * other.
     */
    private final Object lock = new Object();

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void resume() {
        synchronized (lock) {
            // Does nothing unless a player exists and was paused by pause.
            if (mediaPlayer != null && paused) {
                logger.error("MediaAudio resumeSpeaking");
                mediaPlayer.start();
                paused = false;
            }
        }
    }

    @Override
    public void init(PlaybackCallback listener, Context context) {
        logger.error("MediaAudio init");
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void play(UniPlayData data) {
        logger.error("MediaPlay: PlayData " + data);
        logger.error("MediaPlay: play resourceId is" + data.getResourceId());
        // An item needs a positive resource id or a non-empty asset path; otherwise it is ignored
        // and no callback fires.
        if (data.getResourceId() <= 0 && TextUtils.isEmpty(data.getAssetPath())) {
            return;
        }
        // Set even when a player already exists; in that case the block below is skipped and only
        // the reported item changes.
        currentData = data;
        // Checked again under the lock so that two racing calls cannot both create a player.
        if (mediaPlayer == null) {
            synchronized (lock) {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // A positive resource id takes precedence over the asset path when both are
                    // set.
                    if (data.getResourceId() > 0) {
                        assetFd = context.getResources().openRawResourceFd(data.getResourceId());
                    } else if (!TextUtils.isEmpty(data.getAssetPath())) {
                        assetFd = context.getResources().getAssets().openFd(data.getAssetPath());
                    }
                    if (assetFd == null) {
                        return;
                    }
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The completion listener is what tears the player down and nulls it, which
                    // lets the next play build a new player.
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                    mediaPlayer.setOnPreparedListener((mp) -> onPrepared(mp));
                    mediaPlayer.setOnErrorListener(errorListener);
                    // Prepares synchronously on the calling thread; I/O or state errors land in
                    // the catch block below.
                    mediaPlayer.prepare();
                } catch (Throwable throwable) {
                    logger.error("MediaPlay: play fail " + throwable.getMessage());
                    // Frees the half-built player so the next play starts from a null player.
                    release();
                    throwable.printStackTrace();
                    // For a failed item the listener receives complete, then start, then error, in
                    // that order.
                    onComplete(data);
                    onStart(currentData);
                    onError(currentData);
                } finally {
                    // The descriptor is closed on every path, because MediaPlayer does not need it
                    // kept open once setDataSource has returned.
                    try {
                        if (assetFd != null) {
                            assetFd.close();
                        }
                    } catch (IOException ex) {
                        logger.error("AssetFileDescriptor close failed");
                    }
                }
            }
        }
    }

    @Override
    public void onStart(UniPlayData playData) {
        logger.error("MediaAudio onStart");
        if (listener != null) {
            listener.onStart(playData);
        }
    }

    @Override
    public void onError(UniPlayData playData) {
        logger.error("MediaAudio onError");
        if (listener != null) {
            listener.onError(playData);
        }
    }

    @Override
    public void onComplete(UniPlayData playData) {
        logger.error("MediaAudio onCompleted");
        if (listener != null) {
            listener.onComplete(playData);
        }
    }

    final private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Tears down only when the event comes from the current player, so a stale player's
            // callback cannot release a newer one; onComplete is reported either way.
            if (mediaPlayer != null
                    && mp != null
                    && mediaPlayer == mp) {
                synchronized (lock) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    } catch (IllegalStateException e) {
                        logger.error("MediaAudio onCompletion failed:" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // Nulled even if stop or release threw, so later calls never touch a
                        // released player.
                        mediaPlayer = null;
                    }
                }
            }
            onComplete(currentData);
        }
    };

    final private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            logger.error("MediaPlay: onError "
                    + " what: "
                    + what
                    + " extra:"
                    + extra);
            UniMediaAudio.this.onError(currentData);
            // Returning false makes MediaPlayer call the completion listener as well, which
            // releases the player and reports onComplete after this onError.
            return false;
        }
    };

    /**
     * Ignores its argument and starts the field's player; onStart is sent before start, and a
     * start failure is reported as an error.
     */
    public final void onPrepared(MediaPlayer mediaPlayer) {
        logger.error("MediaPlay: onPrepared");
        try {
            onStart(currentData);
            this.mediaPlayer.start();
        } catch (Throwable throwable) {
            logger.error("MediaPlay: start failed " + throwable.getMessage());
            throwable.printStackTrace();
            onError(currentData);
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Pausing only while playing keeps paused from being set on a prepared or finished
            // player.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                logger.error("MediaAudio pause");
                mediaPlayer.pause();
                paused = true;
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            // Releases without stopping and sends no callback; the paused flag is left as it is.
            if (mediaPlayer != null) {
                logger.error("MediaAudio release");
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            // Stops and releases the player, then clears paused so that a later resume does
            // nothing; no listener callback is sent.
            if (mediaPlayer != null) {
                try {
                    logger.error("MediaAudio stop");
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                } catch (IllegalStateException e) {
                    logger.error("MediaAudio stop failed " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    mediaPlayer = null;
                    paused = false;
                }
            }
        }
    }
}
