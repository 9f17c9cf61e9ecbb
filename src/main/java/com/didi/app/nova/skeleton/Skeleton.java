package com.didi.app.nova.skeleton;

import com.didi.app.nova.skeleton.internal.page.PageController;

/**
 * Process-wide settings of the page skeleton: where services come from, and the log.
 */
public final class Skeleton {

    public interface Logger {
        void log(String tag, String message);
    }

    public static ServiceAllocator serviceAllocator;
    public static Logger logger;
    public static boolean debug;
    public static boolean initialized;

    private Skeleton() {
    }

    public static void init() {
        initialized = true;
    }

    public static void setServiceAllocator(ServiceAllocator allocator) {
        serviceAllocator = allocator;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setLogger(Logger skeletonLogger) {
        logger = skeletonLogger;
    }

    public static void log(String tag, String message) {
        if (logger != null) {
            logger.log(tag, message);
        }
    }

    public static void onPageReleased(PageController controller) {
        log("Skeleton", "released " + controller.getPageWrapper().alias());
    }
}
