package com.alvotia;

import com.alvotia.core.ConsentTypeConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ConsentTypes {
    public static final Set<String> ALL = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            ConsentTypeConstants.LOCATION, ConsentTypeConstants.CAMERA, ConsentTypeConstants.CONTACTS,
            ConsentTypeConstants.MICROPHONE, ConsentTypeConstants.STORAGE, ConsentTypeConstants.PHONE,
            ConsentTypeConstants.SMS, ConsentTypeConstants.CALENDAR, ConsentTypeConstants.NOTIFICATIONS)));

    private ConsentTypes() {
    }
}
