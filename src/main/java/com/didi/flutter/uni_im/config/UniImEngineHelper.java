/*
 * Starts and stops the IM engine. init creates one shared context and assister on first use and
 * initializes the engine with them. It then registers native IM resources if present and registers
 * every business from config, logging any exception instead of throwing it. release destroys the
 * engine and drops both objects, so the next init builds fresh ones.
 */
package com.didi.flutter.uni_im.config;

import android.content.Context;

import com.didi.beatles.im.access.IMAssister;
import com.didi.beatles.im.access.IMContext;
import com.didi.beatles.im.access.IMEngine;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

import java.util.Map;

public final class UniImEngineHelper {
    private static final Logger2 logger = LoggerFactory.getLogger("UniImInitHelper");
    private static IMContext imContext;
    private static IMAssister assister;

    public static void init(Context context) {
        // These are reused across repeated init calls, such as a login after startup, until
        // release clears them.
        if (imContext == null) {
            imContext = new UniFoundationIMContext();
        }

        if (assister == null) {
            assister = new UniFoundationAssister();
        }
        // Engine init, resource registration and business registration share one guarded block, so
        // a failure at any step skips the steps after it.
        try {
            //Init IM engine
            IMEngine.getInstance(context).initIMEngine(imContext, assister);

            // 注册IM相应资源
            NativeImConfig nativeConfig = UniNativeImInitHelper.getInstance().getNativeConfig();
            if (nativeConfig != null) {
                Map<String, Integer> imResources = nativeConfig.imResources;
                if (imResources != null) {
                    logger.info("register IM resource");
                    IMEngine.getInstance(context).registerIMResource(imResources);
                }
            }

            BusinessConfigHelper.registerAllBusinesses(context);
        } catch (Exception e) {
            // 容灾
            logger.error("init IM error: " + e);
        }
    }

    public static void release(Context context) {
        IMEngine.getInstance(context).destroyIMEngine();
        imContext = null;
        assister = null;
        logger.info("release IM engine");
    }

}
