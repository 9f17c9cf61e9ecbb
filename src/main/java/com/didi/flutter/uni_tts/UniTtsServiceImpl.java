/*
 * Implements the service on top of UniTtsHelper and follows each play request until the audio
 * engine reports it finished. playText and playFile attach one PlayListener on first use, build
 * play data, store its Result and expected completion count keyed by the data's toString, then
 * queue it. The listener counts completions down, posts the success or error code to the Result on
 * the main thread and restores the volume after each finish, while onStartPlay applies any percent
 * set through setVolume.
 */
package com.didi.flutter.uni_tts;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.didi.flutter.uni_tts.ttscore.UniAudioManager;
import com.didi.flutter.uni_tts.ttscore.UniPlayData;
import com.didi.sdk.logging.SdkLogger;

import java.util.concurrent.ConcurrentHashMap;

public class UniTtsServiceImpl implements UniTtsService {

    /**
     * Sentinel meaning setVolume was never called, so playback leaves the device volume alone.
     */
    public static final int UNSET_VALUE = -100;

    /**
     * Priority codes from Dart; toPriority maps 1 and any unknown code to NORMAL_PRIORITY.
     */
    public static final int LOW_PRIORITY = 1;
    public static final int MIDDLE_PRIORITY = 2;
    public static final int HIGH_PRIORITY = 3;

    public SdkLogger logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger("TTSServiceImpl");

    public long successValue = 0;
    public long errorValue = -1;
    public long startVolume = UNSET_VALUE;
    /**
     * Keyed by data.toString(); the pair holds the Result and the completions still awaited.
     * Requests whose data print alike share a key, and the newer replaces the older.
     */
    public ConcurrentHashMap<String, Pair<Result<Long>,Long>> pendingResults = new ConcurrentHashMap();

    public PlayListener playListener = null;

    @Override
    public boolean isPlaying() {
        logger.error("isPlaying");
        return UniTtsHelper.isPlaying();
    }

    @Override
    public void playVibrate() {
        logger.error("playVibrate");
        UniTtsHelper.vibrate(new long[]{1000,1300,1000,1300,1000,1300});
    }

    @Override
    public void stopPlayingAudio() {
        logger.error("stopPlayingAudio");
        UniTtsHelper.stopPlayback();
    }

    @Override
    public void clear() {
        logger.error("clear");
        UniTtsHelper.clearData2();
    }

    @Override
    public void playText(String text, long time, long priority, Result<Long> result) {
        logger.error("text = " + text + " time = " + time + " priority = " + priority);
        ensurePlayListener();
        // time is used as the loop count: the text is added time times, and the same count is
        // stored for the listener to wait on.
        UniPlayData data = UniTtsHelper.buildTtsData(text,toPriority((int) priority),(int) time);
        pendingResults.put(data.toString(),new Pair<Result<Long>, Long>(result,time));
        UniTtsHelper.play(data);
    }

    @Override
    public void setVolume(long volume) {
        // Only stored here; onStartPlay applies it at every later playback start.
        startVolume = volume;
    }

    @Override
    public void playFile(String file, long time, String backUpText, long priority, Result<Long> result) {
        logger.error("file = " + file + " time = " + time + " priority = " + priority + " backUpText = " + backUpText);
        ensurePlayListener();
        UniPlayData data = UniTtsHelper.buildAssetsData(file,toPriority((int) priority),(int) time);
        // Null data gets no pending entry and reports the error value at once; enqueue then ignores it.
        if(data != null) {
            pendingResults.put(data.toString(),new Pair<Result<Long>, Long>(result,time));
        } else if (result != null) {
            result.success(errorValue);
        }
        UniTtsHelper.play(data);
    }

    public final UniPlayData.TtsPriority toPriority(int priority){
        // Example: 3 gives HIGH_PRIORITY and 2 gives MIDDLE_PRIORITY, while 1, 0 or 7 give
        // NORMAL_PRIORITY.
        switch (priority){
            case MIDDLE_PRIORITY :
                return UniPlayData.TtsPriority.MIDDLE_PRIORITY;
            case HIGH_PRIORITY :
                return UniPlayData.TtsPriority.HIGH_PRIORITY;
            case LOW_PRIORITY:
                return UniPlayData.TtsPriority.NORMAL_PRIORITY;
        }
        return UniPlayData.TtsPriority.NORMAL_PRIORITY;
    }

    public final void ensurePlayListener() {
        // Created once per instance, so repeated plays do not register extra listeners.
        if(playListener == null) {
            playListener = new PlayListener();
            UniTtsHelper.addPlayListener(playListener);
        }
    }

    public class PlayListener extends UniAudioManager.PlayStateListener {

        /**
         * Results are posted to the main looper, the thread that Flutter channel replies are meant
         * to be sent on.
         */
        private Handler resultHandler = new Handler(Looper.getMainLooper());

        private void callResult(Result<Long> result, long resultCode, UniPlayData data) {
                resultHandler.post(() ->{
                    // One class-wide lock orders deliveries across listeners; if the Result
                    // throws, the error is logged and the pending entry stays.
                    synchronized(PlayListener.class) {
                        try {
                            logger.error("callResult:" + resultCode);
                            result.success(resultCode);
                            if(pendingResults.containsKey(data.toString())) {
                                pendingResults.remove(data.toString());
                            }
                        } catch (Exception e) {
                            logger.error("callResult",e);
                        }
                    }
               });
        }

        @Override
        public void onCompletePlay(UniPlayData data) {
            Pair<Result<Long>,Long> resultPair = pendingResults.get(data.toString());
            // Data not tracked here, or already finished, only restores the volume.
            if (resultPair == null) {
                UniTtsHelper.restoreVolume();
                return;
            }
            // Counts down: with time 3 the entry goes 3, 2, 1, and the third completion sends
            // successValue; the entry is removed once the post runs.
            long times = resultPair.second - 1;
            if(0 == times){
                Result<Long> target = resultPair.first;
                if(target != null) {
                    callResult(target, successValue, data);
                }
            }else{
                pendingResults.put(data.toString(),new Pair<Result<Long>, Long>(resultPair.first,times));
            }
            UniTtsHelper.restoreVolume();
        }

        @Override
        public void onError(UniPlayData data) {
            // An error reports errorValue at once, whatever count remains.
            Pair<Result<Long>,Long> resultPair = pendingResults.get(data.toString());
            if(resultPair != null) {
                Result<Long> target = resultPair.first;
                if(target != null) {
                    callResult(target,errorValue, data);
                }
            }
            UniTtsHelper.restoreVolume();
        }

        @Override
        public void onStartPlay(UniPlayData data) {
            super.onStartPlay(data);
            // setVolumePercent also saves the previous level, which restoreVolume brings back
            // after completion or error.
            if (startVolume != UNSET_VALUE) {
                UniTtsHelper.setVolumePercent(startVolume);
            }
        }
    }


}
