/*
 * Single shared entry point for the second inertial variant. Its constructor creates a
 * TunnelInertialTracker and an InertialLocator and links them to each other. After that, GPS fixes
 * are forwarded to the locator, while datum points and routes go to the tracker. Every forwarding
 * method copies the volatile field into a local before the null check, so a concurrent destroy
 * cannot null the field between the check and the call. After destroy, all of these methods do
 * nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LonLat;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.calculate.InertialLocator;

import route.DatumPoint;
import route.TunnelInfo;

import inertial.TunnelInertialTracker;

import java.util.List;

public class InertialManagerV2 {
    public static final String TAG = "InertialManagerV2";

    public volatile InertialLocator locator;
    public volatile TunnelInertialTracker matcher;

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final InertialManagerV2 instance = new InertialManagerV2();

        private SingletonHolder() {
        }
    }

    public static InertialManagerV2 getInstance() {
        return SingletonHolder.instance;
    }

    private InertialManagerV2() {
        matcher = new TunnelInertialTracker();
        locator = new InertialLocator();

        // Two-way link: the tracker drives the locator as its calculator, and the locator asks the
        // tracker for datum points.
        matcher.setInertialCalculator(locator);
        locator.setDatumTracker(matcher);
    }

    public DIDILocation getLastLocation() {
        InertialLocator l = locator;
        return l != null ? l.getLastLocation() : null;
    }

    public void init() {
        InertialLocator l = locator;
        if(l != null) {
            l.init();
        }
    }

    /**
     * Unlinks the tracker from its calculator, then destroys the locator. Both fields are assigned
     * only in the constructor, so the singleton stays empty for the rest of the process.
     */
    public synchronized void destroy() {

        if(matcher != null) {
            matcher.clearCalculator();
            matcher = null;
        }

        if(locator != null) {
            locator.destroy();
            locator = null;
        }
    }

    public void setListener(LocationListener2 listener) {
        InertialLocator l = locator;
        if(l != null) {
            l.setListener(listener);
        }
    }

    /**
     * Input real gps points.
     *
     * @param point  gps point
     */
    public void onGpsLocation(final DIDILocation point) {
        InertialLocator l = locator;
        if(l != null) {
            l.updateRealLocation(point);
        }
    }

    /**
     * Input match point from Datum
     *
     * @param point  matching point
     */
    public void setDatumPoint(final DatumPoint point) {
        TunnelInertialTracker m = matcher;
        if(m != null) {
            m.onRouteLocation(point);
        }
    }

    /**
     * Set new Route.
     *
     * @param points route points
     * @param letters tunnel infos of the route
     */
    public void setRoute(List<LonLat> points, List<TunnelInfo> letters) {
        TunnelInertialTracker m = matcher;
        if(m != null) {
            m.updateRouteInfo(points, letters);
        }
    }

}
