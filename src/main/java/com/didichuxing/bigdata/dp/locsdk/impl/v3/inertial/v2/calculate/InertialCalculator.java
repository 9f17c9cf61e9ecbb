/*
 * Calculator contract, implemented by InertialLocator: start, stop with a reason code, state
 * access, a route with segment lengths, and traveled distance.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.calculate;

import com.didichuxing.bigdata.dp.locsdk.LonLat;

import java.util.List;

/**
 * 惯导计算速度和位置
 */
public interface InertialCalculator {

    int getState();

    void start();

    void stop(int reason);

    double getTraveledDistance();

    void init();

    void destroy();

    void setRoute(List<LonLat> points, List<Double> lengths);

    void setState(int state);
}
