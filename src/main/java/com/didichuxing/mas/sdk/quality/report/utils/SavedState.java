/*
 * Wraps one private SharedPreferences file named from the package name. Its typed getters read
 * straight from that file, and its setters all write through a single shared editor. Each
 * synchronous put takes the lock, stages one value and commits it before releasing the lock, so
 * concurrent callers never interleave edits on that editor. Each Async variant runs the same put
 * either on a newly started TaskThread or, when MASConfig.T is true, on the caller's thread. Keys
 * are stored exactly as given, and the prefix only shapes the file name.
 */
package com.didichuxing.mas.sdk.quality.report.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.mas.sdk.quality.report.MASConfig;
import com.didichuxing.mas.sdk.quality.report.threadpool.TaskThread;
import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolHelp;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SavedState {
    public final SharedPreferences preferences;
    /**
     * Created once and reused by every put and remove, so each stage-and-write pair must run under
     * the lock.
     */
    public final SharedPreferences.Editor editor;
    /**
     * Guards only the editor; getters read without taking it.
     */
    public final Lock lock = new ReentrantLock();
    /**
     * Changing this after construction does not affect the already opened preferences file.
     */
    public String prefix;

    public SavedState(Context context) {
        // Must be assigned before withPrefix runs on the next line, or the file name would begin
        // with the text null; for package com.example the file is
        // com.example_omega_sdkcom.example.
        prefix = context.getPackageName() + "_omega_sdk";
        preferences = context.getSharedPreferences(withPrefix(context.getPackageName()), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    public SavedState(Context context, String oshost) {
        // Same naming with oshost in place of the fixed suffix, so each distinct oshost value
        // opens its own file.
        prefix = context.getPackageName() + oshost;
        preferences = context.getSharedPreferences(withPrefix(context.getPackageName()), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public final String withPrefix(String key) {
        return prefix + key;
    }

    public String getString(String key) {
        if (!preferences.contains(key)) {
            return null;
        }
        return preferences.getString(key, null);
    }

    /**
     * An absent key reads as false, indistinguishable from a stored false; getInt and getLong
     * likewise fall back to 0.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    // Value is truncated to two decimal places.
    public Float getFloat(String key) {
        // Null marks a missing key, unlike the primitive getters.
        if (!preferences.contains(key)) {
            return null;
        }
        // Scaling by 100 and casting to int drops the remainder toward zero: 3.14159 becomes
        // 314.159, then 314, then 3.14, and -1.239 becomes -1.23.
        return (int) (preferences.getFloat(key, 0f) * 100) / (float) 100;
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0l);
    }

    @TargetApi(9)
    public void putFloatAsync(final String k, final float v) {
        // When the flag is false, each call starts a fresh thread, so several such writes may
        // finish in any order; when it is true, the caller blocks until commit returns.
        if (!MASConfig.T) {
            new TaskThread() {
                @Override
                public void run() {
                    // getClass() here names the anonymous TaskThread subclass, not SavedState.
                    ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                    putFloat(k, v);
                }
            }.start();
        } else {
            putFloat(k, v);
        }
    }

    @TargetApi(9)
    public void putIntAsync(final String k, final int v) {
        if (!MASConfig.T) {
            new TaskThread() {
                @Override
                public void run() {
                    ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                    putInt(k, v);
                }
            }.start();
        } else {
            putInt(k, v);
        }
    }

    @TargetApi(9)
    public void putLongAsync(final String k, final long v) {
        if (!MASConfig.T) {
            new TaskThread() {
                @Override
                public void run() {
                    ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                    putLong(k, v);
                }
            }.start();
        } else {
            putLong(k, v);
        }
    }

    @TargetApi(9)
    public void putStringAsync(final String k, final String v) {
        if (!MASConfig.T) {
            new TaskThread() {
                @Override
                public void run() {
                    ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                    putString(k, v);
                }
            }.start();
        } else {
            putString(k, v);
        }
    }


    @TargetApi(9)
    public void putBooleanAsync(final String k, final boolean v) {
        if (!MASConfig.T) {
            new TaskThread() {
                @Override
                public void run() {
                    ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                    putBoolean(k, v);
                }
            }.start();
        } else {
            putBoolean(k, v);
        }
    }

    public void putBoolean(String key, boolean value) {
        // Holding the lock stops another thread's put from landing between this put and commit;
        // commit writes to disk synchronously and its result is ignored.
        lock.lock();
        try {
            editor.putBoolean(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }


    public void putFloat(String key, float value) {
        lock.lock();
        try {
            editor.putFloat(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void putInt(String key, int value) {
        lock.lock();
        try {
            editor.putInt(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    public void putLong(String key, long value) {
        lock.lock();
        try {
            editor.putLong(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }


    public void putString(String key, String value) {
        lock.lock();
        try {
            editor.putString(key, value);
            editor.commit();
        } finally {
            lock.unlock();
        }
    }

    @TargetApi(9)
    public void remove(String key) {
        lock.lock();
        try {
            editor.remove(key);
            // Unlike the puts, apply updates memory at once and writes to disk in the background.
            editor.apply();
        } finally {
            lock.unlock();
        }
    }


}
