package com.didi.flutter.nacho;

/**
 * One engine the container starts: its name, whether it starts at once, and its entry point.
 */
public class a_2 {
    public final String name;
    public boolean eager = true;
    public String entrypoint;

    public a_2(String name) {
        this.name = name;
    }

    public a_2 c(boolean eager) {
        this.eager = eager;
        return this;
    }

    public a_2 a(String entrypoint) {
        this.entrypoint = entrypoint;
        return this;
    }
}
