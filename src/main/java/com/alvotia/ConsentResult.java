package com.alvotia;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The consent state of each asked type; empty when the SDK could not answer.
 */
public class ConsentResult {
    private final Map<String, ConsentState> consentStates;

    public ConsentResult() {
        this(Collections.<String, ConsentState>emptyMap());
    }

    public ConsentResult(Map<String, ConsentState> consentStates) {
        this.consentStates = consentStates != null ? new HashMap<>(consentStates) : Collections.<String, ConsentState>emptyMap();
    }

    @NonNull
    public Map<String, ConsentState> getConsentStates() {
        return consentStates;
    }
}
