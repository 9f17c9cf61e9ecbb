/*
 * Builds a fresh DeviceProfile for each request by running a fixed sequence of fill steps against
 * the app context, an app key and five injected providers. Instances come only from the nested
 * Builder. Its private constructor reads each value through the Builder's static getters and
 * registers the context with AppContextHolder. getSession first calls
 * FeatureFlags.checkNotMainThread, then creates a profile and calls fillAll; getToken is
 * getSession in its gated mode. Some device, telephony and network fields are filled only when the
 * ConsentStore reports consent or gating is off. getInfo separately packs four PlayServices checks
 * into a SensorFlags.
 */
package com.alvotia.core;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class UserRequestParamsProvider implements SessionProvider {
    private final String appKey;
    private final PackageInfoSource installProvider;
    private final Scorer locationProvider;
    private final PermissionChecker permissionProvider;
    private final ConsentStore platformProvider;
    private final StateStore tokenProvider;

    private void fillAppVersion(DeviceProfile userParams) {
        // Reads the token store's key into manufacturer; fillAppToken reads the same store's count
        // into timestamp.
        userParams.manufacturer = this.tokenProvider.getKey();
    }

    private void fillAppToken(DeviceProfile userParams) {
        userParams.timestamp = this.tokenProvider.getCount();
    }

    private void fillAdvertisingId(DeviceProfile userParams) {
        // screenWidth receives the current hour from TimeUtils2, not a display measurement.
        userParams.screenWidth = TimeUtils2.currentHour();
    }

    private void fillPackageName(DeviceProfile userParams, Context context) {
        userParams.deviceId = context.getPackageName();
    }

    private void fillSdkVersion(DeviceProfile userParams) {
        // The string and the integer carry the same digits: 6*10000 + 33*100 + 1 = 63301. Change
        // both together.
        userParams.osVersion = "6.33.1";
        userParams.screenHeight = 63301;
    }

    private void fillBuildInfo(DeviceProfile userParams) {
        userParams.ipAddress = DeviceUtils.ROOT_KEY;
        userParams.versionCode = DeviceUtils.sdkInt;
    }

    private void fillDeviceIds(DeviceProfile userParams) {
        userParams.language = DeviceUtils.SECONDARY_KEY;
        userParams.osName = DeviceUtils.TERTIARY_KEY;
        userParams.userAgent = DeviceUtils.QUATERNARY_KEY;
        userParams.batteryLevel = this.locationProvider.getScore();
    }

    private void fillDeviceInfo(DeviceProfile userParams, Context context, boolean shouldAllowCategoricalUserDataCollection) {
        // Gate used throughout: consent OR gating off. With gating on and no consent, model stays
        // unset; with gating off, it is filled whatever the consent state.
        if (this.platformProvider.hasConsent() || !shouldAllowCategoricalUserDataCollection) {
            userParams.model = DeviceUtils.readStoredValue(context);
        }
        userParams.appId = DeviceUtils.getOrCreateInstallId(context);
        userParams.countryCode = this.appKey;
        // rooted needs both isNotRestricted and consent, whatever the gating flag, so without
        // consent it is always false.
        userParams.rooted = DeviceUtils.isNotRestricted(context) && this.platformProvider.hasConsent();
    }

    private void fillTimeZone(DeviceProfile userParams) {
        userParams.timezone = this.platformProvider.getConsentStatus();
        userParams.location = this.platformProvider.getConsentState();
    }

    private void fillTelephonyInfo(DeviceProfile userParams, Context context) {
        // The "phone" key returns the TelephonyManager; the four lists are read from it
        // independently.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        userParams.installedApps = DeviceUtils.getSimCountryIsoList(telephonyManager);
        userParams.warnings = DeviceUtils.getNetworkCountryIsoList(telephonyManager);
        userParams.sensorNames = DeviceUtils.getSimOperatorNames(telephonyManager);
        userParams.permissions = DeviceUtils.getNetworkOperatorNames(telephonyManager);
    }

    private void fillNetworkInfo(DeviceProfile userParams, Context context) {
        NetworkInfo activeNetwork = NetworkInfos.getActiveNetworkInfo2(context);
        // When no network is active, or it is not connected or connecting, brand and carrier stay
        // unset.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            userParams.brand = String.valueOf(activeNetwork.getType());
            // Type 0 is ConnectivityManager.TYPE_MOBILE, so carrier holds the radio subtype only
            // for cellular connections.
            if (activeNetwork.getType() == 0) {
                userParams.carrier = String.valueOf(activeNetwork.getSubtype());
            }
        }
    }

    private void fillPermissions(DeviceProfile userParams) {
        String[] permissions = this.installProvider.getRequestedPermissions();
        // A new list is installed on every call; a null permission array leaves it empty rather
        // than null.
        userParams.setEvents(new ArrayList());
        if (permissions != null) {
            Collections.addAll(userParams.getEvents(), permissions);
        }
    }

    /**
     * Keeps only the requested permissions that the checker reports as granted. Duplicate entries
     * in the requested list collapse in the HashSet. This step reads the list fillPermissions just
     * set, so it must run after it.
     */
    private void fillFilteredPermissions(DeviceProfile userParams) {
        userParams.setTags(new HashSet());
        if (userParams.getEvents() == null) {
            return;
        }
        for (String permission : userParams.getEvents()) {
            if (this.permissionProvider.hasPermission(permission)) {
                userParams.getTags().add(permission);
            }
        }
    }

    private void fillInstallId(DeviceProfile userParams) {
        userParams.setFlags(SdkRegistry.getInstance().getDescriptorNames());
    }

    @Override
    public SensorFlags getInfo() {
        // Each of the four checks queries PlayServices separately with the app context; none
        // depends on the session fields.
        boolean isPlayServicesAvailable = PlayServices.isPlayServicesAvailable(AppContextHolder.getAppContext());
        boolean hasAdvertisingId = PlayServices.hasAdvertisingId(AppContextHolder.getAppContext());
        boolean hasGeofencing = PlayServices.hasGeofencing(AppContextHolder.getAppContext());
        int playServicesVersion = PlayServices.getPlayServicesVersion(AppContextHolder.getAppContext());
        return new SensorFlags(playServicesVersion, hasAdvertisingId, hasGeofencing, isPlayServicesAvailable);
    }

    private void fillAll(DeviceProfile userParams, Context context, boolean shouldAllowCategoricalUserDataCollection) {
        // The order matters only for fillPermissions before fillFilteredPermissions. The other
        // steps write separate fields.
        fillAppVersion(userParams);
        fillAppToken(userParams);
        fillAdvertisingId(userParams);
        fillPackageName(userParams, context);
        fillSdkVersion(userParams);
        fillBuildInfo(userParams);
        fillDeviceIds(userParams);
        fillDeviceInfo(userParams, context, shouldAllowCategoricalUserDataCollection);
        fillTimeZone(userParams);
        fillPermissions(userParams);
        fillFilteredPermissions(userParams);
        fillInstallId(userParams);
        // Telephony and network data use the same consent-or-ungated rule as the model field in
        // fillDeviceInfo.
        if (this.platformProvider.hasConsent() || !shouldAllowCategoricalUserDataCollection) {
            fillTelephonyInfo(userParams, context);
            fillNetworkInfo(userParams, context);
        }
    }

    /**
     * Collects the context, app key and five providers before construction. Setters return this so
     * calls can be chained in any order.
     */
    public static class Builder {
        private Context context;
        private PackageInfoSource installProvider;
        private Scorer locationProvider;
        private String appKey;
        private PermissionChecker permissionProvider;
        private StateStore tokenProvider;
        private ConsentStore platformProvider;

        /**
         * These static accessors exist so the outer class's private constructor can read each
         * collected value.
         */
        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static PackageInfoSource getInstallProvider(Builder builder) {
            return builder.installProvider;
        }

        public static Scorer getLocationProvider(Builder builder) {
            return builder.locationProvider;
        }

        public static StateStore getTokenProvider(Builder builder) {
            return builder.tokenProvider;
        }

        public static PermissionChecker getPermissionProvider(Builder builder) {
            return builder.permissionProvider;
        }

        public static ConsentStore getPlatformProvider(Builder builder) {
            return builder.platformProvider;
        }

        public Builder withTokenProvider(StateStore tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public Builder withLocationProvider(Scorer locationProvider) {
            this.locationProvider = locationProvider;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder withPermissionProvider(PermissionChecker permissionProvider) {
            this.permissionProvider = permissionProvider;
            return this;
        }

        public Builder withPlatformProvider(ConsentStore platformProvider) {
            this.platformProvider = platformProvider;
            return this;
        }

        public Builder withInstallProvider(PackageInfoSource installProvider) {
            this.installProvider = installProvider;
            return this;
        }

        /**
         * No value is checked. A provider left unset stays null, and its fill step throws
         * NullPointerException when getSession reaches it.
         */
        public UserRequestParamsProvider build() {
            return new UserRequestParamsProvider(this);
        }
    }

    @Override
    public DeviceProfile getSession(boolean shouldAllowCategoricalUserDataCollection) {
        // This check runs before any fill step, so whatever it does on the main thread happens
        // before any provider is touched.
        FeatureFlags.checkNotMainThread("Get UserRequestParams");
        DeviceProfile requestParams = new DeviceProfile();
        fillAll(requestParams, AppContextHolder.getAppContext(), shouldAllowCategoricalUserDataCollection);
        return requestParams;
    }

    @Override
    public DeviceProfile getToken() {
        // Passing true applies the consent gate, so without consent the model, telephony and
        // network fields are left out.
        return getSession(true);
    }

    private UserRequestParamsProvider(Builder builder) {
        // The context is only handed to AppContextHolder and is not kept, so getSession reads it
        // back through AppContextHolder.getAppContext.
        AppContextHolder.init(Builder.getContext(builder));
        this.appKey = Builder.getAppKey(builder);
        this.tokenProvider = Builder.getTokenProvider(builder);
        this.locationProvider = Builder.getLocationProvider(builder);
        this.platformProvider = Builder.getPlatformProvider(builder);
        this.permissionProvider = Builder.getPermissionProvider(builder);
        this.installProvider = Builder.getInstallProvider(builder);
    }
}
