package com.didi.global.merchant.foundation.skeleton.dialog;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;

/**
 * Implemented by the host context; components get it by casting their container's context.
 */
public interface DialogController {
    void pushPage(@NonNull Page page);

    void popPage();

    boolean removePage(@NonNull Page page);

    void close();
}
