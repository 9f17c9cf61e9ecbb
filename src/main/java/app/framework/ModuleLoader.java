/*
 * Looks up InitModule implementations by name through a service loader and calls init with the
 * given Context. Each call logs the outcome through a TaggedLogger, and loadModule returns the
 * loader so several loads can be chained in sequence.
 */
package app.framework;

import android.content.Context;

import java.util.Iterator;

public class ModuleLoader {
    public static final String TAG = "NLogger";

    public TaggedLogger logger = TaggedLogger.create();

    public static ModuleLoader create() {
        return new ModuleLoader();
    }

    public ModuleLoader loadModule(final String name, final Context context) {
        Iterator<InitModule> iterator = com.didichuxing.foundation.spi.ServiceLoader.load(InitModule.class, name).iterator();
        // Only the first implementation found is initialized; any further matches for the same
        // name are left untouched.
        if (iterator.hasNext()) {
            InitModule module = iterator.next();
            module.init(context);
            logger.info("load module : " + name + " finish");
        } else {
            // 加载不到模块不抛异常，不影响loader链条运转，仅记录日志
            logger.info("module: " + name + ",not load,can't find module");
        }
        return this;
    }
}
