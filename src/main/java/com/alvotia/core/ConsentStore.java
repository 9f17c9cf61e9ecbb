package com.alvotia.core;

import com.alvotia.ConsentState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public interface ConsentStore {
    boolean hasConsent();

    boolean isExplicitConsent();

    ConsentTypeMapper getConsentState();

    void grantExplicit(Set<String> set);

    void setExplicitConsent(boolean required);

    boolean isEnabled();

    void subscribe();

    void setConsent(ConsentTypeMapper consentState2);

    void applyConsent(ConsentTypeMapper consentState2, boolean flag);

    void denySdks(Set<String> set);

    void setConsentGiven(boolean given);

    void updateConsent(boolean given, boolean flag);

    String getConsentStatus();

    Map<String, ConsentState> getConsentStates(Set<String> strings);

    void setEnabled(boolean remote);

    void setRemoteConsent(boolean remote, boolean flag);

    boolean isRemoteConsent();

    Set<String> getAllowedSdks();

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsentStatus {
        String GIVEN = "given";
        String NOT_GIVEN = "not_given";
        String NOT_GIVEN_REMOTE = "not_given_remote";
        String NOT_GIVEN_SDK = "not_given_sdk";
        String NOT_REQUIRED = "not_required";
    }
}
