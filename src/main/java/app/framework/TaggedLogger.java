package app.framework;

import android.text.TextUtils;

import com.didi.sdk.logging.g;
import com.didi.sdk.logging.i;

/**
 * All instances write through one static logger; only the tag differs.
 */
public class TaggedLogger {
    public static final String TAG = "NLogger";

    public static g logger = i.f(TAG);

    public String tag;

    public static TaggedLogger create(){

        return new TaggedLogger();
    }

    /**
     * A null or empty tag logs messages unchanged, the same as create().
     */
    public static TaggedLogger createWithTag(String tag){

        TaggedLogger taggedLogger = new TaggedLogger();
        taggedLogger.tag = tag;

        return taggedLogger;
    }

    public void verbose(String message){

        // Tag "BT" with message "ok" logs "===BT=== ok".
        if (TextUtils.isEmpty(tag))
            logger.m(message);
        else
            logger.m("===" + tag + "=== " + message);
    }

    public void debug(String message){

        if (TextUtils.isEmpty(tag))
            logger.k(message);
        else
            logger.k("===" + tag + "=== " + message);
    }

    public void error(String message){

        if (TextUtils.isEmpty(tag))
            logger.E(message);
        else
            logger.E("===" + tag + "=== " + message);
    }

    public void info(String message){

        if (TextUtils.isEmpty(tag))
            logger.i(message);
        else
            logger.i("===" + tag + "=== " + message);
    }
}
