package com.didi.map;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Map engine switches read from Apollo toggles.
 */
public class MapApolloHawaii {

    public static boolean isNewGridMapServerUrl() {
        return Apollo.getToggle("hawaii_new_gridmap_server_url").allow();
    }
}
