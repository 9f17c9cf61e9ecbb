/*
 * Holds a snapshot of one installed package's details, from name, version and install times to its
 * components, signatures, permissions and metadata. Instances come only from the nested Builder:
 * its setters fill mutable copies of every field, and build hands the builder to the private
 * constructor, which copies each value across. equals and hashCode cover all seventeen fields, so
 * two snapshots match only when every field agrees. Lists and the Bundle are kept as the
 * references the caller passed in, so the final fields do not freeze their contents.
 */
package com.alvotia.core;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

public class AppPackageInfo
{
    /**
     * Each field is final and set once from the builder; a field whose setter was never called
     * keeps the builder's default, which is null for object types, 0 for numbers and false for
     * booleans.
     */
    private final String packageName;
    private final String versionName;
    private final long firstInstallTime;
    private final long installTime;
    private final long lastUpdateTime;
    private final boolean enabled;
    private final boolean debuggable;
    private final int targetSdk;
    private final List<ActivityInfo> receivers;
    private final List<ServiceInfo> services;
    private final List<ActivityInfo> activities;
    private final List<Signature> signatures;
    private final List<String> permissions;
    private final Bundle metaData;
    private final String processName;
    private final String dataDir;
    /**
     * Boxed, so unlike targetSdk it can be null when never set, and equals and hashCode treat that
     * null as a value of its own.
     */
    private final Integer versionCode;

    /**
     * Mutable staging area for a snapshot; each setter stores its argument and returns this, so
     * calls can be chained in any order before build.
     */
    public static class Builder
    {
        private String packageName;
        private String versionName;
        private long firstInstallTime;
        private long installTime;
        private long lastUpdateTime;
        private boolean enabled;
        private boolean debuggable;
        private int targetSdk;
        private List<ActivityInfo> receivers;
        private List<ServiceInfo> services;
        private List<ActivityInfo> activities;
        private List<Signature> signatures;
        private List<String> permissions;
        private Bundle metaData;
        private String processName;
        private String dataDir;
        private Integer versionCode;

        public Builder( )
        {
        }

        public Builder setVersionName(String version)
        {
            this.versionName = version;
            return this;
        }

        public Builder setFirstInstallTime(long firstInstallTime)
        {
            this.firstInstallTime = firstInstallTime;
            return this;
        }

        public Builder setTargetSdk(int sdk)
        {
            this.targetSdk = sdk;
            return this;
        }

        public Builder setInstallTime(long installTime)
        {
            this.installTime = installTime;
            return this;
        }

        /**
         * The list is stored by reference, not copied, here and in the built object, as with every
         * other list setter and setMetaData.
         */
        public Builder setServices(List<ServiceInfo> services)
        {
            this.services = services;
            return this;
        }

        public Builder setProcessName(String processName)
        {
            this.processName = processName;
            return this;
        }

        public Builder setLastUpdateTime(long lastUpdateTime)
        {
            this.lastUpdateTime = lastUpdateTime;
            return this;
        }

        public Builder setPackageName(String packageName)
        {
            this.packageName = packageName;
            return this;
        }

        public Builder setSignatures(List<Signature> signatures)
        {
            this.signatures = signatures;
            return this;
        }

        public Builder setPermissions(List<String> permissions)
        {
            this.permissions = permissions;
            return this;
        }

        public Builder setMetaData(Bundle metaData)
        {
            this.metaData = metaData;
            return this;
        }

        public Builder setActivities(List<ActivityInfo> activities)
        {
            this.activities = activities;
            return this;
        }

        /**
         * Accepts null, which stays distinct from a version code of 0 because the field is boxed.
         */
        public Builder setVersionCode(Integer versionCode)
        {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setDebuggable(boolean isDebuggable)
        {
            this.debuggable = isDebuggable;
            return this;
        }

        public Builder setDataDir(String dataDir)
        {
            this.dataDir = dataDir;
            return this;
        }

        public Builder setReceivers(List<ActivityInfo> receivers)
        {
            this.receivers = receivers;
            return this;
        }

        public Builder setEnabled(boolean isEnabled)
        {
            this.enabled = isEnabled;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new snapshot of the builder's current
         * values, and later setter calls do not change snapshots already built.
         */
        public AppPackageInfo build()
        {
            return new AppPackageInfo(this);
        }
    }

    /**
     * Private, so Builder.build is the only way to create an instance; all seventeen fields are
     * copied, though list and Bundle values remain shared references.
     */
    private AppPackageInfo(Builder builder)
    {
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.firstInstallTime = builder.firstInstallTime;
        this.installTime = builder.installTime;
        this.lastUpdateTime = builder.lastUpdateTime;
        this.enabled = builder.enabled;
        this.debuggable = builder.debuggable;
        this.targetSdk = builder.targetSdk;
        this.services = builder.services;
        this.activities = builder.activities;
        this.signatures = builder.signatures;
        this.permissions = builder.permissions;
        this.metaData = builder.metaData;
        this.processName = builder.processName;
        this.receivers = builder.receivers;
        this.dataDir = builder.dataDir;
        this.versionCode = builder.versionCode;
    }

    /**
     * Same as new Builder(), offered as a static entry point for chaining setters.
     */
    public static Builder builder( )
    {
        return new Builder();
    }

    public String getPackageName()
    {
        return packageName;
    }

    public List<Signature> getSignatures()
    {
        return signatures;
    }

    public String getProcessName()
    {
        return processName;
    }

    public int getTargetSdk()
    {
        return targetSdk;
    }

    public Bundle getMetaData()
    {
        return metaData;
    }

    public List<ActivityInfo> getActivities()
    {
        return activities;
    }

    public boolean isDebuggable()
    {
        return debuggable;
    }

    public String getDataDir()
    {
        return dataDir;
    }

    public Integer getVersionCode()
    {
        return versionCode;
    }

    @Override
    public boolean equals(Object o)
    {
        // The identity shortcut skips comparing every field when both references are the same
        // object.
        if(this == o)
        {
            return true;
        }

        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // an AppPackageInfo, which keeps equality symmetric.
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        AppPackageInfo appPackageInfo = (AppPackageInfo) o;

        // The primitive fields are compared first because they are cheap, and any difference ends
        // the check early.
        if(firstInstallTime != appPackageInfo.firstInstallTime)
        {
            return false;
        }

        if(installTime != appPackageInfo.installTime)
        {
            return false;
        }

        if(lastUpdateTime != appPackageInfo.lastUpdateTime)
        {
            return false;
        }

        if(enabled != appPackageInfo.enabled)
        {
            return false;
        }

        if(debuggable != appPackageInfo.debuggable)
        {
            return false;
        }

        if(targetSdk != appPackageInfo.targetSdk)
        {
            return false;
        }

        // Each reference field uses the same null-safe pattern: two nulls match, null against
        // non-null fails, and otherwise the field's own equals decides.
        if(packageName != null ? !packageName.equals(appPackageInfo.packageName) : appPackageInfo.packageName != null)
        {
            return false;
        }

        if(versionName != null ? !versionName.equals(appPackageInfo.versionName) : appPackageInfo.versionName != null)
        {
            return false;
        }

        // List equality goes element by element in order, so the same receivers in a different
        // order count as different.
        if(receivers != null ? !receivers.equals(appPackageInfo.receivers) : appPackageInfo.receivers != null)
        {
            return false;
        }

        if(services != null ? !services.equals(appPackageInfo.services) : appPackageInfo.services != null)
        {
            return false;
        }

        if(activities != null ? !activities.equals(appPackageInfo.activities) : appPackageInfo.activities != null)
        {
            return false;
        }

        if(signatures != null ? !signatures.equals(appPackageInfo.signatures) : appPackageInfo.signatures != null)
        {
            return false;
        }

        if(permissions != null ? !permissions.equals(appPackageInfo.permissions) : appPackageInfo.permissions != null)
        {
            return false;
        }

        // Android's Bundle inherits Object.equals, so this compares references, and two separate
        // bundles with identical contents are unequal.
        if(metaData != null ? !metaData.equals(appPackageInfo.metaData) : appPackageInfo.metaData != null)
        {
            return false;
        }

        if(processName != null ? !processName.equals(appPackageInfo.processName) : appPackageInfo.processName != null)
        {
            return false;
        }

        if(dataDir != null ? !dataDir.equals(appPackageInfo.dataDir) : appPackageInfo.dataDir != null)
        {
            return false;
        }

        // The last field's null-safe check is returned directly instead of being wrapped in
        // another if.
        return versionCode != null ? versionCode.equals(appPackageInfo.versionCode) : appPackageInfo.versionCode == null;
    }

    @Override
    public int hashCode()
    {
        // Starts from packageName's hash, or 0 when null, then folds in each field as result = 31
        // * result + fieldHash, over the same seventeen fields equals compares, so equal snapshots
        // hash alike.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        // A long is folded to an int by XOR-ing its high half into its low half; for 0x100000002
        // that gives 0x100000002 ^ 0x1 = 0x100000003, whose int cast is 3.
        result = 31 * result + (int) (firstInstallTime ^ (firstInstallTime >>> 32));
        result = 31 * result + (int) (installTime ^ (installTime >>> 32));
        result = 31 * result + (int) (lastUpdateTime ^ (lastUpdateTime >>> 32));
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (debuggable ? 1 : 0);
        result = 31 * result + targetSdk;
        result = 31 * result + (receivers != null ? receivers.hashCode() : 0);
        result = 31 * result + (services != null ? services.hashCode() : 0);
        result = 31 * result + (activities != null ? activities.hashCode() : 0);
        result = 31 * result + (signatures != null ? signatures.hashCode() : 0);
        result = 31 * result + (permissions != null ? permissions.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (processName != null ? processName.hashCode() : 0);
        result = 31 * result + (dataDir != null ? dataDir.hashCode() : 0);
        result = 31 * result + (versionCode != null ? versionCode.hashCode() : 0);
        return result;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * snapshot.
     */
    public List<ActivityInfo> getReceivers()
    {
        return receivers;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public List<ServiceInfo> getServices()
    {
        return services;
    }

    public long getFirstInstallTime()
    {
        return firstInstallTime;
    }

    public List<String> getPermissions()
    {
        return permissions;
    }

    public long getLastUpdateTime()
    {
        return lastUpdateTime;
    }

    public long getInstallTime()
    {
        return installTime;
    }

    @NonNull
    @Override
    public String toString()
    {
        return super.toString();
    }

    public String getVersionName()
    {
        return versionName;
    }
}
