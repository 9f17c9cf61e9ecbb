/*
 * Supplies server URLs for map tiles, styles, traffic and grid maps. The static initializer reads
 * host overrides from an Apollo toggle once, when the class is first used. Each getter then builds
 * its URL on the first call from the matching host plus a fixed path, and caches it in a public
 * static field. An empty host falls back to DEFAULT_HOST, except for the grid map URL, which picks
 * between two fixed hosts.
 */
package net.quaradex;

import android.text.TextUtils;

import com.didi.hawaii.basic.HwDLog;
import com.didi.map.MapApolloHawaii;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

public class HawaiiServerUrls {

    public static String tileUrl;
    public static String styleHost = "";
    public static String trafficHost = "";
    public static String dynamicHost = "";
    public static String map3dUrl;
    public static String dataUpdateUrl;
    public static String tileHost = "";
    public static String trafficRenderUrl;
    public static String gridmapUrl;
    public static String gridmapHost = "";

    public static final String DEFAULT_HOST = "https://map-api.example";

    static {
        // Runs before any getter can read the host fields, so the first URL built already sees the
        // toggle's hosts.
        loadApolloConfig();
    }

    public static String getTileUrl() {
        // Once cached, the URL is not rebuilt, so later changes to dynamicHost or a later
        // loadApolloConfig call do not affect it.
        if (TextUtils.isEmpty(tileUrl)) {
            tileUrl = buildUrl(dynamicHost, "/dynamic/tile2?");
        }
        return tileUrl;

    }

    public static String getGridmapUrl() {
        if (TextUtils.isEmpty(gridmapUrl)) {
            String url;
            if (TextUtils.isEmpty(gridmapHost)) {
                if (MapApolloHawaii.isNewGridMapServerUrl()) {
                    url = "https://traffic-render-hk.example";
                } else {
                    url = "https://traffic-render.example";
                }
            } else {
                url = gridmapHost;
            }
            gridmapUrl = url + "/global/gridmap?";
        }
        return gridmapUrl;
    }

    public static String getDataUpdateUrl() {
        if (TextUtils.isEmpty(dataUpdateUrl)) {
            dataUpdateUrl = buildUrl(styleHost, "/map/dds/update?");
        }
        return dataUpdateUrl;
    }


    public static String get3dMapUrl() {
        if (TextUtils.isEmpty(map3dUrl)) {
            map3dUrl = buildUrl(tileHost, "/mapserver/map_3d?");
        }
        return map3dUrl;
    }


    public static String getTrafficRenderUrl() {
        if (TextUtils.isEmpty(trafficRenderUrl)) {
            trafficRenderUrl = buildUrl(trafficHost, "/traffic/render?");
        }
        return trafficRenderUrl;
    }

    public static String buildUrl(String host, String path) {
        // For example, an empty host with "/map/dds/update?" yields DEFAULT_HOST followed by that
        // path.
        return (TextUtils.isEmpty(host) ? DEFAULT_HOST : host) + path;
    }


    public static void loadApolloConfig() {
        Toggle flowStatusPanelData = Apollo.getToggle("hawaii_map_server_host_config_test");
        if (flowStatusPanelData.allow()) {
            HwDLog.d("hawaii_server_url", "apollo is allow");
            Experiment experiment = flowStatusPanelData.getExperiment();
            // Missing parameters default to "", which leaves the host empty, so the getters fall
            // back.
            tileHost = experiment.getParam("tile_server_host", "");
            styleHost = experiment.getParam("style_server_host", "");
            trafficHost = experiment.getParam("traffic_server_host", "");
            dynamicHost = experiment.getParam("dynamic_server_host", "");
            gridmapHost = experiment.getParam("gridmap_server_host", "");
        } else {
            HwDLog.d("hawaii_server_url", "apollo is not allow");
        }

    }

}
