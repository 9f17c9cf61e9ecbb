/*
 * Holds route metadata tables that per-module loaders fill, and makes readers wait while a load
 * runs. loadRouters sets the loading flag, runs six reflected loaders into the shared maps and
 * records the module's outcome in loadedStates. It then clears the flag and wakes waiters on lock.
 * Each getter first calls waitWhileLoading, then returns the live map or one of its entries.
 */
package app.router;

import androidx.collection.ArrayMap;

import com.didi.drouter.meta.MetaDetail;
import com.didi.drouter.store.AbsRouterLoader;
import com.didi.drouter.utils.RouterLog;

import java.util.Map;
import java.util.Set;

/**
 * Description   : 路由信息仓库类，管理模块的路由加载、缓存及结果通知，保证加载期间的线程同步。
 *
 */
public class RouterStore {

    /**
     * Volatile so that the unlocked first check in waitWhileLoading sees writes made by the
     * loading thread.
     */
    public static volatile boolean loading = false;  
    public static RouterLog logger = RouterLog.getShared();   
    public static Map<String, MetaDetail> pathMetas = new ArrayMap<>(); 
    public static Map<Object, MetaDetail> interceptorMetas = new ArrayMap<>();
    public static Map<Class<?>, Set<MetaDetail>> serviceMetas = new ArrayMap<>();
    public static Map<String, Set<MetaDetail>> schemeMetas = new ArrayMap<>();
    public static final Object lock = new Object();    
    public static Map<String, Boolean> loadedStates = new ArrayMap<>();
    public static boolean loadSuccess = true;

    /**
     * The flag is checked again under lock so that a load finishing between the two checks cannot
     * leave the caller waiting for a notify that already happened. An interrupt ends the wait
     * early; it is logged and the caller goes on to read the maps.
     */
    public static void waitWhileLoading() {        
        if (loading) {
            synchronized (lock) {                
                if (loading) {
                    long start = System.currentTimeMillis();
                    logger.debug("===check waiting===");
                    try {          
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        logger.error("thread is checking router store, should not be interrupt");
                    }
                    logger.debug("===check wait over and block time: %s===", System.currentTimeMillis() - start);
                }
            }
        }
    }

    public static Map<Object, MetaDetail> getInterceptors() {
        waitWhileLoading();
        return interceptorMetas;
    }

    public static Set<MetaDetail> getSchemeMetas(String scheme) {
        waitWhileLoading();
        return schemeMetas.get(scheme);
    }

    public static Set<MetaDetail> getServiceMetas(Class<?> iClass) {
        waitWhileLoading();
        return serviceMetas.get(iClass);
    }

    public static MetaDetail getPathMeta(String path) {
        waitWhileLoading();
        return pathMetas.get(path);
    }

    /**
     * Description   : RouterStore方法，该方法的功能描述依据类型与模块加载对应的路由加载器。
     *
     * @param type   加载器类型，如Activity、Service等。
     * @param stores 用于存储解析后的路由元信息。
     * @param module 目标模块名称。
     */
    public static synchronized void loadRouterLoader(String type, Map<?, ?> stores, String module) {
        // Builds the generated loader's class name from module and type; for example, module app
        // with type Activity ends in .loader.app.ActivityRouterLoader.
        String loaderName = String.format("com.didi.drouter.loader.%s.%sRouterLoader", module, type);
        try {
            Class c = Class.forName(loaderName);
            AbsRouterLoader rl = (AbsRouterLoader) c.newInstance();
            rl.load(stores);
            logger.debug("%sRouterLoader %s load success", type, module);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            loadSuccess = false;
            logger.error("%s load fail", loaderName);
        }
    }

    /**
     * Description   : RouterStore方法，该方法的功能描述加载指定模块的所有路由信息。
     *
     * @param module 目标模块名称。
     * @return 若加载过程中全部成功返回true，否则返回false。
     */
    public static synchronized boolean loadRouters(String module) {
        // The containsKey check guards the unboxing of get. A module recorded as failed (false) is
        // loaded again, while one that succeeded returns true at once.
        if (loadedStates.containsKey(module) && loadedStates.get(module)) {
            return true;
        }
        loading = true;
        loadSuccess = true;
        logger.debug("===DRouter load start===");
        long start = System.currentTimeMillis();
        // The Activity, Fragment and View loaders all write into pathMetas, so their paths share
        // one table.
        loadRouterLoader("Activity", pathMetas, module);
        loadRouterLoader("Fragment", pathMetas, module);
        loadRouterLoader("View", pathMetas, module);
        loadRouterLoader("Service", serviceMetas, module);
        loadRouterLoader("Interceptor", interceptorMetas, module);
        loadRouterLoader("Scheme", schemeMetas, module);
        loadedStates.put(module, loadSuccess);
        // notifyAll must run while holding lock. Clearing loading in the same block keeps a waiter
        // from seeing the flag still set after the notify has gone out.
        synchronized (lock) {
            loading = false;
            lock.notifyAll();
        }
        logger.debug("===DRouter load finish and notify=== waste time: %sms", System.currentTimeMillis() - start);
        return loadSuccess;
    }

}
