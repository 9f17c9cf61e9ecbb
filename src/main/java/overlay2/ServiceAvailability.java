/*
 * Contract for checking whether the service is usable in a Context and for building an error
 * Dialog for a failure code, with an optional cancel listener.
 */
package overlay2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface ServiceAvailability {
    /**
     * Result code 0, to compare against the value isAvailable returns.
     */
    int SUCCESS = 0;

    int isAvailable(Context context);

    Dialog getErrorDialog(Activity activity, int errorCode, int requestCode);

    Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, final DialogInterface.OnCancelListener cancelListener);
}
