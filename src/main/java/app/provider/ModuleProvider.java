package app.provider;

import android.content.Context;

import t9.BaseProvider;

/**
 * A module that reports its name and whether it can be used right now. isAvailable may throw, so
 * callers must handle exceptions.
 */
public interface ModuleProvider extends BaseProvider {
    /**
     * Get module name.
     *
     * @param context Context
     * @return module name
     */
    String getName(final Context context);

    /**
     * Is module available at the moment.
     *
     * @return result
     * @throws Exception throws
     */
    boolean isAvailable(final Context context) throws Exception;
}
