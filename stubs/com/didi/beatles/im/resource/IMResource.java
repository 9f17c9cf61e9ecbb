// Stand-in for the IM SDK's resource table: the host may put its own drawables, colors and
// strings in place of the IM pages' ones, by resource name (IMEngine.registerIMResource).
package com.didi.beatles.im.resource;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.didi.beatles.im.IMContextInfoHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMResource {

    private static final Map<String, Integer> OVERRIDES = new ConcurrentHashMap<>();

    private static int businessId;

    private IMResource() {
    }

    public static void register(Map<String, Integer> resources) {
        OVERRIDES.putAll(resources);
    }

    public static void clear() {
        OVERRIDES.clear();
    }

    public static void setBusinessId(int id) {
        businessId = id;
    }

    public static int getDrawableID(int resId) {
        return resolve(resId);
    }

    public static int getColor(int resId) {
        Context context = IMContextInfoHelper.getContext();
        return ContextCompat.getColor(context, resolve(resId));
    }

    public static String getString(int resId) {
        Context context = IMContextInfoHelper.getContext();
        return context.getString(resolve(resId));
    }

    private static int resolve(int resId) {
        Context context = IMContextInfoHelper.getContext();
        if (context == null || OVERRIDES.isEmpty()) {
            return resId;
        }
        try {
            Integer override = OVERRIDES.get(context.getResources().getResourceEntryName(resId));
            return override != null ? override : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
