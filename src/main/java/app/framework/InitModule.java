/*
 * Contract for modules that ModuleLoader finds by service lookup and starts with a Context.
 */
package app.framework;

import android.content.Context;

public interface InitModule {
    void init(Context app);
}
