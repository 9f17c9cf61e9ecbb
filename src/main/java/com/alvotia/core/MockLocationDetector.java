/*
 * Builds a bit mask of device signals from a snapshot and an optional location. The signals cover
 * emulator-like build fields, a mock-location check, a tag mismatch, test-keys, root status and
 * whether various snapshot fields are present. A builder supplies a context, a remote config, a
 * snapshot provider and a mock-location helper. The constructor reads five marker lists from the
 * config, falling back to built-in defaults. resolve and resolveFallback return the mask together
 * with its snapshot, while getLocationTime and getElapsedTime return only the mask.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MockLocationDetector implements TimeSource {

   /**
    * These default lists are mutable ArrayLists shared by every instance, and the constructor may
    * hand them out as instance fields.
    */
   @VisibleForTesting
   public static final List<String> DEFAULT_HARDWARE_MARKERS = buildDefaultHardwareMarkers();
   @VisibleForTesting
   public static final List<String> DEFAULT_PRODUCT_MARKERS = buildDefaultProductMarkers();
   @VisibleForTesting
   public static final List<String> DEFAULT_MANUFACTURER_MARKERS = buildDefaultManufacturerMarkers();
   @VisibleForTesting
   public static final List<String> DEFAULT_MODEL_MARKERS = buildDefaultModelMarkers();
   @VisibleForTesting
   public static final List<String> DEFAULT_HOST_MARKERS = buildDefaultHostMarkers();

   /**
    * Set to 4 in the static initializer below.
    */
   public static final Long MAX_CHECKS;
   private static final boolean DEBUG_ENABLED = false;
   private static final String logTag;
   private static final String KNOWN_BUILD_VALUE;
   private static final String KNOWN_HOST_VALUE;
   private static final String COMMON_PREFIX;
   private static final String FINGERPRINT_PREFIX;
   private static final String MODEL_PREFIX;

   @VisibleForTesting
   public final List<String> hardwareMarkers;
   @VisibleForTesting
   public final List<String> productMarkers;
   @VisibleForTesting
   public final List<String> manufacturerMarkers;
   @VisibleForTesting
   public final List<String> modelMarkers;
   @VisibleForTesting
   public final List<String> hostMarkers;

   /**
    * Provides a fresh SignalSnapshot each time a mask is computed, taking a flag that resolve
    * passes through.
    */
   private final ResultProvider3 snapshotFactory;
   /**
    * Used for the mock-location check only on API 31 and above.
    */
   private final LocationHelper mockChecker;

   /**
    * Initialises AppContextHolder first, because isMockLocation's settings lookup reads the app
    * context from there.
    */
   private MockLocationDetector(Builder builder) {
      AppContextHolder.init(Builder.readContext(builder));
      // When this config flag is true, configured marker lists are extended with the defaults
      // instead of replacing them.
      boolean hasMarkerHints = Builder.readPropertyReader(builder)
         .getBoolean(DecodedStrings.text032, false);
      this.hardwareMarkers = Builder.readPropertyReader(builder)
         .getStringList(DecodedStrings.text015, DEFAULT_HARDWARE_MARKERS);
      this.productMarkers = Builder.readPropertyReader(builder)
         .getStringList(DecodedStrings.text016, DEFAULT_PRODUCT_MARKERS);
      this.manufacturerMarkers = Builder.readPropertyReader(builder)
         .getStringList(DecodedStrings.text017, DEFAULT_MANUFACTURER_MARKERS);
      this.modelMarkers =
         Builder.readPropertyReader(builder).getStringList(DecodedStrings.text019, DEFAULT_MODEL_MARKERS);
      this.hostMarkers = Builder.readPropertyReader(builder)
         .getStringList(DecodedStrings.text018, DEFAULT_HOST_MARKERS);
      // Each list gets the defaults appended only when it differs from them. This prevents the
      // shared default lists from being appended to themselves. Entries may end up duplicated,
      // which does not change a containment match.
      if (hasMarkerHints) {
         if (!hardwareMarkers.equals(DEFAULT_HARDWARE_MARKERS)) {
            hardwareMarkers.addAll(DEFAULT_HARDWARE_MARKERS);
         }
         if (!productMarkers.equals(DEFAULT_PRODUCT_MARKERS)) {
            productMarkers.addAll(DEFAULT_PRODUCT_MARKERS);
         }
         if (!manufacturerMarkers.equals(DEFAULT_MANUFACTURER_MARKERS)) {
            manufacturerMarkers.addAll(DEFAULT_MANUFACTURER_MARKERS);
         }
         if (!modelMarkers.equals(DEFAULT_MODEL_MARKERS)) {
            modelMarkers.addAll(DEFAULT_MODEL_MARKERS);
         }
         if (!hostMarkers.equals(DEFAULT_HOST_MARKERS)) {
            hostMarkers.addAll(DEFAULT_HOST_MARKERS);
         }
      }
      // The collaborators are read after the marker lists. Builder.build() has already required
      // all four dependencies.
      this.snapshotFactory = Builder.readSnapshotFactory(builder);
      this.mockChecker = Builder.readMockChecker(builder);
   }

   /**
    * The model prefix also appears here as a host marker, so a host containing it matches through
    * the list check.
    */
   private static List<String> buildDefaultHostMarkers() {
      List<String> markers = new ArrayList<>();
      markers.add(PathUtil.getHostMarker1());
      markers.add(PathUtil.getModelPrefix());
      markers.add(PathUtil.getHostMarker2());
      markers.add(PathUtil.getHostMarker3());
      return markers;
   }

   private static List<String> buildDefaultProductMarkers() {
      List<String> markers = new ArrayList<>();
      markers.add(PathUtil.getProductMarker1());
      markers.add(PathUtil.getProductMarker2());
      markers.add(PathUtil.getSharedMarker());
      markers.add(PathUtil.getProductMarker3());
      return markers;
   }

   /**
    * Each check ORs in its own bit, so the signals combine independently. For example, emulator
    * indicators plus a mock location give 1 | 4 = 5. The value 2048 is not assigned, so the bits
    * jump from 1024 to 4096.
    */
   private long computeSignalMask(Location location, SignalSnapshot snapshot) {
      long mask = 0L;
      if (hasEmulatorIndicators(snapshot)) {
         mask |= 1L;
      }
      // Most of the bits from here on record only that a snapshot field is non-empty, not what
      // value it holds.
      if (!FeatureFlags.isNullOrEmpty(snapshot.getSerial())) {
         mask |= 2L;
      }
      if (isMockLocation(location)) {
         mask |= 4L;
      }
      // The tag check runs only when system properties exist. A null tag inside them still counts
      // as not matching and sets 8.
      if (snapshot.getSystemProperties() != null
         && isNotMatchingTag(snapshot.getSystemProperties().getTag())) {
         mask |= 8L;
      }
      if (hasTestKeys(snapshot.getTags())) {
         mask |= 16L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getSdkName())) {
         mask |= 32L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBuildType())) {
         mask |= 64L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getKernelVersion())) {
         mask |= 128L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBoardName())) {
         mask |= 256L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getRadioVersion())) {
         mask |= 512L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBuildUser())) {
         mask |= 1024L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getCpuAbi())) {
         mask |= 4096L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getSensorName())) {
         mask |= 8192L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getSensorVendor())) {
         mask |= 16384L;
      }
      // isRooted is a Boolean that may be null. The null check comes first so that unboxing null
      // cannot throw.
      if (snapshot.isRooted() != null && snapshot.isRooted()) {
         mask |= 32768L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBuildNumber())) {
         mask |= 65536L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBuildFlavor())) {
         mask |= 131072L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getKernelBuild())) {
         mask |= 262144L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getPackageHash())) {
         mask |= 524288L;
      }
      if (!FeatureFlags.isNullOrEmpty(snapshot.getBootId())) {
         mask |= 1048576L;
      }
      return mask;
   }

   private static List<String> buildDefaultManufacturerMarkers() {
      List<String> markers = new ArrayList<>();
      markers.add(PathUtil.getCommonMarker1());
      markers.add(PathUtil.getSharedMarker());
      markers.add(PathUtil.getCommonMarker2());
      markers.add(PathUtil.getCommonMarker3());
      return markers;
   }

   private static List<String> buildDefaultModelMarkers() {
      List<String> markers = new ArrayList<>();
      markers.add(PathUtil.getSharedMarker());
      markers.add(PathUtil.getCommonMarker3());
      return markers;
   }

   private static List<String> buildDefaultHardwareMarkers() {
      List<String> markers = new ArrayList<>();
      markers.add(PathUtil.getCommonMarker1());
      markers.add(PathUtil.getDeviceMarker1());
      markers.add(PathUtil.getCommonMarker2());
      markers.add(PathUtil.getDeviceMarker2());
      markers.add(PathUtil.getDeviceMarker3());
      markers.add(PathUtil.getDeviceMarker4());
      markers.add(PathUtil.getDeviceMarker5());
      markers.add(PathUtil.getDeviceMarker6());
      markers.add(PathUtil.getHostMarker2());
      markers.add(PathUtil.getHostMarker3());
      return markers;
   }

   /**
    * The returned key holds both the mask and the snapshot it came from, so callers see the exact
    * data behind each bit.
    */
   @Override
   public TimedKey resolve(Location location, boolean includeCheckInternetConnection) {
      SignalSnapshot resultWithFlag =
         snapshotFactory.getResultWithFlag(includeCheckInternetConnection);
      long mask = computeSignalMask(location, resultWithFlag);
      return new TimedKey(mask, resultWithFlag);
   }

   @VisibleForTesting
   public boolean isMockLocation(Location location) {
      try {
         // On API 31 and above the helper decides. A null location gives false on this branch and
         // on the next.
         if (FeatureFlags.isApi31OrAbove()) {
            return location != null && mockChecker.isMockLocation(location);
         } else if (FeatureFlags.isAlwaysAllowed()) {
            return location != null && location.isFromMockProvider();
         } else {
            // Older path: reads the secure mock_location setting and treats anything other than
            // "0" as mocked. A missing setting throws and is caught below, which gives false.
            return !Settings.Secure.getString(
                  AppContextHolder.getAppContext().getContentResolver(),
                  "mock_location"
               )
               .equals("0");
         }
      } catch (Throwable e) {
         return false;
      }
   }

   private boolean hasSuspiciousAttributes(SignalSnapshot snapshot) {
      return hasTestKeys(snapshot.getTags())
         || !FeatureFlags.isNullOrEmpty(snapshot.getSdkName())
         || !FeatureFlags.isNullOrEmpty(snapshot.getBuildType())
         || !FeatureFlags.isNullOrEmpty(snapshot.getKernelVersion())
         || !FeatureFlags.isNullOrEmpty(snapshot.getBoardName())
         || !FeatureFlags.isNullOrEmpty(snapshot.getRadioVersion())
         || !FeatureFlags.isNullOrEmpty(snapshot.getBuildUser());
   }

   @Override
   public TimedKey resolveFallback(boolean includeCheckInternetConnection) {
      return resolve(null, includeCheckInternetConnection);
   }

   @Override
   public Long getElapsedTime() {
      return getLocationTime((Location) null);
   }

   @VisibleForTesting
   public boolean isNotMatchingTag(String snapshotTag) {
      return !PathUtil.getExpectedTag().equals(snapshotTag);
   }

   @Override
   public Long getLocationTime(Location location) {
      SignalSnapshot resultWithFlag = snapshotFactory.getResultWithFlag(false);
      return computeSignalMask(location, resultWithFlag);
   }

   /**
    * Each field is lowercased with the root locale before comparing, so only lowercase prefixes
    * and markers can match. Null fields are skipped. One match anywhere makes the result true.
    */
   @VisibleForTesting
   public boolean hasEmulatorIndicators(SignalSnapshot snapshot) {
      // replaceSymbol only accumulates through |=, so a later check can add a match but never
      // clears an earlier one.
      boolean replaceSymbol = false;
      Locale locale = Locale.ROOT;
      // The model matches on any of three prefixes, or through CommonUtils.containsAnyOf against
      // the model markers.
      if (snapshot.getModel() != null
         && (snapshot.getModel().toLowerCase(locale).startsWith(FINGERPRINT_PREFIX)
         || snapshot.getModel().toLowerCase(locale).startsWith(MODEL_PREFIX)
         || snapshot.getModel().toLowerCase(locale).startsWith(COMMON_PREFIX)
         || CommonUtils.containsAnyOf(
         snapshot.getModel().toLowerCase(locale),
         modelMarkers
      ))) {
         replaceSymbol = true;
      }
      // Hardware is checked against the common prefix and the hardware marker list.
      if (snapshot.getHardware() != null) {
         replaceSymbol |= snapshot.getHardware().toLowerCase(locale).startsWith(COMMON_PREFIX)
            || CommonUtils.containsAnyOf(
            snapshot.getHardware().toLowerCase(locale),
            hardwareMarkers
         );
      }
      // Host matches either known value exactly, the common prefix, or the host markers.
      if (snapshot.getHost() != null) {
         replaceSymbol |= snapshot.getHost().toLowerCase(locale).equals(KNOWN_HOST_VALUE)
            || snapshot.getHost().toLowerCase(locale).equals(KNOWN_BUILD_VALUE)
            || snapshot.getHost().toLowerCase(locale).startsWith(COMMON_PREFIX)
            || CommonUtils.containsAnyOf(
            snapshot.getHost().toLowerCase(locale),
            hostMarkers
         );
      }
      // Product is matched by exact known value or by the product markers, with no prefix test.
      if (snapshot.getProduct() != null) {
         replaceSymbol |= snapshot.getProduct().toLowerCase(locale).equals(KNOWN_BUILD_VALUE)
            || CommonUtils.containsAnyOf(
            snapshot.getProduct().toLowerCase(locale),
            productMarkers
         );
      }
      if (snapshot.getManufacturer() != null) {
         replaceSymbol |= snapshot.getManufacturer().toLowerCase(locale).equals(KNOWN_BUILD_VALUE)
            || snapshot.getManufacturer().toLowerCase(locale).startsWith(COMMON_PREFIX)
            || CommonUtils.containsAnyOf(
            snapshot.getManufacturer().toLowerCase(locale),
            manufacturerMarkers
         );
      }
      // The build tag and the brand each match only the exact known build value.
      if (snapshot.getBuildTag() != null) {
         replaceSymbol |= snapshot.getBuildTag().toLowerCase(locale).equals(KNOWN_BUILD_VALUE);
      }
      if (snapshot.getBrand() != null) {
         replaceSymbol |= snapshot.getBrand().toLowerCase(locale).equals(KNOWN_BUILD_VALUE);
      }
      if (snapshot.getFingerprint() != null) {
         replaceSymbol |= snapshot.getFingerprint().toLowerCase(locale).startsWith(COMMON_PREFIX);
      }
      // Both the fingerprint and the description must start with FINGERPRINT_PREFIX; either one
      // alone is not enough here.
      if (snapshot.getFingerprint() != null && snapshot.getDescription() != null) {
         replaceSymbol |= snapshot.getFingerprint()
            .toLowerCase(locale)
            .startsWith(FINGERPRINT_PREFIX)
            && snapshot.getDescription().toLowerCase(locale).startsWith(FINGERPRINT_PREFIX);
      }
      return (replaceSymbol);
   }

   @VisibleForTesting
   public boolean hasTestKeys(String tags) {
      // This is a case-sensitive substring search, so only lowercase "test-keys" matches, anywhere
      // in the tags. Null tags give false.
      return tags != null && tags.contains("test-keys");
   }

   static {
      logTag = LogTags.tagFor(TimeSource.class);
      MAX_CHECKS = 4L;
      KNOWN_BUILD_VALUE = PathUtil.getKnownBuildValue();
      KNOWN_HOST_VALUE = PathUtil.getKnownHostValue();
      COMMON_PREFIX = PathUtil.getCommonPrefix();
      FINGERPRINT_PREFIX = PathUtil.getFingerprintPrefix();
      MODEL_PREFIX = PathUtil.getModelPrefix();
   }

   /**
    * Collects the four dependencies. The static readers let the outer constructor pull them out.
    */
   public static class Builder {

      private Context context;
      private RemoteConfig propertyReader;
      private ResultProvider3 snapshotFactory;
      private LocationHelper mockChecker;

      public static LocationHelper readMockChecker(Builder builder) {
         return builder.mockChecker;
      }

      public static ResultProvider3 readSnapshotFactory(Builder builder) {
         return builder.snapshotFactory;
      }

      public static Context readContext(Builder builder) {
         return builder.context;
      }

      public static RemoteConfig readPropertyReader(Builder builder) {
         return builder.propertyReader;
      }

      public Builder withContext(Context context) {
         this.context = context;
         return this;
      }

      public Builder withSnapshotFactory(ResultProvider3 snapshotFactory) {
         this.snapshotFactory = snapshotFactory;
         return this;
      }

      public Builder withPropertyReader(RemoteConfig propertyReader) {
         this.propertyReader = propertyReader;
         return this;
      }

      public Builder withMockChecker(LocationHelper mockChecker) {
         this.mockChecker = mockChecker;
         return this;
      }

      /**
       * Each dependency is passed to FeatureFlags.checkNotNull before the constructor runs, and
       * the constructor reads all four.
       */
      public MockLocationDetector build() {
         FeatureFlags.checkNotNull(propertyReader);
         FeatureFlags.checkNotNull(snapshotFactory);
         FeatureFlags.checkNotNull((Object) context);
         FeatureFlags.checkNotNull(mockChecker);
         return new MockLocationDetector(this);
      }
   }
}
