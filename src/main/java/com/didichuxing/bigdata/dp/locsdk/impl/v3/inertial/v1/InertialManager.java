/*
 * Dead-reckons a position along a planned route while GPS is stale inside a tunnel, and hands each
 * result to registered listeners. updateTunnelLinkInfo loads route points and tunnel index ranges,
 * precomputes segment lengths and merges adjacent tunnels, while onDatumPointUpdated and
 * updateGPSLocation feed in map-matched datum points and raw fixes that drive tunnelState. When
 * the state moves into a tunnel group, startInertial checks its conditions; on success
 * calculateLocation runs about once a second on the ThreadDispatcher handler, moving forward from
 * the freshest datum point by speed times elapsed time. Passing the tunnel end, the run's maximum
 * time, running off the route, a new route or release all end a run through stopInertial, which
 * cancels both posted runnables and clears per-run state. init must come first, because until then
 * the listener set and the GPS history stay null, so addListener and updateGPSLocation do nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v1;

import android.content.Context;
import android.util.Pair;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LonLat;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.ThreadDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.InertialOmega;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util.FixSizeLinkedList;
import com.didichuxing.bigdata.dp.locsdk.utils.Utils;

import geo.GeoUtils;
import geo.TunnelInfoComparator;
import route.DatumPoint;
import model.InertialLocation;
import route.Tunnel;
import route.TunnelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single shared instance reached through getInstance; every field is public and mutable, and no
 * method here is synchronized.
 */
public class InertialManager {
    public static final String TAG = "InertialManager";

    public Context context;
    /**
     * Each runnable is created once and kept, so that stopInertial's removeCallbacks gets the same
     * object that was posted; a fresh method reference would be a different object and would not
     * be removed.
     */
    public final Runnable calculateRunnable;
    public final Runnable startRunnable;
    public static final long TIMEOUT_SECONDS = 5L;

    // 惯导是否正处于工作状态，True为正在工作，False为惯导关闭
    public boolean running = false;

    /**
     * Last location given to listeners: either a copy of a fresh GPS fix or an inertial fix whose
     * provider is "inertial_global". That provider decides which datum point getValidDatumPoint
     * starts from. It is cleared on every stop.
     */
    public DIDILocation lastLocation;

    /**
     * Location captured when a tunnel is passed; the next GPS fix in updateGPSLocation is compared
     * with it and then it is cleared. stopInertial(1) leaves it in place so that this comparison
     * can still happen.
     */
    public DIDILocation passLocation;

    // Datum Points 基准点
    public DatumPoint latestDatumPoint;
    /**
     * Datum point built from the last computed inertial position. While the last output is
     * inertial, it is the starting point for the next step.
     */
    public DatumPoint inertialDatumPoint;
    // 惯导正处于工作状态时，当前点的基准点
    public DatumPoint datumPoint;

    // set to 1 once the start failure has been reported
    public int startStage = 0;
    // 最近一次输出惯导位置的时间
    public long lastInertialTime = 0L;

    // route points
    public List<LonLat> routePoints;
    // 道路上存在隧道时，进入隧道时的index - 出隧道时的index
    public List<TunnelInfo> tunnelInfos;
    /**
     * Element i is the distance from route point i to i+1, so four route points give three
     * lengths. The list is empty when the route has fewer than two points.
     */
    public List<Double> segmentLengths; // length between n and n+1

    public int tunnelIndex = -1;

    /**
     * Bounded history of raw GPS fixes, capped at getGpsCount; the code reads the newest fix from
     * the last index.
     */
    public FixSizeLinkedList<DIDILocation> gpsLocations; // store gps location

    public int tunnelState = STATE_NORMAL;

    /**
     * The high nibble groups the states: updateTunnelState compares tunnelState >> 4, so
     * IN_TUNNEL_ENTRY (0x20 >> 4 = 2) and IN_TUNNEL (0x21 >> 4 = 2) count as one group, and moving
     * between them does not restart inertial output.
     */
    public static final int STATE_NORMAL = 0x00;
    public static final int STATE_APPROACHING_TUNNEL = 0x10;
    public static final int STATE_IN_TUNNEL_ENTRY = 0x20;
    public static final int STATE_IN_TUNNEL = 0x21;
    public static final int STATE_TUNNEL_PASSED = 0x30;

    /**
     * Merged tunnels in list order, rebuilt by calculateTunnelLength; getTunnelState sets their
     * passed flag, and passed tunnels are skipped after that.
     */
    public List<Tunnel> tunnels;
    /**
     * Distance advanced by findSegmentIndexAndOffset during the current run. It is reported and
     * reset when a tunnel is passed while running, and reset on every stop.
     */
    public double inertialLength;
    /**
     * Created on the first calculation of a run with the start datum point. It is finished and
     * nulled once a GPS-based stop point is known, either here in updateTunnelState or later in
     * onDatumPointUpdated.
     */
    public InertialOmega.DataForSpeedTrack speedTracker;
    public Set<LocationListener2> listeners;

    /**
     * -1 means no limit. getTunnelState sets it, and correctSpeed caps speed with it only when it
     * is positive.
     */
    public float tunnelSpeedLimit = -1;

    // 记录惯导时间起点
    public long startTime = -1;

    /**
     * Holder-class idiom: the instance is built when SingletonHolder is first loaded, and class
     * initialization runs only once.
     */
    public static InertialManager getInstance() {
        return SingletonHolder.instance;
    }

    private InertialManager() {
        calculateRunnable = this::runCalculateLocation;
        startRunnable = this::startInertial;

    }

    public static class SingletonHolder {
        private static final InertialManager instance = new InertialManager();

        private SingletonHolder() {}
    }




    /**
     * Replaces the whole route. Any run is stopped first, because its segment indexes and offsets
     * refer to the old route, and the state goes back to normal. tunnels is reset to an empty
     * list, so a route without tunnel infos yields STATE_NORMAL from getTunnelState.
     */
    public void updateTunnelLinkInfo(List<LonLat> points, List<TunnelInfo> tunnelInfoList) {
        if (!InertialConfigV1.isInertialEnabled()) return;
        DLog.d(TAG+"### updateTunnelLinkInfo" );
        stopInertial(2);
        tunnelState = STATE_NORMAL;
        routePoints = points;
        tunnelInfos = tunnelInfoList;
        tunnels = new ArrayList<>();

        segmentLengths = new ArrayList<>();

        // 计算每个相邻点之间的距离
        if(routePoints != null && routePoints.size() > 1) {
            int i = 1;
            while(i < routePoints.size()) {
                // At this point the list holds i-1 elements, so inserting at i-1 appends in route
                // order.
                segmentLengths.add(
                        i-1,
                        GeoUtils.distance(routePoints.get(i-1), routePoints.get(i)));
                i++;
            }
        }

        // 根据隧道进出点索引，计算隧道长度
        if (tunnelInfos != null && tunnelInfos.size() > 0) {
            // calculateTunnelLength merges only neighbouring entries, so its result depends on the
            // order this comparator produces.
            Collections.sort(tunnelInfos, new TunnelInfoComparator());
            DLog.d(TAG+"### updateTunnelLinkInfo mTunnelInfoList size = " + tunnelInfos.size() );
            calculateTunnelLength();
        }
    }

    /**
     * Merges entries whose end index equals the next entry's start index; any gap or overlap
     * starts a new tunnel. For example [2,5],[5,8],[10,12] gives tunnels [2,8] and [10,12]. Length
     * and end points are set only when the end index lies inside routePoints; otherwise the tunnel
     * is added without them. Any exception is logged and swallowed, leaving tunnels partly built.
     */
    public final void calculateTunnelLength() {
        try{
            if (tunnelInfos != null && tunnelInfos.size() > 0) {
                // calculate tunnel start and end point info from segment information,
                // tunnel infos whose end index is the next one's start index are merged.
                Tunnel tunnel = null;
                tunnels = new ArrayList<>();
                // The speed limit of a merged tunnel stays that of its first entry.
                tunnel = new Tunnel(tunnelInfos.get(0).getStartIndex(), tunnelInfos.get(0).getEndIndex(), tunnelInfos.get(0).getSpeedLimit());
                for (int i = 1; i < tunnelInfos.size(); i++) {
                    if (tunnel.getEndIndex() == tunnelInfos.get(i).getStartIndex()) {
                        tunnel.setEndIndex(tunnelInfos.get(i).getEndIndex());
                    } else {
                        if (routePoints != null && routePoints.size() > tunnel.getEndIndex()) {
                            LonLat startPoint = routePoints.get(tunnel.getStartIndex());
                            LonLat endPoint = routePoints.get(tunnel.getEndIndex());

                            // compute tunnel length
                            double len1 = GeoUtils.distanceBetween(routePoints, tunnel.getStartIndex(), tunnel.getEndIndex());
                            tunnel.setLength(len1);
                            tunnel.setStartPoint(startPoint);
                            tunnel.setEndPoint(endPoint);
                        }
                        tunnels.add(tunnel);
                        tunnel = new Tunnel(tunnelInfos.get(i).getStartIndex(), tunnelInfos.get(i).getEndIndex(), tunnelInfos.get(i).getSpeedLimit());
                    }
                }
                if (routePoints != null && routePoints.size() > tunnel.getEndIndex()) {
                    LonLat startPoint = routePoints.get(tunnel.getStartIndex());
                    LonLat endPoint = routePoints.get(tunnel.getEndIndex());

                    // compute tunnel length
                    double len1 = GeoUtils.distanceBetween(routePoints, tunnel.getStartIndex(), tunnel.getEndIndex());
                    tunnel.setLength(len1);
                    tunnel.setStartPoint(startPoint);
                    tunnel.setEndPoint(endPoint);
                }
                // The loop adds a tunnel only when the next one begins, so the last open tunnel is
                // added here.
                tunnels.add(tunnel);
                DLog.d(TAG+"### calculateTunnelLength mTunnelList size = " + tunnels.size() );
            }
        } catch (Exception e){
            DLog.d(TAG+"### calculateTunnelLength Exception:" + e );
        }
    }

    /**
     * Ignores null points and points with a negative segment index.
     */
    public void onDatumPointUpdated(DatumPoint datumPoint0) {
        if (!InertialConfigV1.isInertialEnabled()) return;
        if (datumPoint0 != null && datumPoint0.getSegmentIndex() >= 0) {
            DLog.d(TAG + "### " + datumPoint0);
            latestDatumPoint = datumPoint0;
            // A speed tracker still waiting for GPS stop info is finished by the first
            // non-inertial datum point at or past its stop position. With a stop at segment 7
            // offset 20, a point at 7/25 or 8/0 finishes it, but 7/10 does not.
            if (speedTracker != null && speedTracker.getStopDatumPoint() != null && !"inertial_global".equals(datumPoint0.getProvider())){
                DatumPoint stopDatumPoint = speedTracker.getStopDatumPoint();
                if (datumPoint0.getSegmentIndex() > stopDatumPoint.getSegmentIndex() ||
                        (datumPoint0.getSegmentIndex() == stopDatumPoint.getSegmentIndex() && datumPoint0.getOffset() >= stopDatumPoint.getOffset())) {
                    speedTracker.setGpsStopInfo(datumPoint0);
                    speedTracker.startTrackSpeedDiff();
                    speedTracker = null;
                }
            }
            updateTunnelState(datumPoint0);
        }
    }

    /**
     * One step of a run. Unless the run's maximum time (getMaxTime seconds since startTime) has
     * passed, it always ends by posting calculateRunnable one second later, even after a failure
     * or an exception. A stop inside the step is honoured by the running check in
     * runCalculateLocation.
     */
    public final void calculateLocation(boolean isFirst) {
        if (isTimeOut(startTime, InertialConfigV1.getMaxTime())){
            stopInertial(3);
            return;
        }
        try {
            running = true;
            //1. use a valid gps location first.
            DIDILocation gps = getValidGpsLocation();
            // A fresh GPS fix takes priority over dead reckoning. If the previous output was
            // inertial, the gap between the two is reported first.
            if (gps != null) {
                if (lastLocation != null && "inertial_global".equals(lastLocation.getProvider())) {
                    InertialOmega.trackGpsCorrection(lastLocation, gps);
                }
                DLog.d(TAG+"### calculateLocation last inertial location = " + lastLocation + ", validGpsLocation = " + gps);
                lastLocation = DIDILocation.copy(gps);
                notifyListeners(lastLocation);
            }
             else {


                //2. check from latest base datum point.
                if (getValidDatumPoint() != null) {
                    // Starts from the inertial datum point while the last output is inertial,
                    // otherwise from the latest external datum point.
                    datumPoint = getValidDatumPoint();

                    // to calculate base speed, use cached gps location priority, else use pre inertial location speed.
                    if (isFirst) {
                        // isFirst is true only when called from startInertial, so each run gets
                        // one new speed tracker.
                        speedTracker = new InertialOmega.DataForSpeedTrack(segmentLengths);
                        speedTracker.setInertialStartInfo(datumPoint.copy());
                    }
                    float speed = calculateSpeed();
                    long systemTime = System.currentTimeMillis();
                    // Advances the datum's location time by the wall-clock time since its system
                    // time; a datum at time T recorded 1000 ms ago gives T + 1000.
                    long inertialTime = datumPoint.getTime() + (systemTime - datumPoint.getSystemTime());

                    // find inertial location on the segmentLengths with start datum point and elapsed time;
                    Pair<Integer, Integer> nextPoint = findSegmentIndexAndOffset(datumPoint, speed);
                    // Both ends of the segment must exist, because the bearing is taken from the
                    // segment's start to its end.
                    if (nextPoint != null && routePoints != null && routePoints.size() > nextPoint.first + 1) {
                        // bearing of the segment the inertial point lies on, then move from the segment start
                        // along that bearing by the offset
                        double bearing = GeoUtils.signedBearing(routePoints.get(nextPoint.first), routePoints.get(nextPoint.first + 1));
                        // Moves from the segment start by the offset along the segment's bearing,
                        // in the same distance units as segmentLengths; the offset was already
                        // truncated to an int.
                        LonLat targetLonLat = GeoUtils.destination(
                                routePoints.get(nextPoint.first),
                                nextPoint.second,
                                bearing);

                        if (targetLonLat != null) {
                            InertialLocation location = new InertialLocation(
                                    targetLonLat.lon, targetLonLat.lat, inertialTime, systemTime, speed, (float)bearing);
                            // Inertial fixes carry over accuracy and confidence from the previous
                            // output, or from the newest cached GPS fix on the first output.
                            if (lastLocation != null) {
                                location.setAccuracy(lastLocation.getAccuracy());
                                location.setConfidence(lastLocation.getConfidence());
                            } else {
                                if (gpsLocations != null && gpsLocations.get(gpsLocations.size()-1) != null) {
                                    location.setAccuracy(gpsLocations.get(gpsLocations.size() - 1).getAccuracy());
                                    location.setConfidence(gpsLocations.get(gpsLocations.size() - 1).getConfidence());
                                }
                            }
                            DLog.d(TAG + "-onLocationChanged-" + ": type " + "inertial" + ", location: lon="
                                    + location.getLongitude() + ", lat=" + location.getLatitude() + ", speed=" + location.getSpeed()
                                    + ", bear=" + location.getBearing() + ", acc=" + location.getAccuracy() + ", time=" + location.getTime());
                            lastInertialTime = System.currentTimeMillis();
                            lastLocation = DIDILocation.fromInertialLocation(location, Utils.getCoordinateType());
                            notifyListeners(lastLocation);
                            // The next step starts from this point. Its system time is now, so one
                            // second later findSegmentIndexAndOffset moves about speed × 1 s from
                            // here, not from the original datum.
                            inertialDatumPoint = new DatumPoint(targetLonLat.lon, targetLonLat.lat, nextPoint.first,
                                    nextPoint.second, inertialTime, systemTime, "inertial_global");

                            // This may detect that the tunnel is passed and stop the run inside
                            // this call.
                            updateTunnelState(inertialDatumPoint);
                        } else {
                            DLog.d(TAG + "### calculateLocation targetLonLat is null");
                            InertialOmega.trackException(1);
                        }
                    } else {
                        DLog.d(TAG + "### calculateLocation findSegmentIndexAndOffset is null");
                        InertialOmega.trackException(1);
                    }
                } else {
                    DLog.d(TAG + "### calculateLocation no valid DatumPoint");
                    InertialOmega.trackException(2);
                }
            }

        } catch (Exception e) {
            DLog.d(TAG + "### calculateLocation Exception " + e);
            InertialOmega.trackException(100);
        }
        ThreadDispatcher.getHandler().postDelayed(calculateRunnable, 1000);
    }

    /**
     * Entry point for the posted runnable. A tick that is already queued when the run stops does
     * nothing and does not post again.
     */
    public final void runCalculateLocation() {
        if(!running) return;
        calculateLocation(false);
    }

    /**
     * Condition 0 starts a run with a fresh startTime. Otherwise it retries every second while the
     * state is tunnel entry or in tunnel, and the failure reason is reported only once per
     * attempt, the first time it fails inside the tunnel proper. In any other state the retries
     * end.
     */
    public final void startInertial() {
        int condition = checkConditions();
        if (condition == 0) {
            startTime = System.currentTimeMillis();
            startStage = 0;
            DLog.d(TAG+"### startInertial meet condition, start calculate." );
            calculateLocation(true);
        } else {
            if (tunnelState == STATE_IN_TUNNEL_ENTRY || tunnelState == STATE_IN_TUNNEL) {
                if (startStage == 0 && tunnelState == STATE_IN_TUNNEL) {
                    InertialOmega.trackStartFailedReason(condition, latestDatumPoint);
                    startStage = 1;
                }
                ThreadDispatcher.getHandler().postDelayed(startRunnable, 1000);
            } else {
                DLog.d(TAG+"### startInertial not in the correct state, runnable stop." );
            }
        }
    }

    /**
     * Cancels both pending runnables. The stop reason is reported only if a run was active, so
     * repeated stops report once.
     */
    public final void stopInertial(int reason) {
        ThreadDispatcher.getHandler().removeCallbacks(startRunnable);
        ThreadDispatcher.getHandler().removeCallbacks(calculateRunnable);
        if(running) {
            InertialOmega.trackStoppedReason(reason, datumPoint);
            DLog.d(TAG+"### stopInertial reason = " + reason);
        }
        running = false;
        inertialDatumPoint = null;
        datumPoint = null;
        lastLocation = null;
        // reason 1: tunnel passed, keep the speed tracker and the pass location
        if (reason != 1) {
            speedTracker = null;
            passLocation = null;
        }
        tunnelIndex = -1;
        inertialLength = 0;
    }

    public void init(Context context) {
        if (!InertialConfigV1.isInertialEnabled()) return;
        this.context = context;
        listeners = new HashSet<>();
        gpsLocations = new FixSizeLinkedList<>(InertialConfigV1.getGpsCount());
    }

    /**
     * The datum point is valid for getDatumValidTime seconds after its system time. It returns a
     * copy, or null when the chosen point is missing or too old.
     */
    public final DatumPoint getValidDatumPoint() {
        if(lastLocation != null && "inertial_global".equals(lastLocation.getProvider())) {
            if (inertialDatumPoint != null && isWithinTime(inertialDatumPoint.getSystemTime(),
                    InertialConfigV1.getDatumValidTime())) {
                return inertialDatumPoint.copy();
            }
        } else {
            if (latestDatumPoint != null && isWithinTime(latestDatumPoint.getSystemTime(),
                    InertialConfigV1.getDatumValidTime())) {
                return latestDatumPoint.copy();
            }
        }
        return null;
    }

    /**
     * An index outside the route, or a missing route, yields a new point built from zeros instead
     * of an exception.
     */
    public final LonLat getRoutePoint(int index) {
        if(index < 0 || routePoints == null || index >= routePoints.size()) {
            return new LonLat(0,0,"");
        }
        return routePoints.get(index);
    }

    /**
     * timeStamp is in milliseconds and the interval in seconds. The bound is inclusive: with a 3 s
     * interval, 3000 ms elapsed is still within time. isTimeOut uses a strict > and so returns the
     * exact opposite for the same arguments.
     */
    public final boolean isWithinTime(long timeStamp, long time_interval) {
        return System.currentTimeMillis()- timeStamp <= time_interval*1000;
    }

    /**
     * Returns 0 only when the last GPS fix is older than getNoGpsLeast seconds and the latest
     * datum point is no older than one second more than that. With noGpsLeast 3, a 5 s old fix and
     * a 4 s old datum give 0, and a 4.5 s old datum gives -3. A missing fix or a recent one gives
     * -2.
     */
    public final int checkConditions() {
        DIDILocation gpsLocation = GpsManagerWrapper.getInstance().getLastGpsLocation();

        if (gpsLocation != null && !isWithinTime(gpsLocation.getLocalTime(), InertialConfigV1.getNoGpsLeast())) {
            if (latestDatumPoint != null && !isTimeOut(latestDatumPoint.getSystemTime(),
                    InertialConfigV1.getNoGpsLeast() + 1)) {
                return 0;
            }
            DLog.d(TAG + "### isConditionsMet = false, because there is no correct DatumPoint");
            return -3;
        }
        DLog.d(TAG + "### isConditionsMet = false, because there has gps point within the time");
        return -2;
    }

    public boolean isRunning() {
        return running;
    }

    public final boolean isTimeOut(long timestamp0, long timeoutSeconds) {
        return (System.currentTimeMillis() - timestamp0) > timeoutSeconds * 1000;
    }


    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    /** check if passed tunnel */
    public final boolean isInTunnel() {
        return tunnelState == STATE_TUNNEL_PASSED;
    }

    /**
     * A state in the same group is only stored, with no side effects. Going straight from
     * approaching to passed means no run started, and this is reported with reason -4. Entering
     * the tunnel group starts inertial output. Passing saves passLocation before stopInertial
     * clears lastLocation. An inertial datum point records only the tracker's inertial stop, and
     * the tracker is kept because reason 1 keeps it, so onDatumPointUpdated can finish it later.
     */
    public final void updateTunnelState(DatumPoint datumPoint) {
        int tunnelState0 = getTunnelState(datumPoint);
        if (tunnelState >> 4 == tunnelState0 >> 4) {
            tunnelState = tunnelState0;
            return;
        } else if (tunnelState == STATE_APPROACHING_TUNNEL &&
                tunnelState0 == STATE_TUNNEL_PASSED) {
            InertialOmega.trackStartFailedReason(-4, datumPoint);
        }
        tunnelState = tunnelState0;
        DLog.d(TAG + "### mCurrentTunnelState = " + tunnelState);
        if (tunnelState == STATE_IN_TUNNEL_ENTRY || tunnelState == STATE_IN_TUNNEL) {
            startInertial();
        } else if (tunnelState == STATE_TUNNEL_PASSED) {
            passLocation = lastLocation;
            if (speedTracker != null && datumPoint != null) {
                if ("inertial_global".equals(datumPoint.getProvider())) {
                    speedTracker.setInertialStopInfo(datumPoint.copy());
                } else {
                    speedTracker.setInertialStopInfo(inertialDatumPoint);
                    speedTracker.setGpsStopInfo(datumPoint.copy());
                    speedTracker.startTrackSpeedDiff();
                    speedTracker = null;
                }
            }
            stopInertial(1);
        }
    }

    /**
     * Walks tunnels in list order and skips passed ones; the first unpassed tunnel decides the
     * result. A segment index before its start gives entry (within the buffer) or approaching. An
     * index inside [start, end) gives in tunnel. An index at or past the end marks the tunnel
     * passed: while running this returns at once, otherwise the walk goes on with passed as the
     * fallback. With [2,8],[10,12], index 9 and no run, the first tunnel is marked passed and the
     * second gives entry or approaching.
     */
    public final int getTunnelState(DatumPoint datumPoint0) {
        int state = STATE_NORMAL;
        if (datumPoint0 != null && tunnels != null && tunnels.size() > 0) {
            int index = datumPoint0.getSegmentIndex();
            for (Tunnel tunnel : tunnels) {
                if (tunnel != null && !tunnel.isPassed()) {
                    if (index < tunnel.getStartIndex()) {
                        if (checkTunnelEntry(datumPoint0, tunnel)) {
                            tunnelSpeedLimit = tunnel.getSpeedLimit();
                            return STATE_IN_TUNNEL_ENTRY;
                        } else {
                            return STATE_APPROACHING_TUNNEL;
                        }
                    } else if (index < tunnel.getEndIndex()) {
                        tunnelSpeedLimit = tunnel.getSpeedLimit();
                        return STATE_IN_TUNNEL;
                    } else {
                        tunnelSpeedLimit = -1;
                        tunnel.setPassed(true);
                        if (running) {
                            DLog.d(TAG + "### pass tunnel, tunnelInfo len = " + tunnel.getLength() +
                                    "; mInertialLength = " + inertialLength);
                            InertialOmega.trackProductivity(tunnel, inertialLength);
                            inertialLength = 0;
                            return STATE_TUNNEL_PASSED;
                        }
                        state = STATE_TUNNEL_PASSED;
                    }
                }
            }
        }
        return state;
    }

    /**
     * The distance left to the tunnel start is the sum of segment lengths from the current segment
     * up to start-1, minus the offset. With lengths 100,100,100, start 3, segment 1 and offset 30,
     * that is 200 - 30 = 170, which counts as entry when the buffer is at least 170.
     */
    public final boolean checkTunnelEntry(DatumPoint datumPoint0, Tunnel tunnelInfo) {
        if (segmentLengths == null || segmentLengths.size() < tunnelInfo.getStartIndex()) {
            return false;
        }
        int splitIndex = datumPoint0.getSegmentIndex();
        double totalLen = 0;
        while(splitIndex <= tunnelInfo.getStartIndex()-1 && splitIndex < segmentLengths.size()) {
            totalLen+=segmentLengths.get(splitIndex);
            splitIndex++;
        }
        return totalLen - datumPoint0.getOffset() <= InertialConfigV1.getBuffer();
    }

    /**
     * When the new fix has not moved from the previous cached one, the latest datum point's times
     * are refreshed, so a stopped vehicle keeps a valid datum point for checkConditions and
     * getValidDatumPoint.
     */
    public void updateGPSLocation(DIDILocation gpsLocation) {
        if (gpsLocations != null && gpsLocation != null) {
            if (passLocation != null) {
                DLog.d(TAG+"### mDIDILocationPass = " + passLocation + ", gpsLocation = " + gpsLocation);
                InertialOmega.trackInertialPrecision(passLocation, gpsLocation);
                passLocation = null;
            }
            if (gpsLocations.size() > 0) {
                if (latestDatumPoint != null) {
                    if (!GeoUtils.hasMoved(gpsLocations.get(gpsLocations.size() - 1), gpsLocation)) {
                        latestDatumPoint.setTime(gpsLocation.getTime());
                        latestDatumPoint.setSystemTime(System.currentTimeMillis());
                    }
                }
            }
            gpsLocations.add(gpsLocation);
            DLog.d(TAG+"### updateGPSLocation gps = " + gpsLocation + ", list size = " + gpsLocations.size());
        }
    }
    /** Calculate speed for location update, use GPS or estimated one */
    public final float calculateSpeed() {
        float speed = -1;
        if (checkCachedGpsForSpeed()) {
            float totalSpeed = 0;

            for (int i = 0; i < InertialConfigV1.getGpsCount(); i++) {
                if(gpsLocations.get(i) != null) {
                    totalSpeed += gpsLocations.get(i).getSpeed();
                }
            }
            speed = totalSpeed / InertialConfigV1.getGpsCount();
            DLog.d(TAG + " ### speed has been updated by cached gps points, speed = " + speed);

            if (lastLocation == null) {
                speed = correctSpeed(speed);
                DLog.d(TAG + " ### The first speed has been corrected, speed = " + speed);
            }
        } else if (lastLocation != null) {
            speed = lastLocation.getSpeed();
            DLog.d(TAG + " ### speed has been updated by cached inertial points, speed = " + speed);
        } else {
            DLog.d(TAG + " ### speed calculate failed");
            InertialOmega.trackException(3);
        }

        if (speed <= (float) InertialConfigV1.getMinSpeed()) {
            DLog.d(TAG + " ### current speed is below minSpeed, speed = " + speed);
            InertialOmega.trackSpeedExceedLimit(speed, InertialConfigV1.getMinSpeed());
            return InertialConfigV1.getMinSpeed();
        }
        if (speed > (float) InertialConfigV1.getMaxSpeed()) {
            DLog.d(TAG + " ### current speed is above maxSpeed, speed = " + speed);
            InertialOmega.trackSpeedExceedLimit(speed, InertialConfigV1.getMaxSpeed());
            return InertialConfigV1.getMaxSpeed();
        }
        return speed;
    }

    /**
     * A config value of 0 only applies the tunnel cap. In percent mode, values outside 0–100 leave
     * the speed unchanged, and 20 % on 15 gives 18, or 12 when negative. In absolute mode, 3 on 20
     * gives 23, or 17 when negative; a negative difference larger than the speed leaves the speed
     * unchanged instead of going below zero. The tunnel limit caps the result whenever it is
     * positive.
     */
    public final float correctSpeed(float gpsSpeed) {
        float retSpeed;
        float schemaL = InertialConfigV1.getCorrectSpeed();
        DLog.d(TAG + " ### current tunnel limit speed = " + tunnelSpeedLimit);
        if (schemaL == 0) {
            if (tunnelSpeedLimit > 0 && gpsSpeed > tunnelSpeedLimit) {
                return tunnelSpeedLimit;
            }
            return gpsSpeed;
        }
        if (InertialConfigV1.isAbsOrPct()) {
            if (schemaL < 0 || schemaL > 100) {
                // percentage out of range, no correction
                retSpeed = gpsSpeed;
            } else {
                boolean isNegative = InertialConfigV1.isNegative();
                float percent = schemaL;
                if (!isNegative) {
                    retSpeed = gpsSpeed + gpsSpeed * percent / 100;
                } else {
                    retSpeed = gpsSpeed - gpsSpeed * percent / 100;
                }
            }

        } else {
            float SpeedDiff = schemaL;
            boolean isNegative = InertialConfigV1.isNegative();
            if (!isNegative) {
                retSpeed = gpsSpeed + SpeedDiff;
            } else {
                if (SpeedDiff > gpsSpeed) {
                    retSpeed = gpsSpeed;
                } else {
                    retSpeed = gpsSpeed - SpeedDiff;
                }
            }

        }
        if (tunnelSpeedLimit > 0 && retSpeed > tunnelSpeedLimit) {
            return tunnelSpeedLimit;
        }
        return retSpeed;
    }


    /**
     * Passes only when the cache is full, its newest fix is no older than getGpsMaxInterval
     * seconds by local time, and each neighbouring pair from newest down to index 0 is at most
     * that many seconds apart by GPS time. A null entry met on that walk fails the check.
     */
    public final boolean checkCachedGpsForSpeed() {
        if (gpsLocations == null) {
            DLog.d(TAG+"### checkCachedGpsForSpeed failed, mGPSLocationList = null");
            return false;
        }

        if (gpsLocations.size() != InertialConfigV1.getGpsCount()) {
            DLog.d(TAG+"### checkCachedGpsForSpeed failed, mGPSLocationList_size != gps_count, list_size = "
                    + gpsLocations.size()+", gps_count = " + InertialConfigV1.getGpsCount());
            return false;
        }

        if (gpsLocations.get(InertialConfigV1.getGpsCount() - 1) != null && isTimeOut(gpsLocations.get(InertialConfigV1.getGpsCount() - 1).getLocalTime(),
                InertialConfigV1.getGpsMaxInterval())) {
            DLog.d(TAG+"### checkCachedGpsForSpeed failed, last gps isOutTime");
            return false;
        }
        int i = InertialConfigV1.getGpsCount() - 1;
        while (gpsLocations.get(i) != null && gpsLocations.get(i-1) != null) {
            if (gpsLocations.get(i).getTime() - gpsLocations.get(i-1).getTime() > InertialConfigV1.getGpsMaxInterval() * 1000) {
                DLog.d(TAG+"### checkCachedGpsForSpeed failed, gps diff is out maxInterval");
                return false;
            }
            if (--i <= 0) {
                DLog.d(TAG+"### checkCachedGpsForSpeed succeed");
                return true;
            }
        }
        DLog.d(TAG+"### checkCachedGpsForSpeed failed, gps is null");
        return false;
    }

    /**
     * find the segment position according to its length(distance);
     * @param datumPoint0 first datum point
     * @param speed speed used to move forward from the datum point
     * @return segment index and offset on that segment, or null
     */
    public final Pair<Integer, Integer> findSegmentIndexAndOffset(DatumPoint datumPoint0, float speed) {
        if (datumPoint0 != null) {
            long timeInterval = System.currentTimeMillis() - datumPoint0.getSystemTime();
            double distanceForward = speed * (timeInterval / 1000.0);
            inertialLength += distanceForward;

            // logic to calculate segment index and location on that segment
            int segmentIndex = datumPoint0.getSegmentIndex();
            if (segmentLengths != null && segmentIndex < segmentLengths.size()) {
                // compute index offset
                double distanceSum = datumPoint0.getOffset() + distanceForward;
                double totalDist = 0;
                while (segmentIndex < segmentLengths.size()) {
                    totalDist = totalDist + segmentLengths.get(segmentIndex);
                    if (distanceSum <= totalDist) {
                        break;
                    }
                    segmentIndex++;
                }

                if (segmentIndex >= segmentLengths.size()) {
                    DLog.d(TAG+"### findSegmentIndexAndOffset next inertial point exceed route.");
                    stopInertial(11);
                    return null;
                }
                double tmpDist = totalDist - distanceSum;
                double distOffset = segmentLengths.get(segmentIndex) - tmpDist;
                // An offset of exactly zero is returned as the next segment at offset 0, except on
                // the last segment, which returns that segment's whole length truncated to an int.
                if (distOffset == 0) {
                    if (segmentIndex == segmentLengths.size()-1) {
                        DLog.d(TAG+"### findSegmentIndexAndOffset next inertial point is the last route point.");
                        return new Pair<>(segmentIndex, segmentLengths.get(segmentIndex).intValue());
                    } else {
                        return new Pair<>(segmentIndex + 1, 0);
                    }
                }
                return new Pair<>(segmentIndex, (int) distOffset);
            } else {
                DLog.d(TAG+"### findSegmentIndexAndOffset error with mSegmentsLength.");
            }
        }
        return null;

    }

    /**
     * Each listener gets the location with a second argument of 0; the order follows the HashSet
     * and is not fixed.
     */
    public final void notifyListeners(DIDILocation location) {
        if (location != null && listeners != null && listeners.size() > 0) {
            for (LocationListener2 l : listeners) {
                l.onLocationUpdate(location, 0);
            }
        }
    }

    public void addListener(LocationListener2 listener) {
        if(listeners != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationListener2 listener) {
        if(listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * A fix counts only if it is no older than getSampleInterval seconds by local time and its
     * accuracy value is below getMaxPercent.
     */
    public final DIDILocation getValidGpsLocation() {
        DIDILocation location = GpsManagerWrapper.getInstance().getLastGpsLocation();
        if (location != null &&
                isWithinTime(location.getLocalTime(), InertialConfigV1.getSampleInterval()) &&
                location.getAccuracy() < InertialConfigV1.getMaxPercent()) {
            return location;
        } else {
            return null;
        }
    }

    /**
     * Stops with a reason other than 1, so the speed tracker and passLocation are also dropped.
     * After this, init and updateTunnelLinkInfo must be called again before listeners or GPS
     * updates take effect.
     */
    public void release() {
        stopInertial(4);
        routePoints = null;
        tunnelInfos = null;
        tunnels = null;
        segmentLengths = null;
        listeners = null;
        gpsLocations = null;
    }
}
