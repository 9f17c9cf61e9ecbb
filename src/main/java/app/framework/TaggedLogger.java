/*
 * Thin wrapper over one SdkLogger named "NLogger" that all instances share, offering verbose,
 * debug, info and error. create() gives an untagged instance that passes messages through
 * unchanged. createWithTag() stores a tag that each call prefixes to the message.
 */
package app.framework;

import android.text.TextUtils;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;

public class TaggedLogger {
    public static final String TAG = "NLogger";

    /**
     * Static, so every TaggedLogger writes to this one logger whatever its tag.
     */
    public static SdkLogger logger = SdkLoggerFactory.getLogger(TAG);

    public String tag;

    public static TaggedLogger create(){

        return new TaggedLogger();
    }

    public static TaggedLogger createWithTag(String tag){

        TaggedLogger taggedLogger = new TaggedLogger();
        taggedLogger.tag = tag;

        return taggedLogger;
    }

    public void verbose(String message){

        // A null or empty tag logs the message as is; with tag "BT", message "ready" becomes
        // "===BT=== ready".
        if (TextUtils.isEmpty(tag))
            logger.verbose(message);
        else
            logger.verbose("===" + tag + "=== " + message);
    }

    public void debug(String message){

        if (TextUtils.isEmpty(tag))
            logger.debug(message);
        else
            logger.debug("===" + tag + "=== " + message);
    }

    public void error(String message){

        if (TextUtils.isEmpty(tag))
            logger.error(message);
        else
            logger.error("===" + tag + "=== " + message);
    }

    public void info(String message){

        if (TextUtils.isEmpty(tag))
            logger.info(message);
        else
            logger.info("===" + tag + "=== " + message);
    }
}
