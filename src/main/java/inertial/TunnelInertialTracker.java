/*
 * Decides when inertial tracking may run along a followed route, based on the route's tunnels and
 * how fresh the last GPS fix is. updateRouteInfo loads a route, precomputes segment lengths,
 * merges tunnel ranges into Tunnel objects and restarts the shared InertialCalculator; it does
 * nothing unless setInertialCalculator was called first. Route-bound positions arrive through
 * onRouteLocation or setInertialStartPoint, and both feed updateTunnelState, which moves through
 * the tunnel states and starts or stops the calculator. isInertialAllowed combines the fixed mode,
 * the current state and checkConditions, and getDatumPoint returns a copy of the newest recent
 * bound point.
 */
package inertial;

import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LonLat;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.GpsManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.InertialOmega;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.InertialConfigV2;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.calculate.InertialCalculator;

import geo.GeoUtils;
import geo.TimeListUtils;
import geo.TunnelInfoComparator;

import route.DatumPoint;
import route.Tunnel;
import route.TunnelInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TunnelInertialTracker implements InertialTracker {
    public List<LonLat> routeNodes;
    public List<TunnelInfo> tunnelInfos;
    /**
     * Entry i is the distance from route node i to node i+1, so a route with 4 nodes gives 3
     * entries; it is rebuilt by updateRouteInfo.
     */
    public List<Double> segmentLengths;

    /**
     * Mode values match the scene setting accepted by readInertialMode; any other value becomes
     * MODE_DISABLED.
     */
    public static final int MODE_INERTIAL = 1;
    public static final int MODE_TUNNEL = 2;
    public static final int MODE_BOTH = 3;
    public static final int MODE_DISABLED = 0;
    /**
     * Shifting a state right by 4 gives its phase: 16 gives 1 (approach), 32 and 33 give 2 (tunnel
     * inertial), 48 gives 3 (exit) and 0 gives 0.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_TUNNEL_ENTER= 16; // not in tunnel
    public static final int STATE_TUNNEL_EXIT = 48; // not in tunnel
    public static final int STATE_INERTIAL_ENTER = 32; // start inertial in tunnel
    public static final int STATE_INERTIAL_IN_TUNNEL = 33; // still in tunnel
    /**
     * Set by resolveTunnelState to the first unpassed tunnel when it is near or being driven, and
     * cleared when a tunnel is passed.
     */
    public Tunnel currentTunnel;
    public List<Tunnel> tunnelList;
    /**
     * Together with inertialStartTime (-1 when unset), marks the start of a tunnel inertial window
     * that canInertialInTunnel limits to getMaxTimeTunnel.
     */
    public volatile boolean inertialActive;
    public long inertialStartTime;
    public volatile DatumPoint inertialStartPoint;
    public volatile DatumPoint latestBoundPoint;
    /**
     * Created per route in updateRouteInfo and set to null once a speed comparison has been
     * started, so each route triggers it at most once.
     */
    public InertialOmega.DataForSpeedTrack speedTrack;
    public int tunnelState;
    public final int mode;
    public volatile InertialCalculator inertialCalculator;
    public static final String TAG = "b";

    /**
     * The mode is read from configuration once and cannot change for this instance's lifetime.
     */
    public TunnelInertialTracker() {
        tunnelState = STATE_NONE;
        inertialStartTime = -1;
        inertialCalculator = null;
        mode = readInertialMode();
    }


    @Override
    public float getTunnelLength() {
        return currentTunnel != null ? currentTunnel.getLengthAsFloat() : -1.0f;
    }

    @Nullable
    @Override
    public DatumPoint getDatumPoint() {
        // Uses whichever of the latest bound point and the inertial start point has the later
        // timestamp, preferring the bound point on a tie, and copies it so later updateTimestamp
        // calls do not change what callers hold.
        DatumPoint bestDatum;
        if (latestBoundPoint != null && inertialStartPoint != null) {
            bestDatum = latestBoundPoint.getTimestamp() >= inertialStartPoint.getTimestamp() ? latestBoundPoint : inertialStartPoint;
            bestDatum = bestDatum.copy();
        } else if (latestBoundPoint != null) {
            bestDatum = latestBoundPoint.copy();
        } else {
            bestDatum = inertialStartPoint != null ? inertialStartPoint.copy() : null;
        }
        // A point older than getNoGpsLeast() + 1 is discarded, matching the freshness window
        // checkConditions applies to the bound point.
        return bestDatum != null && TimeListUtils.isNotExpired(bestDatum.getTimestamp(), InertialConfigV2.getNoGpsLeast() + 1) ? bestDatum : null;
    }

    @Override
    public boolean isInertialAllowed() {
        // In every mode, STATE_NONE leads to false, so nothing is allowed until a bound point has
        // been resolved against the route.
        switch (mode) {
            case MODE_INERTIAL:
                return canInertialInTunnelOnly();
            case MODE_TUNNEL:
                return canInertialAtTunnelEntry();
            case MODE_BOTH:
                return canInertialInTunnelBoth();
            default:
                return false;
        }
    }

    @Override
    public void setInertialStartPoint(DatumPoint startPoint) {
        // The start point is forwarded to the speed tracker only while in the tunnel phase;
        // updateTunnelState then re-resolves the state from it and returns early when it is null.
        inertialStartPoint = startPoint;
        if (tunnelState == STATE_INERTIAL_ENTER || tunnelState == STATE_INERTIAL_IN_TUNNEL) {
            if (speedTrack != null) {
                speedTrack.setInertialStartInfo(startPoint);
            }
        }
        updateTunnelState(startPoint);
    }

    @Override
    public void updateTimestamp(long timeStamp) {
        // Updating the point in place keeps it from expiring in getDatumPoint and checkConditions
        // while no new bound point arrives.
        if (latestBoundPoint != null) {
            latestBoundPoint.setTimestamp(timeStamp);
            latestBoundPoint.setUpdateTime(System.currentTimeMillis());
        }
    }

    public final void calculateTunnelLength() {
        try {
            if (tunnelInfos == null || tunnelInfos.size() <= 0) {
                return;
            }
            // Relies on tunnelInfos being sorted, which updateRouteInfo does first; ranges that
            // touch are merged, so [2,5], [5,9], [12,15] become tunnels [2,9] and [12,15].
            tunnelList = new ArrayList<>();
            int startNo = tunnelInfos.get(0).getStartIndex();
            int endNo = tunnelInfos.get(0).getEndIndex();
            Tunnel tunnel = new Tunnel(startNo, endNo, tunnelInfos.get(0).getId());
            for (int i = 1; i < tunnelInfos.size(); i++) {
                if (tunnel.getEndIndex() == tunnelInfos.get(i).getStartIndex()) {
                    tunnel.setEndIndex(tunnelInfos.get(i).getEndIndex());
                } else {
                    // Length and end points are set only when routeNodes covers the end index; the
                    // tunnel is still added without them otherwise.
                    if (routeNodes != null && routeNodes.size() > tunnel.getEndIndex()) {
                        LonLat startPoint = routeNodes.get(tunnel.getStartIndex());
                        LonLat endPoint = routeNodes.get(tunnel.getEndIndex());
                        double length = GeoUtils.distanceBetween(routeNodes, tunnel.getStartIndex(), tunnel.getEndIndex());
                        tunnel.setLength(length);
                        tunnel.setStartPoint(startPoint);
                        tunnel.setEndPoint(endPoint);
                    }
                    tunnelList.add(tunnel);
                    startNo = tunnelInfos.get(i).getStartIndex();
                    endNo = tunnelInfos.get(i).getEndIndex();
                    tunnel = new Tunnel(startNo, endNo, tunnelInfos.get(i).getId());
                }
            }
            if (routeNodes != null && routeNodes.size() > tunnel.getEndIndex()) {
                LonLat startPoint = routeNodes.get(tunnel.getStartIndex());
                LonLat endPoint = routeNodes.get(tunnel.getEndIndex());
                double length = GeoUtils.distanceBetween(routeNodes, tunnel.getStartIndex(), tunnel.getEndIndex());
                tunnel.setLength(length);
                tunnel.setStartPoint(startPoint);
                tunnel.setEndPoint(endPoint);
            }
            tunnelList.add(tunnel);
            DLog.d(TAG + "### calculateTunnelLength mTunnelList size = " + tunnelList.size());
        } catch (Exception e) {
            DLog.d(TAG + "### calculateTunnelLength Exception:" + e);
        }

    }


    /**
     * Outside a tunnel the non-tunnel rules apply and inside the tunnel phase the tunnel rules
     * apply.
     */
    public final boolean canInertialInTunnelBoth() {
        if (tunnelState == STATE_TUNNEL_ENTER || tunnelState == STATE_TUNNEL_EXIT) {
            return canInertialInNonTunnel();
        } else if (tunnelState == STATE_INERTIAL_ENTER || tunnelState == STATE_INERTIAL_IN_TUNNEL) {
            return canInertialInTunnel();
        }
        return false;
    }

    public final boolean canInertialAtTunnelEntry() {
        if (tunnelState == STATE_TUNNEL_ENTER || tunnelState == STATE_TUNNEL_EXIT) {
            return canInertialInNonTunnel();
        }
        return false;
    }

    public final boolean canInertialInTunnelOnly() {
        if (tunnelState == STATE_INERTIAL_ENTER || tunnelState == STATE_INERTIAL_IN_TUNNEL) {
            return canInertialInTunnel();
        }
        return false;
    }


    public final boolean canInertialInTunnel() {
        if (inertialActive) {
            // Once active, the result stays true until getMaxTimeTunnel has passed since the
            // start; inertialActive is left true, so later calls keep returning false until
            // resolveTunnelState or updateTunnelState resets it.
            if (TimeListUtils.isExpired(inertialStartTime, InertialConfigV2.getMaxTimeTunnel())) {
                if (mode == MODE_INERTIAL && inertialCalculator != null) {
                    inertialCalculator.stop(3);
                }
                return false;
            }
            return true;
        }
        // The first successful check opens the window and records its start time.
        int failureCode = checkConditions(InertialConfigV2.getNoGpsLeast(), true);
        if (failureCode == 0) {
            inertialActive = true;
            inertialStartTime = System.currentTimeMillis();
            return true;
        } else {
            inertialActive = false;
            return false;
        }
    }

    public final boolean canInertialInNonTunnel() {
        // A null calculator also rejects, so non-tunnel inertial needs setInertialCalculator to
        // have been called.
        if (inertialCalculator == null || inertialCalculator.getState() >= InertialConfigV2.getMaxCountNonTunnel()) {
            DLog.d(TAG + "### canInertialInNonTunnel = false, because exceeding the maximum number of inertial");
            return false;
        }
        // A threshold of 1 with isTunnel false lets a recent inertial-provider point pass only
        // while the calculator is already running (not idle).
        int failureCode = checkConditions(1, false);
        return failureCode == 0;
    }

    public final void updateTunnelState(DatumPoint boundPoint) {
        if (boundPoint == null) {
            return;
        }
        int newState = resolveTunnelState(boundPoint);
        int oldState = tunnelState;
        // The upper bits give the tunnel phase; a change inside the same phase only updates the sub-state.
        if (newState >> 4 == oldState >> 4) {
            tunnelState = newState;
            return;
        }
        // A direct move from approach to exit means no tunnel inertial phase was reached, which is
        // reported with code -4.
        if (oldState == STATE_TUNNEL_ENTER && newState == STATE_TUNNEL_EXIT) {
            InertialOmega.trackStartFailedReason(-4, boundPoint);
        }
        tunnelState = newState;
        DLog.d(TAG + "### mCurrentTunnelState = " + tunnelState);
        switch (tunnelState) {
            case STATE_TUNNEL_ENTER:
                if (inertialCalculator != null) {
                    inertialCalculator.setState(0);
                }
                break;
            case STATE_TUNNEL_EXIT:
                if (speedTrack != null) {
                    // An inertial-provider exit point only records the stop and keeps the tracker,
                    // so onRouteLocation can finish the comparison once a GPS point reaches that
                    // stop position.
                    if ("inertial_global".equals(boundPoint.getProvider())) {
                        speedTrack.setInertialStopInfo(boundPoint.copy());
                    } else {
                        speedTrack.setInertialStopInfo(inertialStartPoint);
                        speedTrack.setGpsStopInfo(boundPoint.copy());
                        speedTrack.startTrackSpeedDiff();
                        speedTrack = null;
                    }
                }
                if (mode == MODE_INERTIAL && inertialCalculator != null) {
                    inertialCalculator.stop(1);
                }
                break;
            case STATE_INERTIAL_ENTER:
            case STATE_INERTIAL_IN_TUNNEL:
                // For MODE_INERTIAL the calculator starts only here, on tunnel approach, and the
                // reset restarts the time window checked by canInertialInTunnel.
                if (mode == MODE_INERTIAL && inertialCalculator != null) {
                    inertialActive = false;
                    inertialStartTime = -1;
                    inertialCalculator.start();
                }
                break;
        }
    }

    /**
     * With no calculator, updateRouteInfo returns early and canInertialInNonTunnel always rejects.
     */
    public void clearCalculator() {
        inertialCalculator = null;
    }

    public final int readInertialMode() {
        if (!InertialConfigV2.isInertialEnabled()) {
            return MODE_DISABLED;
        }
        int sceneEnabled = InertialConfigV2.getSceneEnabled();
        return (sceneEnabled == MODE_INERTIAL ||
                sceneEnabled == MODE_TUNNEL ||
                sceneEnabled == MODE_BOTH) ? sceneEnabled : MODE_DISABLED;
    }

    public final boolean isCalculatorIdle() {
        return inertialCalculator == null || inertialCalculator.getState() == 0;
    }

    public final boolean isTunnelPassable(DatumPoint boundPoint, Tunnel tunnel) {
        // Sums segments from the bound link up to the one before the tunnel start and subtracts
        // the offset: link 3, start 6, three 50 m segments and offset 20 give 130, which is
        // passable if getBuffer is at least 130.
        if (segmentLengths == null || segmentLengths.size() < tunnel.getStartIndex()) {
            return false;
        }
        double remaining = 0;
        for (int i = boundPoint.getLinkIndex(); i <= tunnel.getStartIndex() - 1 && i < segmentLengths.size(); i++) {
            remaining += segmentLengths.get(i);
        }
        return remaining - boundPoint.getLinkOffset() <= InertialConfigV2.getBuffer();
    }

    /**
     * Returns 0 when inertial may start, otherwise a negative reason code; the checks run in
     * order, so the first failing one decides.
     */
    public final int checkConditions(int timeThreshold, boolean isTunnel) {
        DIDILocation lastLocation = GpsManagerWrapper.getInstance().getLastLocation();
        // A missing GPS location, or one newer than timeThreshold, both give -2, since inertial is
        // wanted only after GPS has gone quiet.
        if (lastLocation == null || TimeListUtils.isNotExpired(lastLocation.getTime(), timeThreshold)) {
            DLog.d(TAG + "### isConditionsMet = false, because there has gps point within the time = " + timeThreshold);
            return -2;
        }

        // The bound point may be up to one unit older than the GPS threshold.
        if (latestBoundPoint == null || TimeListUtils.isExpired(latestBoundPoint.getTimestamp(), timeThreshold + 1)) {
            DLog.d(TAG + "### isConditionsMet = false, because there is no correct DatumPoint");
            return -3;
        }

        // Starting non-tunnel inertial requires a non-inertial bound point, but once the
        // calculator is running, an inertial-provider point is accepted.
        if (!isTunnel && isCalculatorIdle() && latestBoundPoint.getProvider().equals("inertial_global")) {
            DLog.d(TAG + "### isConditionsMet = false, because the latest bound point is not from GPS for the beginning of non-tunnel inertial");
            return -4;
        }
        if (isTunnel && latestBoundPoint.getProvider().equals("inertial_global")) {
            DLog.d(TAG + "### isConditionsMet = false, because the latest bound point is not from GPS for the beginning of tunnel inertial");
            return -5;
        }
        return 0;
    }

    public void setInertialCalculator(InertialCalculator calculator) {
        inertialCalculator = calculator;
    }

    public void onRouteLocation(DatumPoint locationInfo) {
        if (mode == MODE_DISABLED) {
            return;
        }
        if (locationInfo == null) {
            DLog.d(TAG + "### updateLocationOnRoute error");
            return;
        }
        // A negative link index is treated as off route: latestBoundPoint keeps its old value, and
        // outside MODE_INERTIAL an active calculator is stopped with code 5.
        if (locationInfo.getLinkIndex() < 0) {
            if (mode != MODE_INERTIAL && inertialStartPoint != null && inertialCalculator != null) {
                inertialCalculator.stop(5);
            }
            return;
        }
        DLog.d(TAG + "### updateLocationOnRoute " + locationInfo);
        latestBoundPoint = locationInfo;
        if (speedTrack != null) {
            DatumPoint stopPoint = speedTrack.getStopDatumPoint();
            if (stopPoint != null && !"inertial_global".equals(locationInfo.getProvider())) {
                // Compares route positions by link and then offset: with a stop at link 7 offset
                // 30, link 7 offset 30 or any point on link 8 completes the comparison, while link
                // 7 offset 10 does not.
                if (locationInfo.getLinkIndex() > stopPoint.getLinkIndex() ||
                        (locationInfo.getLinkIndex() == stopPoint.getLinkIndex() && locationInfo.getLinkOffset() >= stopPoint.getLinkOffset())) {
                    speedTrack.setGpsStopInfo(locationInfo);
                    speedTrack.startTrackSpeedDiff();
                    speedTrack = null;
                }
            }
        }
        updateTunnelState(latestBoundPoint);
    }



    public final int resolveTunnelState(DatumPoint boundPoint) {
        int newState = boundPoint == null ? STATE_NONE : STATE_TUNNEL_ENTER;
        // With no tunnels, any bound point maps to STATE_TUNNEL_ENTER.
        if (boundPoint == null || tunnelList == null || tunnelList.size() <= 0) {
            return newState;
        }
        int matchedLinkNo = boundPoint.getLinkIndex();
        // Only the first unpassed tunnel in list order decides the result; passing it marks it, so
        // the next call checks the following tunnel.
        for (Tunnel tunnel : tunnelList) {
            if (tunnel == null || tunnel.isPassed()) {
                continue;
            }
            if (matchedLinkNo < tunnel.getStartIndex()) {
                // Before the tunnel, the approach phase starts only within the buffer distance;
                // otherwise the state stays STATE_TUNNEL_ENTER.
                if (isTunnelPassable(boundPoint, tunnel)) {
                    currentTunnel = tunnel;
                    newState = STATE_INERTIAL_ENTER;
                }
                return newState;
            } else if (matchedLinkNo < tunnel.getEndIndex()) {
                currentTunnel = tunnel;
                return STATE_INERTIAL_IN_TUNNEL;
            } else {
                // At or past the end link, the tunnel is marked passed, the inertial window is
                // reset and, in MODE_INERTIAL, the travelled distance is reported with the tunnel.
                currentTunnel = null;
                inertialActive = false;
                inertialStartTime = -1;
                tunnel.setPassed(true);
                if (inertialCalculator != null) {
                    double length = inertialCalculator.getTraveledDistance();
                    DLog.d(TAG + "### pass tunnel, tunnelInfo len = " + tunnel.getLength() + "; inertialLength = " + length);
                    if (mode == MODE_INERTIAL && length > 0) {
                        InertialOmega.trackProductivity(tunnel, length);
                    }
                }
                return STATE_TUNNEL_EXIT;
            }
        }
        return newState;
    }

    public void updateRouteInfo(List<LonLat> routeNodes, List<TunnelInfo> tunnelInfos) {
        // Without a calculator the new route is ignored entirely, so earlier route data stays in
        // place.
        if (mode == MODE_DISABLED || inertialCalculator == null) {
            return;
        }
        if (inertialCalculator != null) {
            inertialCalculator.stop(2);
        }
        DLog.d(TAG + "### updateRouteInfo");
        // All tunnel and position state is reset so nothing from the previous route leaks into
        // state resolution or getDatumPoint.
        tunnelState = STATE_NONE;
        this.routeNodes = routeNodes;
        this.tunnelInfos = tunnelInfos;
        inertialActive = false;
        inertialStartTime = -1;
        segmentLengths = new ArrayList<>();
        tunnelList = new ArrayList<>();
        currentTunnel = null;
        latestBoundPoint = null;
        inertialStartPoint = null;

        if (routeNodes != null && routeNodes.size() > 1) {
            for (int i = 1; i < routeNodes.size(); i++) {
                double length = GeoUtils.distance(routeNodes.get(i - 1), routeNodes.get(i));
                segmentLengths.add(i - 1, length);
            }
        }

        if (tunnelInfos != null && tunnelInfos.size() > 0) {
            // Sorts the caller's list in place before merging it into tunnelList.
            Collections.sort(tunnelInfos, new TunnelInfoComparator());
            DLog.d(TAG + "### updateTunnelLinkInfo mTunnelInfoList size = " + tunnelInfos.size());
            calculateTunnelLength();
        }
        speedTrack = new InertialOmega.DataForSpeedTrack(segmentLengths);
        if (inertialCalculator != null) {
            inertialCalculator.setRoute(routeNodes, segmentLengths);
            // Modes other than MODE_INERTIAL start the calculator as soon as the route has at
            // least one segment; MODE_INERTIAL waits for tunnel approach in updateTunnelState.
            if (segmentLengths != null && segmentLengths.size() > 0 && mode != MODE_INERTIAL) {
                inertialCalculator.start();
            }
        }
    }

}
