/*
 * Contract for producing a name string from a Context that the caller supplies.
 */
package app.framework;

import android.content.Context;

public interface ContextNameProvider {
    String getName(Context context);
}
