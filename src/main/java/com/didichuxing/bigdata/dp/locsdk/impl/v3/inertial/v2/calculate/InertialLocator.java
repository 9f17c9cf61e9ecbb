/*
 * Estimates positions along a planned route by dead reckoning from a datum point while real GPS is
 * missing. Incoming GPS fixes arrive through updateRealLocation, go into a small cache, and
 * realign a periodic task. While the locator runs, updateTask fires on the main looper about once
 * per second, and calculateLocation runs whenever the linked InertialTracker allows inertial mode.
 * That step averages the cached GPS speeds (or reuses the last inertial speed), corrects and
 * clamps the speed, advances the tracker's datum point along the route by speed times elapsed
 * time, and places the result on the matching segment with that segment's bearing. Each result
 * goes to the listener and back to the tracker as the next start point.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.calculate;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LonLat;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener2;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.InertialOmega;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util.AtomicDouble;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util.SyncFixSizeLinkedList;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.v2.InertialConfigV2;
import com.didichuxing.bigdata.dp.locsdk.utils.Utils;

import geo.GeoUtils;
import geo.TimeListUtils;

import route.DatumPoint;
import model.InertialLocation;

import inertial.InertialTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class InertialLocator implements InertialCalculator {
    public static final String TAG = "InertialLocator";

    /**
     * Self-rescheduling tick: it computes only while a valid datum exists and stops reposting once
     * stopped is set, so removeCallbacks plus the flag together end the loop.
     */
    public final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Check DatumPoint State
            if(hasValidDatum()) {
                calculateLocation();
            }

            if(stopped) {
                DLog.d(TAG + "### No longer need inertial !!!");
            } else{
                handler.postDelayed(updateTask, periodMs); // 惯导Task执行频率，单位毫秒
            }
        }
    };

    public final long timeoutSeconds = 30;
    public final long periodMs = 1000; // period of the inertial update task, in milliseconds
    public final AtomicInteger state = new AtomicInteger(0); // number of inertial locations published since the last reset
    /**
     * Starts true, so nothing is computed or published before start().
     */
    public volatile boolean stopped = true;

    public volatile DIDILocation gpsLocation; // the last valid GpsLocation Point.
    public volatile DIDILocation inertialLocation; // the last InertialLocation Point from Inertial.
    /**
     * Cache of recent fixes whose capacity comes from gpsCount; isGpsCacheValid requires it to be
     * exactly full.
     */
    public final SyncFixSizeLinkedList<DIDILocation> gpsLocations;
    public volatile InertialTracker datumTracker;


    /**
     * segmentLengths[i] is treated as the length of the segment from routePoints[i] to
     * routePoints[i+1].
     */
    public final CopyOnWriteArrayList<LonLat> routePoints = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<Double> segmentLengths = new CopyOnWriteArrayList<>();
    /**
     * Running total added to on each findSegmentIndexAndOffset call and reset to 0 by stop.
     */
    public final AtomicDouble traveledDistance = new AtomicDouble(0);

    public volatile LocationListener2 listener;

    /**
     * Bound to the main looper, so updateTask and everything it calls run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    //===================== Start&Stop =====================//
    public InertialLocator() {
        // Capacity is read once, here at construction.
        gpsLocations = new SyncFixSizeLinkedList<>(InertialConfigV2.getGpsCount());
    }

    @Override
    public void init() {
    }

    @Override
    public void start() {
        DLog.d(TAG + "### startInertial");

        // Resets the published count, queues the first tick one period ahead, then clears stopped
        // so that this tick will compute.
        setState(0);
        if(handler != null) {
            handler.postDelayed(updateTask, periodMs);
        }
        stopped = false;
    }

    @Override
    public synchronized void stop(final int reason) {
        if(handler != null) {
            handler.removeCallbacks(updateTask);
        }
        // The stop reason is reported only when a location was published since the previous stop,
        // because publishLocation sets inertialLocation and this method clears it.
        if(inertialLocation != null) {
            InertialOmega.trackStoppedReason(reason, getDatumPoint());
            DLog.d(TAG + "### stopInertial reason = " + reason);
        }
        stopped = true;

        inertialLocation = null;
        traveledDistance.set(0);
    }

    @Override
    public double getTraveledDistance() {
        return traveledDistance.get();
    }

    @Override
    public void destroy() {

        // Drops the listener first so no later update reaches it, then empties the caches and the
        // route and stops with reason 4.
        listener = null;

        if (gpsLocations != null) {
            gpsLocations.clear();
        }
        routePoints.clear();
        segmentLengths.clear();

        stop(4);
    }

    @Override
    public void setRoute(List<LonLat> points, List<Double> lengths) {

        routePoints.clear();
        segmentLengths.clear();
        // Both lists are cleared first. If either input is null or empty the route stays empty,
        // and updateRealLocation then ignores every GPS fix.
        if (points != null && points.size() > 0 && lengths != null && lengths.size() > 0) {
            routePoints.addAll(points);
            segmentLengths.addAll(lengths);
        }
    }

    @Override
    public int getState() {
        return state.get();
    }

    @Override
    public void setState(int state) {

        this.state.set(state);
    }

    // Used for compute Speed, Bearing, Location from CachedGPS.

    public final void calculateLocation() {
        try {
            DatumPoint inertialDatum = getDatumPoint();
            if (inertialDatum != null) {
                float speed = computeSpeed();
                long currentTime = System.currentTimeMillis();

                // Timestamp of the estimate is the datum's GPS time advanced by the local time
                // elapsed since the datum. Example: datum gpsTime 10000 with a local age of 1500
                // ms gives 11500.
                long segmentTime = currentTime - inertialDatum.getLocalTime();
                long gpsTime = inertialDatum.getGpsTime() + segmentTime;
                // findSegmentIndexAndOffset
                Pair<Integer, Integer> segmentIndexAndOffset = findSegmentIndexAndOffset(inertialDatum, speed);
                // The segment also needs an end point, because the bearing runs from point index
                // to point index+1.
                if (null != segmentIndexAndOffset && routePoints.size() > segmentIndexAndOffset.first + 1) {
                    double bearing = GeoUtils.signedBearing(
                                    routePoints.get(segmentIndexAndOffset.first),
                                    routePoints.get(segmentIndexAndOffset.first + 1));

                    // With speed 0 the datum's own coordinates are reused; otherwise the point
                    // lies the computed offset from the segment's start point, along the segment's
                    // bearing.
                    LonLat inertialLonLat = (speed == 0.f) ?
                            new LonLat(inertialDatum.getLongitude(), inertialDatum.getLatitude(), "") :
                            GeoUtils.destination(routePoints.get(segmentIndexAndOffset.first), segmentIndexAndOffset.second, bearing);
                    if(inertialLonLat != null) {
                        InertialLocation inertialLocation = new InertialLocation(
                                inertialLonLat.lon,
                                inertialLonLat.lat,
                                gpsTime,
                                currentTime,
                                speed,
                                (float) bearing);

                        // Accuracy and altitude are borrowed from the freshest reference fix.
                        // Without one, nothing is published and exception 4 is tracked.
                        DIDILocation referLoc = getReferenceLocation();
                        if (referLoc != null) {
                            inertialLocation.setAccuracy(referLoc.getAccuracy());
                            inertialLocation.setAltitude(referLoc.getAltitude());
                            DLog.d(TAG + "-" + "onLocationChanged-" + ": type " + "inertial" + ", location: lon=" + inertialLocation.getLongitude() + ", lat=" + inertialLocation.getLatitude()
                                + ", speed=" + inertialLocation.getSpeed() + ", bear="
                                + inertialLocation.getBearing() + ", acc=" + inertialLocation.getAccuracy() + ", time=" + inertialLocation.getTime());
                            publishLocation(DIDILocation.fromInertialLocation(inertialLocation, Utils.getCoordinateType()));
                            if (datumTracker != null) {
                                // Feeds the new point back as the tracker's start point, carrying
                                // its own segment index and offset, so the next tick dead-reckons
                                // from here.
                                datumTracker.setInertialStartPoint(new DatumPoint(
                                        inertialLonLat.lon,
                                        inertialLonLat.lat,
                                        segmentIndexAndOffset.first,
                                        segmentIndexAndOffset.second,
                                        gpsTime,
                                        currentTime,
                                        "inertial_global"));
                            }
                            state.incrementAndGet();
                        }else {
                            DLog.d(TAG + "### calculateLocation no available location for Accuracy & Altitude");
                            InertialOmega.trackException(4);
                        }
                    }else {
                        DLog.d(TAG + "### calculateLocation targetLonLat is null");
                        InertialOmega.trackException(5);
                    }

                } else {
                    DLog.d(TAG + "### calculateLocation findSegmentIndexAndOffset is null");
                    InertialOmega.trackException(1);
                }
            } else {
                DLog.d(TAG + "### calculateLocation no valid DatumPoint");
                InertialOmega.trackException(2);
            }
        } catch (Exception e) {
            // Any exception in a tick is logged and tracked as 100 instead of escaping, so
            // updateTask keeps rescheduling.
            DLog.d(TAG + "### calculateLocation Exception " + e);
            InertialOmega.trackException(100);
        }
    }

    public final boolean hasValidDatum() {
        return !stopped && datumTracker != null && datumTracker.isInertialAllowed();
    }

    public final boolean isGpsCacheValid(){
        if (gpsLocations == null){
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, mGPSLocationList = null");
            return false;
        }
        // Valid only when three checks pass: the cache holds exactly gpsCount fixes, its last
        // entry is not expired under gpsMaxInterval, and each neighbouring pair is at most
        // gpsMaxInterval*1000 ms apart in GPS time.
        int gpsCount = InertialConfigV2.getGpsCount();
        if (gpsLocations.size() != gpsCount){
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, mGPSLocationList_size != gps_count, list_size = "
                    + gpsLocations.size() + ", gps_count = " + gpsCount);
            return false;
        } else {
            if (gpsLocations.get(gpsCount - 1) != null && TimeListUtils.isExpired(
                    gpsLocations.get(gpsCount - 1).getLocalTime(), InertialConfigV2.getGpsMaxInterval())) {
                DLog.d(TAG + "### checkCachedGpsForSpeed failed, last gps isOutTime");
                return false;
            }
            // Walks the pairs backwards. With gpsCount 3 it checks (2,1), then (1,0), and succeeds
            // once index reaches 0; a null entry ends the loop and the method fails.
            int index = gpsCount - 1;
            while (gpsLocations.get(index) != null && gpsLocations.get(index - 1) != null) {
                if (gpsLocations.get(index).getTime() - gpsLocations.get(index - 1).getTime() > InertialConfigV2.getGpsMaxInterval() * 1000) {
                    DLog.d(TAG + "### checkCachedGpsForSpeed failed, gps diff is out maxInterval");
                    return false;
                }
                index--;
                if (index <= 0) {
                    DLog.d(TAG + "### checkCachedGpsForSpeed succeed");
                    return true;
                }
            }
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, gps is null");
        }
        return false;
    }

    public final Pair<Integer, Integer> findSegmentIndexAndOffset(DatumPoint inertialDatum, float speed) {
        if (null != inertialDatum) {
            long currentTime = System.currentTimeMillis();
            // Distance since the datum's local time. Example: speed 10 over 2000 ms gives 20.
            double traveledDistance = speed * ((currentTime - inertialDatum.getLocalTime()) / 1000.0D);
            // Adds this call's full distance from the datum to the running total.
            this.traveledDistance.getAndAdd(traveledDistance);
            if (traveledDistance == 0.0D) {
                return new Pair<>(inertialDatum.getSegmentIndex(), inertialDatum.getSegmentOffset());
            } else {
                int segmentIndex = inertialDatum.getSegmentIndex();
                if (segmentIndex >= segmentLengths.size()) {
                    DLog.d(TAG + "### findSegmentIndexAndOffset error with segmentsLength.");
                    return null;
                } else {
                    // Measured from the start of the datum's segment. Example: lengths [100, 50,
                    // 80], index 0, offset 90, traveled 20 give distance 110. That passes 100 and
                    // stops at sum 150 on index 1, so the offset is 50 - (150 - 110) = 10 and the
                    // result is (1, 10).
                    double distance = (double) inertialDatum.getSegmentOffset() + traveledDistance;
                    double sum = 0.0D;

                    while (segmentIndex < segmentLengths.size()) {
                        sum += segmentLengths.get(segmentIndex);
                        if (distance <= sum) {
                            break;
                        }
                        ++segmentIndex;
                    }

                    if (segmentIndex >= segmentLengths.size()) {
                        DLog.d(TAG + "### findSegmentIndexAndOffset next inertial point exceed route.");
                        // Distance ran past the last segment, so inertial mode stops with reason
                        // 11 and null is returned.
                        stop(11);
                        return null;
                    } else {
                        double offset = segmentLengths.get(segmentIndex) - (sum - distance);
                        // An offset of exactly 0 is reported as the start of the next segment, or
                        // as the full length of the last segment when no next segment exists.
                        if (offset == 0.0D) {
                            if (segmentIndex == segmentLengths.size() - 1) {
                                DLog.d(TAG + "### findSegmentIndexAndOffset next inertial point is the last route point.");
                                return new Pair<>(segmentIndex, segmentLengths.get(segmentIndex).intValue());
                            } else {
                                return new Pair<>(segmentIndex + 1, 0);
                            }
                        } else {
                            return new Pair<>(segmentIndex, (int) offset);
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Adjusts speed by the configured correction, then caps it with the tracker's getTunnelLength
     * value when that value is positive (-1 without a tracker, which disables the cap). Example
     * with correctSpeed 10: in percentage add mode 20 becomes 22; in absolute subtract mode 20
     * becomes 10, but 5 stays 5 because the correction exceeds it.
     */
    public final float applyTunnelCorrection(float currentSpeed) {
        float inertialSpeedCorrect = InertialConfigV2.getCorrectSpeed();
        float segmentSpeed = datumTracker != null ? datumTracker.getTunnelLength() : -1;
        DLog.d(TAG + " ### current tunnel limit speed = " + segmentSpeed);
        if (inertialSpeedCorrect == 0) {
            // 不修正，仅受隧道限速约束
            if(segmentSpeed > 0 && currentSpeed > segmentSpeed) {
                currentSpeed = segmentSpeed;
            }
        } else if(InertialConfigV2.isAbsOrPct()) {
            // 按百分比修正
            if(!(inertialSpeedCorrect < 0 || inertialSpeedCorrect > 100)) {
                boolean isNegative = InertialConfigV2.isNegative();
                inertialSpeedCorrect = inertialSpeedCorrect * currentSpeed / 100;
                if(!isNegative) {
                    currentSpeed += inertialSpeedCorrect;
                } else {
                    currentSpeed -= inertialSpeedCorrect;
                }
            }
        } else {
            boolean isNegative = InertialConfigV2.isNegative();
            // 按绝对值修正
            if(!isNegative) {
                currentSpeed += inertialSpeedCorrect;
            } else {
                if(!(inertialSpeedCorrect > currentSpeed)) {
                    currentSpeed -= inertialSpeedCorrect;
                }
            }
        }

        if(segmentSpeed > 0 && currentSpeed > segmentSpeed) {
            currentSpeed = segmentSpeed;
        }

        return currentSpeed;
    }

    /**
     * Calculate Inertial's Speed from cached gps points or the last inertial location.
     *
     * @return current calculated speed.
     */
    public final float computeSpeed() {
        float speed = 0;
        if(isGpsCacheValid()) {
            for (int i = 0; i < InertialConfigV2.getGpsCount(); i++) {
                if(gpsLocations.get(i) != null) {
                    speed += gpsLocations.get(i).getSpeed();
                }
            }
            // Plain average of the cached speeds. Example: 10, 12 and 14 give 12.
            speed = speed / InertialConfigV2.getGpsCount();
            DLog.d(TAG + " ### speed has been updated by cached gps points, speed = " + speed);
            //启用限速修正的条件：第一次定位
            if(inertialLocation == null || TimeListUtils.isExpired(inertialLocation.getLocalTime(), 1)) {
                speed = applyTunnelCorrection(speed);
                DLog.d(TAG + " ### The first speed has been corrected, speed = " + speed);
            }
        } else if(inertialLocation != null) {
            speed = inertialLocation.getSpeed();
            DLog.d(TAG + " ### speed has been updated by cached inertial points, speed = " + speed);
        } else {
            speed = -1;
            DLog.d(TAG + " ### speed calculate failed");
            InertialOmega.trackException(3);
        }

        // Clamps to the configured bounds: with defaults, 2 becomes 3 and 40 becomes 33. Values 0
        // and -1 skip the lower bound, and the final max turns -1 into 0, which calculateLocation
        // treats as standing still at the datum.
        if(speed > 0 && speed <= InertialConfigV2.getMinSpeed()) {
            DLog.d(TAG + " ### current speed is below minSpeed, speed = " + speed);
            InertialOmega.trackSpeedExceedLimit(speed, InertialConfigV2.getMinSpeed());
            speed = InertialConfigV2.getMinSpeed();
        } else if(speed > InertialConfigV2.getMaxSpeed()) {
            DLog.d(TAG + " ### current speed is above maxSpeed, speed = " + speed);
            InertialOmega.trackSpeedExceedLimit(speed, InertialConfigV2.getMaxSpeed());
            speed = InertialConfigV2.getMaxSpeed();
        }

        return Math.max(speed, 0);
    }

    public final DatumPoint getDatumPoint() {
        return datumTracker == null ? null : datumTracker.getDatumPoint();
    }

    public final DIDILocation getReferenceLocation() {
        // Preference order: fresh GPS (limit 2), then a fresh inertial point (limit 2), then the
        // last cached fix regardless of age, else null.
        if (gpsLocation != null && TimeListUtils.isNotExpired(gpsLocation.getLocalTime(), 2L)) {
            return gpsLocation;
        }
        if (inertialLocation != null && TimeListUtils.isNotExpired(inertialLocation.getLocalTime(), 2L)) {
            return inertialLocation;
        }

        if(gpsLocations != null && gpsLocations.size() > 0) {
            return gpsLocations.get(gpsLocations.size() - 1);
        }
        return null;
    }

    public DIDILocation getLastLocation() {
        return inertialLocation;
    }

    public final boolean isValidGps(final DIDILocation gps) {
        return gps != null
                && TimeListUtils.isNotExpired(gps.getLocalTime(), InertialConfigV2.getSampleInterval())
                && gps.getAccuracy() < InertialConfigV2.getMaxPercent();
    }

    public final void publishLocation(final DIDILocation point) {
        // Results from a tick that finishes after stop are dropped. Otherwise the point also
        // becomes inertialLocation, which computeSpeed, getReferenceLocation and stop all read.
        if(stopped) {
            return;
        }
        inertialLocation = point;
        if (point != null && listener != null) {
            listener.onLocationUpdate(point, 0);
        }
    }

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    public void setDatumTracker(InertialTracker tracker) {
        datumTracker = tracker;
    }

    /**
     * Update real gps location into Inertial module.
     *
     * @param point the newest realtime gps point.
     */
    public void updateRealLocation(final DIDILocation point) {

        if(routePoints.size() <= 0) {return;}
        if (gpsLocations != null && point != null) {
            DLog.d(TAG + "### updateRealLocation new gpsLocation = " + point);
            if(datumTracker !=null) {
                if(gpsLocations.size() > 0) {
                    // When the device has not moved since the previous cached fix, the tracker's
                    // timestamp is refreshed with this fix's time.
                    if(!GeoUtils.hasMoved(gpsLocations.get(gpsLocations.size() - 1), point)) {
                        datumTracker.updateTimestamp(point.getTime()); // not moved: refresh the DatumPoint's timestamp
                    }
                }
            }

            // Every non-null fix enters the cache, even one that fails isValidGps; only valid
            // fixes become gpsLocation.
            gpsLocations.add(point);
            if (isValidGps(point)) {
                // A valid fix that arrives while a recent inertial point exists is tracked as a
                // GPS correction of that point.
                if (inertialLocation != null && TimeListUtils.isNotExpired(inertialLocation.getLocalTime(), 1)) {
                    DLog.d(TAG + "### updateRealLocation use gpsLocation = " + point + ", last inertial location = " + inertialLocation);
                    InertialOmega.trackGpsCorrection(inertialLocation, point);
                }
                gpsLocation = point;
            }

            if(!stopped && handler != null) {
                handler.removeCallbacks(updateTask);
                // Realigns the next tick to about periodMs + 30 ms after the fix's local time,
                // e.g. a fix 200 ms old gives an 830 ms delay; the published count is then reset.
                handler.postDelayed(updateTask, periodMs + 30 - (System.currentTimeMillis() - point.getLocalTime()));

                setState(0);
            }

        }
    }

}
