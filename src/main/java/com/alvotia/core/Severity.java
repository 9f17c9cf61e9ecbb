package com.alvotia.core;

/**
 * Modules under which work is scheduled and failures are reported. A level stays enabled until a
 * failure reported against it disables it.
 */
public class Severity {
    public static final Level DEFAULT = new Level("Default");
    public static final Level NORMAL = new Level("Normal");
    public static final Level HIGH = new Level("High");
    public static final Level LOW = new Level("Low");
    public static final Level ERROR = new Level("Error");
    public static final Level WARNING = new Level("Warning");
    public static final Level DEBUG = new Level("Debug");
    public static final Level bj4 = new Level("bj4");

    private Severity() {}

    public static class Level extends Module {
        private Level(String name, Module... dependencies) {
            super(name, dependencies);
        }

        public boolean isEnabled() {
            return isSdkSupported();
        }

        public boolean isLoggable() {
            return isSdkSupported();
        }
    }
}
