// Stand-in for the toggle SDK's toggle as read from the local settings file.
package com.didichuxing.apollo.sdk;

public class Toggle implements IToggle {

    private final String name;

    private final boolean allow;

    private final Experiment experiment;

    private final int logRate;

    private final int cachePlan;

    public Toggle(String name, boolean allow, Experiment experiment) {
        this(name, allow, experiment, 0, 0);
    }

    public Toggle(String name, boolean allow, Experiment experiment, int logRate, int cachePlan) {
        this.name = name;
        this.allow = allow;
        this.experiment = experiment;
        this.logRate = logRate;
        this.cachePlan = cachePlan;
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

    @Override
    public Integer getLogRate() {
        return logRate;
    }

    @Override
    public Integer getCachePlan() {
        return cachePlan;
    }
}
