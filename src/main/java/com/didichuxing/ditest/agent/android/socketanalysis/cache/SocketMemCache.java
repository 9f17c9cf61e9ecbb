/*
 * Gathers socket traffic records in memory and reports them together as one tracking event.
 * addTraffic folds each record's seqid, version and TLS values into the shared trafficStats
 * collections and merges its byte and time totals into a JSON string kept under "tf_" plus the
 * record's type. uploadImmediately starts a background thread that snapshots those collections,
 * adds network and foreground data, sends "omg_socket_traffic_stat", then clears everything. Both
 * paths lock trafficStats, so a merge never interleaves with a snapshot and clear.
 */
package com.didichuxing.ditest.agent.android.socketanalysis.cache;

import com.didichuxing.omega.sdk.analysis.Tracker;
import com.didichuxing.omega.sdk.common.backend.AppStateMonitor;
import com.didichuxing.omega.sdk.common.collector.NetworkCollector;
import com.didichuxing.omega.sdk.common.threadpool.BackgroundThread;
import com.didichuxing.omega.sdk.common.threadpool.ThreadPoolHelp;
import com.didichuxing.omega.sdk.common.utils.JsonUtil;
import com.didichuxing.omega.sdk.common.utils.OLog;

import trafficcontrol.AudioPlayer;
import trafficcontrol.TrafficConfig;

import trafficdata.BaseAudioPlayer;

import java.util.HashMap;
import java.util.Map;

public class SocketMemCache {
    public static SocketMemCache instance;
    public static BaseAudioPlayer trafficStats;
    public final String tlsKey = "tls";
    public final String verKey = "ver";
    public final String seqidKey = "seqid";
    public final String timeKey = "time";
    public final String upKey = "up";
    public final String downKey = "down";
    public final String typeKey = "type";
    public final String ucKey = "uc";
    public final String dcKey = "dc";

    /**
     * Reassigns the static trafficStats, so any construction after getInstance discards what was
     * gathered so far.
     */
    public SocketMemCache() {
        trafficStats = new BaseAudioPlayer();
    }

    public static synchronized SocketMemCache getInstance() {
        if (instance == null) {
            instance = new SocketMemCache();
        }
        return instance;
    }

    public void addTraffic(Map<String, Object> trafficStat) {
        if (AudioPlayer.isDisabled()) {
            return;
        }
        synchronized (trafficStats) {
            try {

                // These adds run before the type merge, so a record missing a later key still
                // leaves its seqid, version and TLS entries behind.
                trafficStats.seqids.add(trafficStat.get(seqidKey).toString());
                trafficStats.versions.add(trafficStat.get(verKey).toString());
                trafficStats.tlsVersions.add(trafficStat.get(tlsKey).toString());


                // Totals for a type are stored as JSON text, so each merge parses the previous
                // string back into a map and re-serializes it.
                Object trs = trafficStats.traffic.get("tf_" + trafficStat.get(typeKey).toString());
                Map<String, Object> trd = trs == null ? null : JsonUtil.json2Map(trs.toString());
                if (trd == null) {
                    trd = new HashMap<>();
                    trd.put(typeKey, trafficStat.get(typeKey));
                    trd.put(upKey, trafficStat.get(upKey));
                    trd.put(downKey, trafficStat.get(downKey));
                    trd.put(timeKey, trafficStat.get(timeKey));
                    // First record of a type: up "0" with down 512 gives dc=1, uc=0; when both are
                    // "0" the up check wins and dc is counted.
                    if (trafficStat.get(upKey).toString().equals("0")) {
                        // 没有上行流量时计入下行计数
                        trd.put(dcKey, 1);
                        trd.put(ucKey, 0);
                    } else if (trafficStat.get(downKey).toString().equals("0")) {
                        // 没有下行流量时计入上行计数
                        trd.put(dcKey, 0);
                        trd.put(ucKey, 1);
                    } else {
                        trd.put(dcKey, 0);
                        trd.put(ucKey, 0);
                    }
                } else {
                    trd.put(typeKey, trafficStat.get(typeKey));
                    // Sums are parsed as long, e.g. stored up 100 plus incoming 50 stores 150; a
                    // non-numeric value throws and skips this record's merge.
                    trd.put(upKey, Long.parseLong(trd.get(upKey).toString()) + Long.parseLong(trafficStat.get(upKey).toString()));
                    trd.put(downKey, Long.parseLong(trd.get(downKey).toString()) + Long.parseLong(trafficStat.get(downKey).toString()));
                    trd.put(timeKey, Long.parseLong(trd.get(timeKey).toString()) + Long.parseLong(trafficStat.get(timeKey).toString()));
                    // A record with both directions nonzero changes neither counter.
                    if (trafficStat.get(upKey).toString().equals("0")) {
                        trd.put(dcKey, Integer.valueOf(trd.get(dcKey).toString()) + 1);
                    } else if (trafficStat.get(downKey).toString().equals("0")) {
                        trd.put(ucKey, Integer.valueOf(trd.get(ucKey).toString()) + 1);
                    }
                }
                trafficStats.traffic.put("tf_" + trafficStat.get(typeKey).toString(), JsonUtil.map2Json(trd));

            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void uploadImmediately() {
        synchronized (trafficStats) {
            // No upload when the feature is off or trafficStats reports its limit reached.
            if (TrafficConfig.enabled) {
                if (trafficStats.isLimitReached()) {
                    return;
                }
            } else {
                return;
            }
            try {
                (new BackgroundThread() {
                    @Override
                    public void run() {
                        ThreadPoolHelp.register(Thread.currentThread(), getClass().getName());
                        // The outer lock is released once start returns, so the thread locks again
                        // before reading and clearing.
                        synchronized (trafficStats) {
                        Map<String, Object> attrMap = new HashMap<>();
                        // Copying into a new map keeps the sent attributes separate from the
                        // traffic map cleared below.
                        attrMap.putAll(trafficStats.traffic);
                        attrMap.put("seqid", JsonUtil.list2Json(trafficStats.seqids));
                        attrMap.put("ver", JsonUtil.set2Json(trafficStats.versions));
                        attrMap.put("tls", JsonUtil.set2Json(trafficStats.tlsVersions));
                        attrMap.put("nt", NetworkCollector.getNetworkType());
                        attrMap.put("car", NetworkCollector.getNetworkOperatorName());
                        attrMap.put("for", AppStateMonitor.getInstance().isInForeground() ? 1 : 0);
                        Tracker.trackEvent("omg_socket_traffic_stat", null, attrMap);
                        //清理内存
                        trafficStats.clear();
                        AudioPlayer.reset();
                        }
                        // Runs after the lock is released, so the disk upload never holds
                        // trafficStats.
                        if (TrafficConfig.diskEnabled) {
                            SocketDiskCache.getInstance().upload();
                        }
                    }
                }).start();
            } catch (Exception e) {
                OLog.e("uploadEventImmediatelyByMemoryCache error");
            }
        }
    }
}
