package com.didi.flutter.nacho;

/**
 * One engine the container starts: its name, whether it starts at once, and its entry point.
 */
public class EngineOption {
    public final String name;
    public boolean eager = true;
    public String entrypoint;

    public EngineOption(String name) {
        this.name = name;
    }

    public EngineOption setEager(boolean eager) {
        this.eager = eager;
        return this;
    }

    public EngineOption setEntrypoint(String entrypoint) {
        this.entrypoint = entrypoint;
        return this;
    }
}
