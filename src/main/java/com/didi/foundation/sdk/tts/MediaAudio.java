/*
 * Plays a raw resource or an asset through android.media.MediaPlayer and reports start, completion
 * and error to the PlayListener given in init. play opens the source and prepares the player, and
 * onPrepared starts it. completionListener then stops and releases the player and clears the
 * reference. errorListener reports the error and lets completion follow. lock2 guards creation and
 * teardown of the player, and paused records a pause so start resumes only a paused player. init
 * must run first, since play reads context.
 */
package com.didi.foundation.sdk.tts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

import java.io.IOException;

public class MediaAudio extends BasePlayer {

    public final Logger2 log = LoggerFactory.getLogger(MediaAudio.class.getSimpleName());

    public MediaPlayer player;
    public Context context;
    public PlayListener callback;
    public AssetFileDescriptor assetFd;
    /**
     * Only pause sets this, and only start and stop clear it; start() resumes playback only while
     * it is true.
     */
    public boolean paused = false;

    /**
     * Holds the item most recently passed to play; every callback reports this item, not the item
     * the finishing player was built for.
     */
    public PlayData currentData;
    public final Object lock2 = new Object();

    @Override
    public void init(PlayListener listener, Context context) {
        log.info("MediaAudio init");
        this.callback = listener;
        this.context = context;
    }

    @Override
    public void play(PlayData data) {
        log.info("MediaPlay: PlayData " + data);
        log.info("MediaPlay: play resourceId is" + data.getResourceId());
        // An item with neither a positive resource id nor an asset path is dropped here with no
        // callback, and currentData is left unchanged.
        if (data.getResourceId() <= 0 && TextUtils.isEmpty(data.getAssetPath())) {
            return;
        }
        currentData = data;
        // A new source is loaded only when no player exists. If a player is still playing or
        // paused, this call only replaces currentData and no new playback starts.
        if (player == null) {
            synchronized (lock2) {
                try {
                    // Checked again under lock2 so that a player created by another thread between
                    // the outer check and taking the lock is reused rather than replaced.
                    if (player == null) {
                        player = new MediaPlayer();
                    }
                    // A positive resource id wins over an asset path when both are set.
                    if (data.getResourceId() > 0) {
                        assetFd = context.getResources().openRawResourceFd(data.getResourceId());
                    } else if (!TextUtils.isEmpty(data.getAssetPath())) {
                        assetFd = context.getResources().getAssets().openFd(data.getAssetPath());
                    }
                    if (assetFd == null) {
                        return;
                    }
                    player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
                    player.setOnCompletionListener(completionListener);
                    player.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                    // Registered before prepare(); playback itself is started in onPrepared.
                    player.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
                    player.setOnErrorListener(errorListener);
                    player.prepare();
                } catch (Throwable t) {
                    log.info("MediaPlay: play fail " + t.getMessage());
                    // The player is released and the reference dropped so the next play() builds a
                    // new player. Then onPlayError and onPlayComplete run in that order.
                    release();
                    t.printStackTrace();
                    onPlayError(data);
                    onPlayComplete(currentData);
                } finally {
                    // The descriptor is closed whether setup succeeded or threw.
                    try {
                        if (assetFd != null) {
                            assetFd.close();
                        }
                    } catch (IOException e) {
                        log.info("AssetFileDescriptor close failed");
                    }
                }
            }
        }

    }

    @Override
    public void onPlayStart(PlayData data) {
        log.info("MediaAudio onError");
        if (callback != null) {
            callback.onPlayStart(data);
        }

    }

    @Override
    public void onPlayComplete(PlayData data) {
        log.info("MediaAudio onStart");
        if (callback != null) {
            callback.onPlayComplete(data);
        }
    }

    @Override
    public void onPlayError(PlayData data) {
        log.info("MediaAudio onCompleted");
        if (callback != null) {
            callback.onPlayError(data);
        }
    }

    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Teardown happens only when the finished player is the current one, but
            // onPlayComplete is sent in either case.
            if (player != null && mediaPlayer != null && player == mediaPlayer) {
                synchronized (lock2) {
                    try {
                        if (player != null) {
                            player.stop();
                            player.release();
                        }
                    } catch (IllegalStateException e) {
                        log.info("MediaAudio onCompletion failed:" + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // This runs in finally so the reference is dropped even when stop throws
                        // on a player in a bad state, and the next play then builds a fresh
                        // player.
                        player = null;
                    }
                }

            }
            onPlayComplete(currentData);
        }
    };

    public final void onPrepared(MediaPlayer mediaPlayer) {
        log.info("MediaPlay: onPrepared");
        try {
            // Playback starts, then the start is reported; its completion is reported by
            // completionListener. If start() throws, this is reported through onPlayError.
            player.start();
            onPlayStart(currentData);
        } catch (Throwable t) {
            log.info("MediaPlay: start failed " + t.getMessage());
            t.printStackTrace();
            onPlayError(currentData);
        }
    }

    @Override
    public void pause() {
        synchronized (lock2) {
            // A call made while the player is not playing is ignored, so paused stays false and a
            // later start will not resume anything.
            if (player != null && player.isPlaying()) {
                log.info("MediaAudio pause");
                player.pause();
                paused = true;
            }
        }
    }

    @Override
    public void start() {
        synchronized (lock2) {
            if (player != null && paused) {
                log.info("MediaAudio resumeSpeaking");
                player.start();
                paused = false;
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void release() {
        // Releases the player without stopping it first, and leaves paused as it is.
        synchronized (lock2) {
            if (player != null) {
                log.info("MediaAudio release");
                player.release();
                player = null;
            }
        }

    }

    @Override
    public void stop() {
        synchronized (lock2) {
            // stop itself sends no callback, so an item cut short here gets no onPlayComplete from
            // this method.
            if (player != null) {
                try {
                    log.info("MediaAudio stop");
                    if (player != null) {
                        player.stop();
                        player.release();
                    }
                } catch (IllegalStateException e) {
                    log.info("MediaAudio stop failed " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    player = null;
                    paused = false;
                }
            }
        }
    }

    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            log.info("MediaPlay: onError  what: " + what + " extra:" + extra);
            // what and extra go only to the log; the callback gets currentData.
            onPlayError(currentData);
            // Returning false makes MediaPlayer also call the OnCompletionListener, which releases
            // the player and sends onPlayComplete.
            return false;
        }
    };

}
