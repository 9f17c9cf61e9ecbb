package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Local switch allows identifying if a feature was locally disabled, remotely disabled or if a
 * feature was locally disabled by default.
 */
public interface LocalSwitch {

    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        String ENABLED = "enabled";
        String DISABLED_BY_DEFAULT = "locally_disabled_by_default";
        String DISABLED_AT_RUNTIME = "locally_disabled_at_runtime";
        String DISABLED_REMOTELY = "remotely_disabled";
    }

    /**
     * @return a reason why the feature is enabled/disabled.
     */
    String getReason();

    /**
     * @return true if a local switch is enabled.
     */
    boolean isEnabled();

    /**
     * Locally enable/disable a feature.
     *
     * @param enabled true to locally enable a feature.
     */
    void setLocallyEnabled(boolean enabled);

    /**
     * @return true if a feature is locally enabled.
     */
    boolean isLocallyEnabled();

    /**
     * Return a remotely enabled/disabled flag or null if is not set.
     *
     * @return a boolean representing a remote state or null if it's not available.
     */
    Boolean getRemoteOverride();

    /**
     * Remotely enable/disable a feature.
     *
     * @param enabled true to remotely enable a feature.
     */
    void setRemotelyEnabled(boolean enabled);

    /**
     * @return true if a feature is remotely enabled.
     */
    boolean isRemotelyEnabled();

    /**
     * @return true if a feature is supported.
     */
    boolean isSupported();
}
