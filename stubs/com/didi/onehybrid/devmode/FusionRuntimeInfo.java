// Stand-in for the hybrid web container SDK: what one web view knows about its page's load (offline bundle use, timings).
package com.didi.onehybrid.devmode;

import java.util.concurrent.atomic.AtomicInteger;

public class FusionRuntimeInfo {

    public boolean canUseOffline;
    public final AtomicInteger offlineHitCount = new AtomicInteger();
    public LanviDexInfo lanviDexInfo;
    private final RenderInfo renderInfo = new RenderInfo();

    public RenderInfo renderInfo() {
        return renderInfo;
    }

    /** The offline bundle the page is served from. */
    public static class LanviDexInfo {
        public String key;
        public String version;
    }

    /** The page's load timings, in milliseconds. */
    public static class RenderInfo {
        public String reqUrl;
        public long lookupTime;
        public long dnsTime;
        public long tcpTime;
        public long requestTime;
        public long responseTime;
        public long domLoadTime;
        public long jsTime;
        public long resLoadTime;
        public long firstScreenTime;
        public long loadFinishTime;

        @Override
        public String toString() {
            return "RenderInfo{url=" + reqUrl + ", dns=" + dnsTime + ", tcp=" + tcpTime + ", request=" + requestTime
                    + ", response=" + responseTime + ", firstScreen=" + firstScreenTime + ", loadFinish=" + loadFinishTime + "}";
        }
    }
}
