package com.didi.beatles.im.access.style.custom;

import androidx.annotation.Nullable;

/**
 * Texts a business puts in place of the IM pages' defaults; null keeps the default.
 */
public abstract class IMCustomResBuilder {

    @Nullable
    public String getPermissionCameraDesc() {
        return null;
    }

    @Nullable
    public String getPermissionMicroDesc() {
        return null;
    }
}
