package com.didi.app.nova.skeleton;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.dialog.Dialog;

public interface PageNavigator {

    void push(Page page);

    /**
     * Pushes the page; the bundle it finishes with comes back to this scope's page through onPageResult.
     */
    void pushForResult(Page page);

    void popToRoot();

    void finish();

    void finish(Bundle result);

    void showDialog(@NonNull Dialog dialog, @NonNull String tag);
}
