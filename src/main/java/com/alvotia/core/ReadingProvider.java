package com.alvotia.core;

public interface ReadingProvider {

    TimedKey getReading(boolean isRegistering);

    Long getLastTimestamp();
}
