package com.didi.beatles.im.access.style.custom;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.style.customRes.chatpageRes.IBaseCusMessagePageBgSkin;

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

    @Nullable
    public IBaseCusMessagePageBgSkin getMessagePageBgSkin() {
        return null;
    }

    /**
     * The background drawable of a one-to-one chat page; 0 keeps the default.
     */
    public int getSingleChatBackgroundRes() {
        return 0;
    }
}
