/*
 * Lazily created singleton holding the app's initialization entry point, built on first
 * getInstance call.
 */
package app.init;

import android.content.Context;

public final class AppInitializer {

    /**
     * Volatile so a thread reading a non-null value sees the fully constructed object.
     */
    public static volatile AppInitializer sInstance;

    public static AppInitializer getInstance() {
        if (sInstance == null) {
            synchronized (AppInitializer.class) {
                // Checked again under the lock so two racing first callers create one instance.
                if (sInstance == null)
                    sInstance = new AppInitializer();
            }
        }
        return sInstance;
    }

    /**
     * 初始化入口，目前为空实现
     * @param context 上下文对象
     */
    public void init(Context context) {
    }

}
