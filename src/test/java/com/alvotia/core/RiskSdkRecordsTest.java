package com.alvotia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * The records the risk SDK gathers on the device keep each value under its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskSdkRecordsTest {

    @Test
    public void aDeviceRecordKeepsTheTenantAndSessionOfItsContext() {
        ContextInfo context = new ContextInfo.Builder().setTenantId("tenant-1").setSessionId("session-1").build();

        DeviceRecord record = new DeviceRecord(context);

        assertEquals("tenant-1", record.id);
        assertEquals(context, record.toContextInfo());
    }

    @Test
    public void recordsMonthsApartSortByTheirTime() {
        DeviceRecord2 early = new DeviceRecord2.DeviceRecordBuilder().setTimestamp(1_000L).build();
        DeviceRecord2 late = new DeviceRecord2.DeviceRecordBuilder().setTimestamp(1_000L + TimeUnit.DAYS.toMillis(30)).build();

        assertTrue(early.compareTo(late) < 0);
        assertTrue(late.compareTo(early) > 0);
    }

    @Test
    public void onlyADeniedConsentReadsAsNotGiven() {
        assertEquals(Boolean.TRUE, new ConsentTypeMapper(consents("given_explicit")).getAggregateConsent());
        assertEquals(Boolean.FALSE, new ConsentTypeMapper(consents("given_explicit", "denied")).getAggregateConsent());
        assertNull(new ConsentTypeMapper(consents("undefined", "given_by_terms")).getAggregateConsent());
    }

    @Test
    public void enabledAccessibilityServicesAreToldFromInstalledOnes() {
        Context app = RuntimeEnvironment.getApplication();
        AccessibilityServiceInfo installed = new AccessibilityServiceInfo();
        AccessibilityServiceInfo enabled = new AccessibilityServiceInfo();
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setInstalledAccessibilityServiceList(Arrays.asList(installed, enabled));
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(enabled));

        AccessibilityServiceProvider provider = new AccessibilityServiceProvider(app);

        assertEquals(Collections.singletonList(enabled), provider.getEnabledServices());
        assertEquals(2, provider.getInstalledServices().size());
    }

    @Test
    public void theAppsInstallAndUpdateTimesAreReadAsSuch() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = 1_000L;
        info.lastUpdateTime = 2_000L;

        AppInfoProvider provider = new AppInfoProvider(app, SharedState.getInstance());

        assertEquals(Long.valueOf(1_000L), provider.getInstallTimeMillis());
        assertEquals(Long.valueOf(2_000L), provider.getLastUpdateMillis());
    }

    @Test
    public void locationsWithoutTheirOptionalValuesCompareAndHash() {
        Fix.Builder fix = new Fix.Builder().setSourceType(1).setProvider("gps").setLatitude(52.5).setLongitude(13.4)
                .setAltitude(30).setElapsedNanos(1L).setTimeMillis(2L).setAccuracyNanos(3L).setBearingFlags(0)
                .setSpeedFlags(0).setSatellites(5).setStatus(0).setQuality(0).setMocked(false);
        assertEquals(fix.build(), fix.build());
        assertEquals(fix.build().hashCode(), fix.build().hashCode());

        LocationInfo2.LocationInfoBuilder location = new LocationInfo2.LocationInfoBuilder().setLatitude(52.5).setLongitude(13.4);
        assertEquals(location.build(), location.build());
        assertEquals(location.build().hashCode(), location.build().hashCode());
    }

    @Test
    public void aStoredJobKeepsItsNestedReceiverClass() {
        JobInfo2 job = new JobInfo2.JobInfoBuilder().setJobId(7).setName("job")
                .setReceiverClass(LocationInfo2.LocationInfoBuilder.class).build();

        assertEquals(LocationInfo2.LocationInfoBuilder.class, new TaskRecord(job).toTask().getReceiverClass());
        RequestConfig2 setting = new RequestConfig2.Builder().setTargetClass(LocationInfo2.LocationInfoBuilder.class).build();
        assertEquals(LocationInfo2.LocationInfoBuilder.class, new ReportEntry(setting).toResult().getTargetClass());
    }

    private static HashSet<EventData> consents(String... states) {
        HashSet<EventData> entries = new HashSet<>();
        for (String state : states) {
            entries.add(new EventData.EventDataBuilder().setId(state).setName(state).setTimestamp(1L).build());
        }
        return entries;
    }
}
