/*
 * Contract for objects set up with an Android Context; ServiceProvider calls init right after
 * creation.
 */
package service.router;

import android.content.Context;

public interface Initializable {
    void init(Context context);
}
