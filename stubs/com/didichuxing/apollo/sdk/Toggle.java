// Stand-in for the toggle SDK's toggle as read from the local settings file.
package com.didichuxing.apollo.sdk;

public class Toggle implements j {

    private final String name;

    private final boolean allow;

    private final Experiment experiment;

    public Toggle(String name, boolean allow, Experiment experiment) {
        this.name = name;
        this.allow = allow;
        this.experiment = experiment;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public Experiment getExperiment() {
        return experiment;
    }
}
