// Stand-in for the app-quality SDK's settings: upload host, user and device suppliers, set before launch.
package com.didichuxing.mas.sdk.quality.init;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

public class MASSettings {

    public interface PrintLogListener {
        void print(int level, String message, Throwable throwable);
    }

    private static String uploadHost;

    private static boolean fullUIAutoTracker;

    private static PrintLogListener printLogListener;

    private static BooleanSupplier locationEnabled;

    private static Supplier<String> didiSuuid;

    private static Supplier<String> countryCode;

    private static Supplier<String> locale;

    private static Supplier<String> phone;

    private static Supplier<String> uid;

    private static IntSupplier cityId;

    private static Supplier<String> uiCid;

    private static Supplier<String> channel;

    private static Supplier<String> deviceId;

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void setPrintLogListener(PrintLogListener listener) {
        printLogListener = listener;
    }

    public static void setGetLocationConfig(BooleanSupplier supplier) {
        locationEnabled = supplier;
    }

    public static void setGetDidiSuuid(Supplier<String> supplier) {
        didiSuuid = supplier;
    }

    public static void setGetDailingCountryCode(Supplier<String> supplier) {
        countryCode = supplier;
    }

    public static void setCustomLocale(Supplier<String> supplier) {
        locale = supplier;
    }

    public static void setGetPhone(Supplier<String> supplier) {
        phone = supplier;
    }

    public static void setGetUid(Supplier<String> supplier) {
        uid = supplier;
    }

    public static void setGetCityId(IntSupplier supplier) {
        cityId = supplier;
    }

    public static void setGetUiCid(Supplier<String> supplier) {
        uiCid = supplier;
    }

    public static void switchFullUIAutoTracker(boolean on) {
        fullUIAutoTracker = on;
    }

    public static void setGetChannel(Supplier<String> supplier) {
        channel = supplier;
    }

    public static void setGetDidiDeviceId(Supplier<String> supplier) {
        deviceId = supplier;
    }
}
