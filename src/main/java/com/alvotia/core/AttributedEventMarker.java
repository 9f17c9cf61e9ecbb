package com.alvotia.core;

public final class AttributedEventMarker {
    private AttributedEventMarker() {
    }
}
