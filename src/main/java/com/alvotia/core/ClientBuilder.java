package com.alvotia.core;

import android.content.Context;

import java.util.List;

public class ClientBuilder {

    private Context context;
    private ResultInfo storage;
    private CollectorConfig settings;
    private EventStore.ReportCallback pipelineBuilder;
    private Boolean enabled;
    private Thread.UncaughtExceptionHandler exceptionHandler;
    private List<List<String>> tags;

    public AsyncReportFacade build() {
        SafeDatabase safeDatabase = new SafeDatabase(
                context,
                storage.getValue(),
                null,
                storage.getCode(),
                exceptionHandler,
                enabled != null ? enabled : false
        );

        EventStore eventStore = new EncryptedStringColumn.Builder()
                .withDatabase(safeDatabase)
                .withMaxBytes(settings.getMaxPayloadBytes())
                .withMaxCount(settings.getMaxEvents())
                .withEventTypeGroups(settings.isLocationEnabled() ? tags : null)
                .withReporter(pipelineBuilder)
                .build();

        return new AsyncReportFacade.Builder()
                .setReportStore(eventStore)
                .setExceptionHandler(exceptionHandler)
                .build();
    }

    public ClientBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ClientBuilder setPipelineBuilder(EventStore.ReportCallback pipelineBuilder) {
        this.pipelineBuilder = pipelineBuilder;
        return this;
    }

    public ClientBuilder setStorage(ResultInfo storage) {
        this.storage = storage;
        return this;
    }

    public ClientBuilder setSettings(CollectorConfig settings) {
        this.settings = settings;
        return this;
    }

    public ClientBuilder setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ClientBuilder setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
        return this;
    }

    public ClientBuilder setTags(List<List<String>> tags) {
        this.tags = tags;
        return this;
    }
}
