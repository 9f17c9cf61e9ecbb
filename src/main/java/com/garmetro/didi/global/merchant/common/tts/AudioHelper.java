/*
 * Wraps the system AudioManager to read one stream's volume as a percentage of that stream's
 * maximum, set it from a percentage, or move it by one system step or by a percentage offset. A
 * single shared instance is built by InnerHolder from the application context. The chained setters
 * change fields on that shared object, so every later call made through getInstance uses the new
 * stream, flags and offset. Each percent conversion goes through getMaxVolume, so set the stream
 * type before making any volume call.
 */
package com.garmetro.didi.global.merchant.common.tts;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.IntDef;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc: 系统音量调节工具类
 */

public class AudioHelper {
    public static final int DEFAULT_STREAM_TYPE = AudioManager.STREAM_MUSIC;
    public static final int STREAM_TYPE_ALARM = AudioManager.STREAM_ALARM;
    public static final int DIRECTION_UP = AudioManager.ADJUST_RAISE;

    public static final int FLAG_SHOW_UI = AudioManager.FLAG_SHOW_UI;
    public static final int FLAG_PLAY_SOUND = AudioManager.FLAG_PLAY_SOUND;
    public static final int FLAG_NONE = 0;

    @IntDef({AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }// 音量类型

    @IntDef({FLAG_NONE, FLAG_SHOW_UI, FLAG_PLAY_SOUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flag {
    }// 标志类型

    /**
     * The stream that every read and write targets. It is STREAM_MUSIC unless setStreamType
     * changes it.
     */
    public int streamType = DEFAULT_STREAM_TYPE;
    public int flags = FLAG_NONE;
    /**
     * Percentage points that raiseVolumeByOffset adds and lowerVolumeByOffset subtracts.
     */
    public int volumeOffset = 2;// 音量变化时的偏移百分比

    public AudioManager audioManager;

    public AudioHelper(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only delegates to the one-argument constructor; the marker argument is ignored.
     */
    public AudioHelper(Context context, ConstructorMarker marker) {
        this(context);
    }

    public static AudioHelper getInstance() {
        return AudioHelper.InnerHolder.getInstance();
    }

    public static final class InnerHolder {
        /**
         * The JVM creates this on the first getInstance call, when the holder class is
         * initialised. The null marker only selects the two-argument constructor.
         */
        private static final AudioHelper INSTANCE = new AudioHelper(AppContextHolder.getAppContext(), null);

        private InnerHolder() {
        }

        public static AudioHelper getInstance() {
            return InnerHolder.INSTANCE;
        }
    }

    /**
     * @param newStreamType 指定流类型 参考{@link AudioManager#getStreamVolume(int)}
     */
    public AudioHelper setStreamType(@Type int newStreamType) {
        streamType = newStreamType;
        return this;
    }

    /**
     * @param newFlags 标志类型,参考{@link AudioManager#setStreamVolume(int,int,int)}
     */
    public AudioHelper setFlags(@Flag int newFlags) {
        flags = newFlags;
        return this;
    }

    /**
     * @return 当前音量百分比
     * @see AudioManager#setStreamVolume(int,int,int)
     */
    public int setVolumeByPercent(int percent) {
        // Example with a maximum of 15: 50 percent gives ceil(7.5) = 8, so rounding picks the
        // louder step. The method then returns 8*100/15 = 53, not 50.
        int volume = (int) Math.ceil(percent * getMaxVolume() * 0.01);
        if (volume <= 0)
            volume = 0;

        if (volume >= 100)
            volume = 100;

        audioManager.setStreamVolume(streamType, volume, flags);

        return getVolumePercent();
    }

    public AudioHelper setVolumeOffset(int newVolumeOffset) {
        volumeOffset = newVolumeOffset;
        return this;
    }

    /**
     * 增大音量
     */
    public AudioHelper increaseVolume() {
        // Moves one system step rather than a percentage; volumeOffset plays no part here.
        audioManager.adjustStreamVolume(streamType, DIRECTION_UP, flags);
        return this;
    }

    /**
     * 降低音量
     */
    public AudioHelper decreaseVolume() {
        audioManager.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, flags);
        return this;
    }

    /**
     * 对应系统的百分比，例：系统总音量15，当前音量3，则返回20
     */
    public int getVolumePercent() {
        // Integer division truncates, so 7 of 15 gives 46. A maximum of 0 would throw
        // ArithmeticException.
        return getCurrentVolume() * 100 / getMaxVolume();
    }

    /**
     * 按照预定的音量偏离百分比 放大音量
     * 如：35%-> 35%+volumeOffset
     *
     * @return 当前的音量百分比
     */
    public int raiseVolumeByOffset() {
        // Rounds up. At 7 of 15 (46 percent) with offset 2, 48*15*0.01 = 7.2 becomes 8, which
        // reads back as 53.
        int volume = (int) Math.ceil((volumeOffset + getVolumePercent()) * getMaxVolume() * 0.01);
        if (volume <= 0)
            volume = 0;

        if (volume >= 100)
            volume = 100;

        audioManager.setStreamVolume(streamType, volume, flags);

        return getVolumePercent();
    }

    /**
     * 按照预定的音量偏离百分比 降低音量
     * 如：35%-> 35%-volumeOffset
     *
     * @return 当前的音量百分比
     */
    public int lowerVolumeByOffset() {
        // Rounds down. At 7 of 15 (46 percent) with offset 2, 44*15*0.01 = 6.6 becomes 6, which
        // reads back as 40. At volume 0 the negative result is clamped to 0.
        int volume = (int) Math.floor((getVolumePercent() - volumeOffset) * getMaxVolume() * 0.01);
        if (volume <= 0)
            volume = 0;

        if (volume >= 100)
            volume = 100;

        audioManager.setStreamVolume(streamType, volume, flags);

        return getVolumePercent();
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(streamType);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }
}
