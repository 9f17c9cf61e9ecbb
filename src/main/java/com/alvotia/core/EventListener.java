package com.alvotia.core;

public interface EventListener {
    void onStart();

    void onSensorReading(ResultListener5 dataCollectedCallback);

    void onActivityReading(ModelFactory factory);
}
