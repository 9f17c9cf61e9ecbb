package com.alvotia.core;

import com.alvotia.ConsentState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

public interface ConsentStore {
    boolean isGiven();

    boolean isRequired();

    ConsentTypeMapper getConsentState();

    void addExtraTypes(Set<String> set);

    void setRequired(boolean required);

    boolean isSdkEnabled();

    void clear();

    void setConsentState(ConsentTypeMapper consentState2);

    void setConsentState(ConsentTypeMapper consentState2, boolean flag);

    void setExtraTypes(Set<String> set);

    void setGiven(boolean given);

    void setGiven(boolean given, boolean flag);

    String getStatus();

    Map<String, ConsentState> getStates(Set<String> strings);

    void setRemote(boolean remote);

    void setRemote(boolean remote, boolean flag);

    boolean isRemote();

    Set<String> getExtraTypes();

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsentStatus {
        String GIVEN = "given";
        String NOT_GIVEN = "not_given";
        String NOT_GIVEN_REMOTE = "not_given_remote";
        String NOT_GIVEN_SDK = "not_given_sdk";
        String NOT_REQUIRED = "not_required";
    }
}
