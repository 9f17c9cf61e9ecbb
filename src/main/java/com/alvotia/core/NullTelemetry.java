package com.alvotia.core;

public class NullTelemetry implements Describable {
}
