/*
 * Reports whether a class, or a public method of a class with given parameter types, can be found
 * at runtime. Each answer is kept in a static concurrent map, so a cached key is answered without
 * reflection until clearCaches empties both maps. Null or blank names return false and leave the
 * caches untouched.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class to check for the existence of classes and methods via reflection.
 * It caches the results of the checks.
 */
public final class ReflectionChecks {

    /**
     * A simple cache to store the existence of a class.
     * It's a cache for each class and the result of it existing or not.
     */
    @VisibleForTesting
    public static ConcurrentHashMap<String, Boolean> classCache = new ConcurrentHashMap<>();

    /**
     * A cache for storing existence of a method.
     * It's a cache for each method and the result of it existing or not.
     */
    @VisibleForTesting
    public static ConcurrentHashMap<MethodKey, Boolean> methodCache = new ConcurrentHashMap<>();
    private static final String TAG = LogTags.tagFor(ReflectionChecks.class);

    /**
     * Equality and hash cover the class name, the method name and the contents of the parameter
     * type array, so separately built arrays with the same types hit one entry. The array is
     * stored as passed, and changing it after caching alters the key's hash.
     */
    @VisibleForTesting
    public static class MethodKey {
        private final String className;
        private final String methodName;
        private final Class<?>[] parameterTypes;

        public MethodKey(String className, String methodName, Class<?>... parameterTypes) {
            this.className = className;
            this.methodName = methodName;
            this.parameterTypes = parameterTypes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MethodKey methodKey = (MethodKey) o;

            if (className != null ? !className.equals(methodKey.className) : methodKey.className != null)
                return false;
            if (methodName != null ? !methodName.equals(methodKey.methodName) : methodKey.methodName != null)
                return false;
            return Arrays.equals(parameterTypes, methodKey.parameterTypes);
        }

        @Override
        public int hashCode() {
            int result = (className != null ? className.hashCode() : 0);
            result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
            result = 31 * result + Arrays.hashCode(parameterTypes);
            return result;
        }
    }

    @VisibleForTesting
    public static MethodKey createKey(
            String className,
            String methodName,
            Class<?>... parameterTypes
    ) {
        return new MethodKey(className, methodName, parameterTypes);
    }

    public static boolean hasMethod(
            String className,
            String methodName,
            Class<?>... parameterTypes
    ) {
        Boolean result = false;
        if(methodName != null
                && !methodName.trim().isEmpty()
                && className != null
                && !className.trim().isEmpty()) {

            // Creates a unique key-signature for the method and store in cache.
            MethodKey methodJavaPath = createKey(className, methodName, parameterTypes);

            if (methodCache.containsKey(methodJavaPath)) {
                // If clearCaches runs between containsKey and get, get returns null, and the
                // return line turns that into false.
                result = methodCache.get(methodJavaPath);
            } else {
                try {
                    Class<?> cls = Class.forName(className);
                    // getMethod sees only public methods, inherited ones included, so a non-public
                    // method reports false. Class.forName also initializes the class, and errors
                    // other than the two caught here propagate without being cached.
                    cls.getMethod(methodName, parameterTypes);
                    result = true;
                } catch (ClassNotFoundException | NoSuchMethodException ignore) {
                    result = false;
                }
                // Two threads that miss the cache at once both look the method up and both store
                // the same answer.
                methodCache.put(methodJavaPath, result);
            }
        }
        return  result != null ? result : false;
    }

    /**
     * Forgets every answer, so the next checks look classes and methods up again.
     */
    public static void clearCaches() {
        classCache.clear();
        methodCache.clear();
    }


    public static boolean hasClass(String className) {
        Boolean result = false;
        if (className != null && !className.trim().isEmpty()) {
            if (classCache.containsKey(className)) {
                result = classCache.get(className);
            } else {
                try {
                    // Loads and initializes the named class with the caller's class loader; only
                    // ClassNotFoundException is turned into false.
                    Class.forName(className);
                    result = true;
                } catch (ClassNotFoundException ignore) {
                    result = false;
                }
                classCache.put(className, result);
            }
        }
        return result != null ? result : false;
    }
}
