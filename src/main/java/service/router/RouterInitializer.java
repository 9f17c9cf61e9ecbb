/*
 * Adds a setup step taking a Context to the init contract.
 */
package service.router;

import android.content.Context;

public interface RouterInitializer extends Initializable {
    void setup(Context context);
}
