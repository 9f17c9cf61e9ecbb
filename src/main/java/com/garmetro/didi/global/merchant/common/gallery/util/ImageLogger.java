/*
 * Wraps a Logger2 bound to a fixed logger tag and picker module, prefixing each message with the
 * instance tag and a numeric code. info and warn use code -1. error uses code 100 through track,
 * which logs at error level and also sends a business-error event carrying the extras map.
 */
package com.garmetro.didi.global.merchant.common.gallery.util;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class ImageLogger {
    public static final String LOGGER_TAG = "ImageLoggerTAG";
    public static final String pickerModule = "imagePicker";
    public static final String tagKey = "tag";

    public Logger2 logger;
    public String tag;
    /**
     * Holds only the tag entry put in the constructor; the same map goes with every tracked event.
     */
    public Map<String, Object> extras = new HashMap<>();

    public static ImageLogger forTag(String tag) {
        Logger2 l = Logger2.getLogger(LOGGER_TAG, pickerModule);
        return new ImageLogger(l, tag);
    }

    public ImageLogger(Logger2 l, String t) {
        this.logger = l;
        this.tag = t;
        this.extras.put(tagKey, t);
    }

    public void info(String msg, Object... args) {
        logger.info(formatTag(msg), args);
    }

    public void warn(String msg, Object... args) {
        logger.warn(formatTag(msg), args);
    }

    // For error logs, but still use track because need send to trackError
    public void error(String msg, Object... args) {
        track(100, msg, args);
    }

    public void track(int code, String msg, Object... args) {
        logger.error(formatMessage(code, msg), args);
        // The code string fills both the second and third arguments; args feed only the log line,
        // not the event.
        MerchantTrackHelper.trackBizErrorWithExtras("image_picker", String.valueOf(code), String.valueOf(code), msg, extras);
    }

    public final String formatMessage(int code, String msg) {
        // Tag ImageUtilsTAG, code 100 and msg boom give "[ TAG: ImageUtilsTAG ] [ CODE: 100 ]
        // boom".
        return "[ TAG: " + tag + " ] [ CODE: " + code + " ] " + msg;
    }

    public final String formatTag(String msg) {
        return formatMessage(-1, msg);
    }


}
