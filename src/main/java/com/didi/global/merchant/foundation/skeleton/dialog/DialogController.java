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

    /**
     * Whether the page was put up by the app itself rather than opened by the user. Nothing in the
     * app pushes such dialogs through a controller, so every page counts as the user's.
     */
    default boolean isSystemDialog(@NonNull Page page) {
        return false;
    }
}
