package com.alvotia.core;

public final class ErrorReporterMarker {
    private ErrorReporterMarker() {
    }
}
