package com.didi.foundation.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.didi.foundation.sdk.application.FoundationApplicationListener;

/**
 * Keeps values in the SharedPreferences file of the storage name; the data object is stored as JSON
 * under its key (the name itself for the unkeyed one).
 */
public class SharedPreferencesStorage<T extends Parcelable> implements IStorage<T> {

    public final String name;
    public Class<T> dataClass;
    public Context context;
    public SharedPreferences preferences;

    public SharedPreferencesStorage(String name) {
        this(name, null);
    }

    public SharedPreferencesStorage(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    public SharedPreferencesStorage(String name, Context context, Class<T> tClass) {
        this(name, context);
        this.dataClass = tClass;
    }

    public final SharedPreferences prefs() {
        if (preferences == null) {
            Context c = context != null ? context : FoundationApplicationListener.getApplication();
            preferences = c.getSharedPreferences(fileName(), Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String fileName() {
        return name;
    }

    public final String dataKey(String key) {
        return "data_" + (key == null ? name : key);
    }

    @Override
    public T getData() {
        return getData(null);
    }

    @Override
    public void setData(T data) {
        setData(null, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getData(String key) {
        String json = prefs().getString(dataKey(key), null);
        if (json == null) {
            return null;
        }
        Class<?> type = dataClass;
        if (type == null) {
            String typeName = prefs().getString(dataKey(key) + "_type", null);
            if (typeName == null) {
                return null;
            }
            try {
                type = Class.forName(typeName);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return (T) StorageUtil.parseObject(json, type);
    }

    @Override
    public void setData(String key, T data) {
        SharedPreferences.Editor editor = prefs().edit();
        if (data == null) {
            editor.remove(dataKey(key)).remove(dataKey(key) + "_type");
        } else {
            editor.putString(dataKey(key), StorageUtil.serialize(data))
                    .putString(dataKey(key) + "_type", data.getClass().getName());
        }
        editor.apply();
    }

    @Override
    public void setBoolean(String key, boolean code) {
        prefs().edit().putBoolean(key, code).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    @Override
    public void setInt(String key, int code) {
        prefs().edit().putInt(key, code).apply();
    }

    @Override
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    @Override
    public void setLong(String key, long code) {
        prefs().edit().putLong(key, code).apply();
    }

    @Override
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    @Override
    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    @Override
    public float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    @Override
    public void setFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    @Override
    public boolean has(String key) {
        return prefs().contains(key);
    }

    @Override
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    @Override
    public IEditor edit() {
        final SharedPreferences.Editor editor = prefs().edit();
        return new IEditor() {
            @Override
            public IEditor putBoolean(String key, boolean value) {
                editor.putBoolean(key, value);
                return this;
            }

            @Override
            public IEditor putInt(String key, int value) {
                editor.putInt(key, value);
                return this;
            }

            @Override
            public IEditor putLong(String key, long value) {
                editor.putLong(key, value);
                return this;
            }

            @Override
            public IEditor putFloat(String key, float value) {
                editor.putFloat(key, value);
                return this;
            }

            @Override
            public IEditor putString(String key, String value) {
                editor.putString(key, value);
                return this;
            }

            @Override
            public IEditor remove(String key) {
                editor.remove(key);
                return this;
            }

            @Override
            public IEditor clear() {
                editor.clear();
                return this;
            }

            @Override
            public void apply() {
                editor.apply();
            }

            @Override
            public boolean commit() {
                return editor.commit();
            }
        };
    }

    @Override
    public void clear() {
        prefs().edit().clear().apply();
    }
}
