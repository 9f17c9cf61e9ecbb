package rui.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import resource.ColorParser;
import resource.ConfigParser;
import resource.DrawableConfigParser;
import util.tuple.SelfTyped;

/**
 * Holds the named config values, each parsed once by the parser of its type.
 */
public class RConfigEngine {
    public static Context context;
    public static final Map<String, ConfigParser> parsers = new HashMap<>();
    public static final Map<String, SelfTyped<?>> values = new HashMap<>();

    static {
        addParser(new ColorParser());
        addParser(new DrawableConfigParser());
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void addParser(ConfigParser parser) {
        parsers.put(parser.type(), parser);
    }

    public static void putValue(String name, String type, String modelString) throws ConfigParseException {
        ConfigParser parser = parsers.get(type);
        if (parser == null) {
            throw new ConfigParseException("no parser for type: " + type);
        }
        values.put(name, parser.parse(modelString));
    }

    public static SelfTyped<?> findValue(String name) throws ConfigParseException {
        SelfTyped<?> value = values.get(name);
        if (value == null) {
            throw new ConfigParseException("value not found: " + name);
        }
        return value;
    }

    public static class ConfigParseException extends Exception {
        public ConfigParseException(String message) {
            super(message);
        }
    }
}
