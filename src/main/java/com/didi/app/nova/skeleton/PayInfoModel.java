package com.didi.app.nova.skeleton;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads resources the way a Context does, for the parts of a screen that are not Contexts.
 */
public interface PayInfoModel {

    AssetManager getAssets();

    int getColor(int id);

    @Nullable
    Drawable getDrawable(int id);

    Resources getResources();

    @NonNull
    String getString(int id);

    @NonNull
    String getString(int id, Object... formatArgs);

    CharSequence getText(int id);

    Resources.Theme getTheme();
}
