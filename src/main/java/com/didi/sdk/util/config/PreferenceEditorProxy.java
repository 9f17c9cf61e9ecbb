/*
 * Buffers typed writes for the preferences editor and flushes them on its own background thread.
 * Each setter stores the value in the shared values map and its type tag in types, which marks it
 * pending; flushIfFull or commitAsync posts a message, and the handler thread copies each pending
 * entry into the editor, calls apply() and, when a listener was passed, calls its onCommit.
 * setEditor and setValues must be called before any setter or flush, since both fields start null.
 */
package com.didi.sdk.util.config;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对{@link SharedPreferences.Editor}写操作的缓冲代理，待写入项攒够一定数量后在后台线程批量提交。
 */

public class PreferenceEditorProxy {
    public Handler handler;
    public SharedPreferences.Editor editor;
    public ConcurrentHashMap<String, Object> values;
    public static final int MAX_PENDING_COUNT = 5;
    public static final int TYPE_INT = 0;
    public static final int TYPE_LONG = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_BOOLEAN = 4;
    /**
     * Pending keys and their TYPE_ tags; a key set twice before a flush is written once, with its
     * latest value.
     */
    public ConcurrentHashMap<String, Integer> types = new ConcurrentHashMap<>();

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile PreferenceEditorProxy instance;

    public PreferenceEditorProxy() {
        // One looper thread per instance, started here; nothing in this class stops it.
        HandlerThread handlerThread  = new HandlerThread(PreferenceEditorProxy.class.getSimpleName());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the handler thread, so a listener's onCommit is called there too, after
                // apply() has been issued.
                flushPending();
                Object object = msg.obj;
                if (object == null) return;
                ((PerferenceListener)object).onCommit();
            }
        };
    }

    public static PreferenceEditorProxy getInstance() {
        if (instance != null) return instance;
        synchronized (PreferenceEditorProxy.class) {
            if (instance == null) {
                instance = new PreferenceEditorProxy();
            }
        }
        return instance;
    }

    public void setInt(String name, int value) {
        values.put(name, value);
        types.put(name, TYPE_INT);
    }

    /**
     * 直接写入editor，不经过缓存
     */
    public void putIntDirectly(String name, int value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            return;
        }
        // Not tracked in types, so this reaches storage only with the editor's next apply() or
        // commit(), from a flush, commit() or clear().
        editor.putInt(name, value);
    }

    public void setLong(String name, long value) {
        values.put(name, value);
        types.put(name, TYPE_LONG);
    }

    public void setBoolean(String name, boolean value) {
        values.put(name, value);
        types.put(name, TYPE_BOOLEAN);
    }

    public void setFloat(String name, float value) {
        values.put(name, value);
        types.put(name, TYPE_FLOAT);
    }

    public void setString(String name, String value) {
        if (value == null) {
            // A null string is stored as "", so getString then returns "" rather than its default.
            value = "";
        }
        values.put(name, value);
        types.put(name, TYPE_STRING);
    }

    /**
     * 直接写入editor，不经过缓存
     */
    public void putStringDirectly(String name, String value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            return;
        }
        editor.putString(name, value);
    }

    public final void putValue(String key, Object value, int type) {
        switch (type) {
            case TYPE_INT:
                // Values go through their string form; e.g. TYPE_LONG with 42 writes 42L, and a
                // tag outside the five types writes nothing.
                editor.putInt(key, Integer.parseInt(String.valueOf(value)));
                break;
            case TYPE_LONG:
                editor.putLong(key, Long.parseLong(String.valueOf(value)));
                break;
            case TYPE_BOOLEAN:
                editor.putBoolean(key, Boolean.parseBoolean(String.valueOf(value)));
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, Float.parseFloat(String.valueOf(value)));
                break;
            case TYPE_STRING:
                editor.putString(key, String.valueOf(value));
                break;
        }
    }

    public final void flushPending() {
        for (String key : ((AbstractMap<String, Integer>) types).keySet()) {
            // Removing the tag while iterating is allowed on a ConcurrentHashMap; keys set during
            // the loop may be written now or stay pending for the next flush, and the value itself
            // stays cached.
            int type = types.remove(key);
            Object value = values.get(key);
            putValue(key, value, type);
        }
        editor.apply();
    }

    /**
     * 主动提交
     */
    public void commit() {
        // Writes synchronously only what the editor already holds; entries still pending in types
        // are not copied in first.
        editor.commit();
    }

    /**
     * 待写入项达到上限时，异步提交{@link #types}中记录的数据到{@link #editor}
     */
    public void flushIfFull() {
        // Example: with 4 pending keys nothing happens; at 5 or more each call posts another flush
        // message.
        if (types.size() < MAX_PENDING_COUNT) {
            return;
        }
        handler.sendEmptyMessage(0);
    }

    public void commitAsync(PerferenceListener listener) {
        handler.sendMessage(Message.obtain(handler, 0, listener));
    }

    public void clear() {
        // Only storage is cleared; the cache and pending types are kept, so pending entries are
        // written back by the next flush.
        editor.clear();
        editor.apply();
    }

    public void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public void setValues(ConcurrentHashMap<String, Object> values) {
        this.values = values;
    }

    public interface PerferenceListener {
        void onCommit();
    }
}
