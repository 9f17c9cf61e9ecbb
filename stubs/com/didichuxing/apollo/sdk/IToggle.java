// Stand-in for the toggle SDK's toggle: whether a feature is on, and its experiment.
package com.didichuxing.apollo.sdk;

public interface IToggle {

    String getName();

    boolean allow();

    Experiment getExperiment();

    Integer getLogRate();

    Integer getCachePlan();
}
