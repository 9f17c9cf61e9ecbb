package com.alvotia.core;

public class NoOpMarker implements MarkerInterface {

    public NoOpMarker() {
    }
}
