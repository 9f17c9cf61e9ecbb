/*
 * Turns a JSON array of flat key-value objects into one config object per vendor. parseConfigs
 * splits each key at its first underscore into a vendor prefix and a property name, looks the
 * prefix up in configClasses, creates one instance per prefix on first sight and hands the value
 * to invokeSetter. invokeSetter finds a public setter by name through a per-class method cache. It
 * converts the string with convertValue to the setter's first parameter type before calling it.
 */
package com.didi.security.external;

import android.text.TextUtils;

import com.didi.security.external.config.bean.AlvotiaConfig;
import com.didi.security.external.config.bean.SMConfig;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigParser {

    /**
     * Only the prefixes listed here produce configs, and keys with any other prefix are dropped.
     * Each class needs a public no-argument constructor and must extend BaseConfig, or creating it
     * fails inside the per-key catch.
     */
    public static final HashMap<String, Class<?>> configClasses = new HashMap<>();

    /**
     * Maps a config class to a map from public method name to Method. getMethods includes
     * inherited methods, and when a name is overloaded the later entry in the array replaces the
     * earlier one.
     */
    public static final HashMap setterCache = new HashMap();

    static {
        configClasses.put("sm", SMConfig.class);
        configClasses.put("alvotia", AlvotiaConfig.class);
    }

    /**
     * 将 String 值转换为指定类型
     */
    public static Object convertValue(String value, Class<?> targetType) {
        // Returns null for an empty value, for "null" in any letter case, for a type not listed
        // below and for a parse failure, and callers treat null as skip. For example, "12a" with
        // int.class throws NumberFormatException, which is caught and gives null.
        if (TextUtils.isEmpty(value) || TextUtils.equals(value.toLowerCase(), "null")) {
            return null;
        }
        try {
            if (targetType == String.class) {
                return value;
            } else if (targetType == boolean.class || targetType == Boolean.class) {
                // parseBoolean is true only for "true" in any case, so "yes" or "1" become false.
                return Boolean.parseBoolean(value);
            } else if (targetType == int.class || targetType == Integer.class) {
                return Integer.parseInt(value);
            } else if (targetType == long.class || targetType == Long.class) {
                return Long.parseLong(value);
            } else if (targetType == float.class || targetType == Float.class) {
                return Float.parseFloat(value);
            } else if (targetType == double.class || targetType == Double.class) {
                return Double.parseDouble(value);
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * 解析风控配置，将 JSONArray 转换为 HashMap&lt;String, BaseConfig&gt;
     */
    public static HashMap<String, BaseConfig> parseConfigs(JSONArray configArray) {
        // Returns null both for empty input and for input with no recognized prefix, never an
        // empty map.
        if (configArray == null || configArray.length() == 0) {
            return null;
        }

        // One instance per prefix is shared across all objects in the array, so a key repeated in
        // a later object overwrites the earlier value.
        HashMap<String, BaseConfig> resultMap = new HashMap<>();
        try {
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject configObj = configArray.getJSONObject(i);
                Iterator<String> keys = configObj.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString renders numbers and booleans as text and a JSON null as "null",
                    // which convertValue later turns into a skipped field.
                    String propertyValue = configObj.optString(key);

                    // 按第一个 "_" 分割，格式必须为 {框架标识}_{属性名}
                    int separatorIndex = key.indexOf("_");
                    // Index 0, as in "_x", is skipped too. Later underscores stay in the property
                    // name, so "alvotia_account_id" gives property "account_id".
                    if (separatorIndex <= 0) {
                        // 没有分隔符，则跳过该字段
                        continue;
                    }

                    String framework = key.substring(0, separatorIndex);
                    String propertyName = key.substring(separatorIndex + 1);

                    Class<?> configClass = configClasses.get(framework);
                    if (configClass == null) {
                        // <! 框架未风控,跳过该字段
                        continue;
                    }

                    try {
                        // 获取或创建 BaseConfig 实例
                        BaseConfig configInstance;
                        if (!resultMap.containsKey(framework)) {
                            configInstance = (BaseConfig) configClass.getConstructor().newInstance();
                            resultMap.put(framework, configInstance);
                        } else {
                            configInstance = resultMap.get(framework);
                        }

                        // A failing setter is swallowed inside invokeSetter. This catch covers
                        // construction and cast failures, which skip only the current key.
                        invokeSetter(configInstance, propertyName, propertyValue);

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            // A malformed array element, for example a string instead of an object, ends parsing
            // at that point while configs built so far are kept.
            t.printStackTrace();
        }

        if (resultMap.isEmpty()) {
            return null;
        }

        return resultMap;
    }

    public static void invokeSetter(Object config, String propertyName, String propertyValue) {
        try {
            if (config == null || TextUtils.isEmpty(propertyName) || propertyValue == null) {
                return;
            }

            // Capitalizes only the first letter, so "accountId" becomes "setAccountId"; the rest
            // of the name must already match the setter's casing.
            String methodName = StringBuilderFactory.newBuilder("set")
                    .append(propertyName.substring(0, 1).toUpperCase(Locale.ROOT))
                    .append(propertyName.substring(1)).toString();
            Map clazzMethod = (Map) setterCache.get(config.getClass());
            if (clazzMethod == null) {
                clazzMethod = new HashMap();
                Method[] publicMethod = config.getClass().getMethods();
                for (Method method : publicMethod) {
                    clazzMethod.put(method.getName(), method);
                }
                setterCache.put(config.getClass(), clazzMethod);
            }
            Method setMethod = (Method) clazzMethod.get(methodName);
            if (setMethod == null) {
                return;
            }
            if (setMethod.getParameterTypes().length == 0) {
                return;
            }
            Class<?> paramType = setMethod.getParameterTypes()[0];
            Object convertedValue = convertValue(propertyValue, paramType);
            Objects.toString(paramType);

            if (convertedValue == null) {
                Objects.toString(paramType);
                return;
            }

            // A false value never calls the setter, so the field keeps its current value; for
            // example "alvotia_prehot":"false" leaves prehot as it was.
            if (convertedValue instanceof Boolean) {
                boolean val = ((Boolean) convertedValue).booleanValue();
                if (val) {
                    setMethod.invoke(config, Boolean.TRUE);
                }
            } else if (convertedValue instanceof String) {
                setMethod.invoke(config, propertyValue);
            } else {
                setMethod.invoke(config, convertedValue);
            }
        } catch (Exception e) {
            // Ignore invoke setter failure
        }
    }
}
