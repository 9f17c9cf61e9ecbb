/*
 * Holds fixed build parameters as static final constants: both flags off, a release build type,
 * and three region and device label strings.
 */
package app.config3;

/**
 * 存放打包所替换的参数
 */
public final class AppConfig2 {

    public static final boolean CHECK_ENABLED = false;

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.didi.go_design";

    public static final String BUILD_TYPE = "release";

    public static final String GLOBAL_PHONE = "globalPhone";

    public static final String GLOBAL = "global";

    public static final String PHONE = "phone";
}
