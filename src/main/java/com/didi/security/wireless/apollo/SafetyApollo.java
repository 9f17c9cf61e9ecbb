/*
 * Keeps remote toggle settings across launches in app-private files. register loads the value
 * saved on an earlier run into the config and deletes its file. It then posts a task to a private
 * handler thread that, five seconds later, calls readToggle and writes the fresh JSON back under
 * the prefixed event id. As a result, the current run works with the earlier run's value, and the
 * new value serves the next register call. Subclasses of ApolloConfig supply eventId and
 * readToggle; the base class parses the cached JSON on each query.
 */
package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.security.wireless.ActionModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SafetyApollo {

    /**
     * Bound to the looper of "safety_apollo_thread"; it stays null when the constructor received a
     * null context, so scheduleSync needs an instance built with a real context.
     */
    public Handler handler = null;
    public static final String KEY_PREFIX = "wsg_khporujx_";

    /**
     * Lazy singleton with double-checked locking; volatile so other threads see a fully built
     * instance. Only the first caller's context is kept, and later arguments are ignored.
     */
    public static volatile SafetyApollo instance;
    public Context context;
    public final Map<String, ApolloConfig> configs = new HashMap<>();

    abstract public static class ApolloConfig {
        /**
         * Last JSON string passed to onConfig; null until one arrives, in which case the helpers
         * below fall into their catch and return their defaults.
         */
        protected String config;

        abstract public String eventId();

        abstract public String readToggle();

        public final String getConfig() {
            return config;
        }

        public void onConfig(@NonNull String config) {
            this.config = config;
        }

        /**
         * Open only when the cached JSON has allow equal to 1. A missing key gives 0 from optInt,
         * and text that won't parse is logged and treated as closed.
         */
        public boolean apolloIsOpen() {
            try {
                JSONObject configObj = new JSONObject(config);
                int allow = configObj.optInt("allow");

                return 1 == allow;
            } catch (Throwable ex) {
                ActionModel.log("WSGLOG", "ApolloGetToggle error " + ex.getMessage());
            }
            return false;
        }

        /**
         * Returns defaul when the key is absent or the cached text won't parse. optString turns
         * numbers into text, so config_delay 2000 comes back as "2000".
         */
        public String ApolloGetToggleInfo(String eventId, String defaul) {
            try {
                JSONObject configObj = new JSONObject(config);
                return configObj.optString(eventId, defaul);
            } catch (Throwable ex) {
                ActionModel.log("WSGLOG", "ApolloGetToggle error " + ex.getMessage());
            }
            return defaul;
        }

        /**
         * optInt coerces numeric strings and truncates doubles, so a rate of 0.5 read here gives
         * 0.
         */
        public int ApolloGetToggleInfo(String eventId, int defaul) {
            try {
                JSONObject configObj = new JSONObject(config);
                return configObj.optInt(eventId, defaul);
            } catch (Throwable ex) {
                ActionModel.log("WSGLOG", "ApolloGetToggle error " + ex.getMessage());
            }
            return defaul;
        }
    }

    public static SafetyApollo getInstance(Context context) {
        if (instance == null) {
            synchronized (SafetyApollo.class) {
                if (instance == null) {
                    instance = new SafetyApollo(context);

                }
            }
        }
        return instance;
    }

    public SafetyApollo(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        HandlerThread thread = new HandlerThread("safety_apollo_thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }


    public void register(ApolloConfig config) {
        if (config == null) {
            return;
        }

        // The saved value is applied and its file deleted before the sync is posted. A value
        // written by this sync is therefore picked up only by a later register, and an empty or
        // unreadable file leaves config untouched.
        String configKey = config.eventId();
        String configValue = readFile(toPrefixedKey(configKey));
        if (!TextUtils.isEmpty(configValue)) {
            config.onConfig(configValue);
            deleteFile(toPrefixedKey(configKey));
        }
        scheduleSync(configKey, config);
        configs.put(configKey, config);
    }

    public void deleteFile(String fileName) {
        try {
            new File(context.getFilesDir(), fileName).delete();
        } catch (Throwable ex) {
            // Ignored.
        }
    }

    public final void scheduleSync(final String eventId, final ApolloConfig apolloConfig) {
        // Runs five seconds later on the handler thread. A null or empty readToggle result writes
        // nothing, and since register already deleted the old file, the next launch then starts
        // with no saved value.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String value = apolloConfig.readToggle();
                if (!TextUtils.isEmpty(value)) {
                    SafetyApollo sa = SafetyApollo.this;
                    saveFile(sa, keyOf(sa, eventId), value);
                }
            }
        }, 5000L);
    }


    public ApolloConfig getConfig2(String eventId) {
        return configs.get(eventId);
    }

    /**
     * Used for both reading and writing so file names match; its literal equals KEY_PREFIX, so
     * "wsg_time_sign" becomes KEY_PREFIX followed by "wsg_time_sign".
     */
    public final String toPrefixedKey(String key) {
        return "wsg_khporujx_" + key;
    }

    /**
     * Joins lines with "\n", dropping a trailing line break. A missing file or any read error
     * returns "", which register treats as nothing saved.
     */
    public final String readFile(String name) {
        FileInputStream inputStream = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            inputStream = context.openFileInput(name);
            isr = new InputStreamReader(inputStream);
            input = new BufferedReader(isr);
            String line;
            StringBuilder buf = new StringBuilder();
            boolean first = true;
            while ((line = input.readLine()) != null) {
                if (!first) {
                    buf.append("\n");
                } else {
                    first = false;
                }
                buf.append(line);
            }
            return buf.toString();
        } catch (Throwable e) {
            return "";
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Throwable ex) {
                //Ignored.
            }
            try {
                if (isr != null) {
                    isr.close();
                }
            } catch (Throwable ex) {
                //Ignored.
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable ex) {
                //Ignored.
            }
        }
    }

    public final void writeFile(String name, String value) {
        FileOutputStream output = null;
        try {
            // Mode 0 is MODE_PRIVATE, which replaces earlier content. getBytes and readFile both
            // use the platform default charset. A failed write is swallowed, and the next launch
            // simply starts without a saved value.
            output = context.openFileOutput(name, 0);
            output.write(value.getBytes());
        } catch (Throwable e) {
            // ignored.
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable ex) {
                // ignored.
            }
        }
    }

    /**
     * Static helpers called from the anonymous Runnable in scheduleSync.
     */
    public static void saveFile(SafetyApollo sa, String eventId, String value) {
        sa.writeFile(eventId, value);
    }

    public static String keyOf(SafetyApollo sa, String eventId) {
        return sa.toPrefixedKey(eventId);
    }
}
