package com.didichuxing.ditest.agent.android.measurement;

/**
 * What a measurement measured: a network request, a traced method or a custom metric.
 */
public enum MeasurementType {
    NETWORK, METHOD, CUSTOM
}
