/*
 * Caches Class objects by name so repeated lookups skip Class.forName. A lock-free map read serves
 * hits, and a class-wide lock with a second read keeps two threads from loading the same missing
 * name twice.
 */
package app.router;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * Description   : 类加载缓存工具类，通过线程安全的缓存机制提升Class.forName()的查找效率。
 *
 */
public class ClassLoaderCache {

    public static Map<String, Class<?>> classCache = new ConcurrentHashMap<>();

    /**
     * Description   : ClassLoaderCache方法，该方法的功能描述根据类名加载并缓存对应的Class对象。
     *
     * @param className 全限定类名。
     * @return 对应的Class对象，若未找到类则返回null。
     */
    public static Class<?> loadClass(String className) {
        Class<?> clazz = classCache.get(className);
        if (clazz == null) {
            synchronized (ClassLoaderCache.class) {
                clazz = classCache.get(className);
                if (clazz == null) {
                    try {
                        clazz = Class.forName(className);
                        classCache.put(className, clazz);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return clazz;
    }
}
