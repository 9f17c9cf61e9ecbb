/*
 * Builds a DeviceProfile2 snapshot of display details, adding each group of fields only when the
 * matching ConsentFlags flag is set. buildRequest looks up the default display once and passes it
 * to small helpers. Each helper catches any Throwable and returns null, or a fallback string in
 * the density case, so an absent service or an older API level leaves a field empty rather than
 * failing the request. The constructor has to run first, because every helper reads its context
 * from AppContextHolder.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DisplayInfoProvider implements TokenRequester {
    public static final String TAG = LogTags.tagFor(DisplayInfoProvider.class);
    private static final String DENSITY_PREFIX = "density-";

    /**
     * Registers the context with AppContextHolder, which each helper later reads through
     * getAppContext.
     */
    public DisplayInfoProvider(@NonNull final Context context) {
        AppContextHolder.init(context);
    }


    @Nullable
    private String getDisplayIdString(Display display) {
        try {
            // Gives the display id as a decimal string, or null when no display was found.
            return display != null ? String.valueOf(display.getDisplayId()) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Standard dpi values map to fixed strings; any other dpi becomes the prefix plus the number,
     * so 420 dpi yields "density-420".
     */
    private String getDensityBucket() {
        try {
            Resources res = AppContextHolder.getAppContext().getResources();

            if (res != null) {
                // A null DisplayMetrics is replaced by a fresh instance, so the switch still runs,
                // using that instance's default densityDpi.
                DisplayMetrics dm = res.getDisplayMetrics() != null ?
                        res.getDisplayMetrics()
                        : new DisplayMetrics();

                switch (dm.densityDpi) {
                    case 120: return "";
                    case 160: return "";
                    case 213: return "";
                    case 240: return "";
                    case 320: return "";
                    case 400: return "";
                    case 480: return "";
                    case 640: return "";
                    default:  return DENSITY_PREFIX + dm.densityDpi;
                }
            }
        } catch (Exception ex) {}

        // Reached when resources are null or the lookup throws.
        return "unknown";
    }

    @Nullable
    private Display getDefaultDisplay2() {
        try {
            return ((WindowManager) AppContextHolder.getAppContext()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public DeviceProfile2 buildRequest(ConsentFlags consentFlags) {
        final DeviceProfile2.DisplaySnapshotBuilder builder = new DeviceProfile2.DisplaySnapshotBuilder();

        // With no consent at all, the builder is built untouched, giving an empty snapshot.
        if(consentFlags.hasAny()) {
            // Fetched once and shared by the helpers below; it may be null, and each helper checks
            // for that.
            Display display = getDefaultDisplay2();

            // The location flag controls three fields together: display id, resolution token and
            // density bucket.
            if (consentFlags.isLocation()) {
                builder.setDisplayId(getDisplayIdString(display))
                        .setResolution(getToken())
                        .setDensityBucket(getDensityBucket());
            }

            if(consentFlags.isContacts()) {
                builder.setDisplayName(getDisplayName(display));
            }

            if(consentFlags.isCamera()) {
                builder.setDeviceProductName(getDeviceProductName(display));
            }

            if (consentFlags.isStorage()) {
                builder.setManufacturerId(getManufacturerId(display));
            }
        }

        return builder.build();
    }

    @Nullable
    private String getDeviceProductName(Display display) {
        try {
            if (display != null) {
                // getDeviceProductInfo needs API 31, so below that this returns null; a null
                // product info makes the chained call throw, and the catch also turns that into
                // null.
                if(FeatureFlags.isApi31OrAbove()){
                    return display.getDeviceProductInfo().getName();
                }
            }
        } catch(Throwable t) {}

        return null;
    }

    @Nullable
    private String getManufacturerId(Display display) {
        try {
            if (display != null) {
                if(FeatureFlags.isApi31OrAbove()){
                    return display.getDeviceProductInfo().getManufacturerPnpId();
                }
            }
        } catch(Throwable t) {}

        return null;
    }

    @Override
    @Nullable
    public String getToken() {
        try {
            WindowManager windowManager =
                    (WindowManager) AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                if (FeatureFlags.isApi30OrAbove()) {
                    WindowMetrics metrics = windowManager.getMaximumWindowMetrics();
                    // Height and width are joined with no separator, so a 2400 by 1080 window
                    // gives "24001080".
                    return metrics.getBounds().height() + "" + metrics.getBounds().width();
                } else if (FeatureFlags.isEnabled()) {
                    Display display = windowManager.getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();

                    if (display != null) {
                        display.getRealMetrics(metrics);
                        return metrics.heightPixels + "" + metrics.widthPixels;
                    }
                }
            }
        } catch (Throwable t) {}

        return null;
    }

    @Nullable
    private String getDisplayName(Display display) {
        try {
            // The name is read only when FeatureFlags.isEnabled() is true.
            if(display != null && FeatureFlags.isEnabled()) {
                return display.getName();
            }
        } catch (Throwable t) {}

        return null;
    }
}
