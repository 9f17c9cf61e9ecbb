package app.config;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.go_design_dimensions";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
