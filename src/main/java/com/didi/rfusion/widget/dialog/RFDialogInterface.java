package com.didi.rfusion.widget.dialog;

import android.os.Bundle;

public interface RFDialogInterface {

    interface OnClickListener {
        void onClick(RFDialog dialog);
    }

    /**
     * The bundle is the one given to dismissWithBundle, else null.
     */
    interface OnDismissListener {
        void onDismiss(RFDialog dialog, Bundle bundle);
    }
}
