package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class MetadataMapper {

    public static Map<String, Serializable> toMap(EventData metadata) {
        Map<String, Serializable> map = new HashMap<>();

        if (metadata != null) {
            MapUtils.putIfNotNull(map, MapKeys.stringConstant01, metadata.stringConstant01Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant02, metadata.stringConstant02Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant04, metadata.stringConstant04Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant05, metadata.stringConstant05Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant06, metadata.stringConstant06Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant07, metadata.stringConstant07Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant08, metadata.stringConstant08Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant09, metadata.stringConstant09Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant10, metadata.stringConstant10Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant11, metadata.stringConstant11Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant12, metadata.stringConstant12Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant13, metadata.stringConstant13Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant14, metadata.stringConstant14Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant15, metadata.stringConstant15Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant16, metadata.stringConstant16Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant17, metadata.stringConstant17Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant18, metadata.stringConstant18Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant19, metadata.stringConstant19Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant20, metadata.stringConstant20Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant21, metadata.stringConstant21Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant22, metadata.stringConstant22Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant23, metadata.stringConstant23Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant25, metadata.stringConstant25Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant24, metadata.stringConstant24Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant26, metadata.stringConstant26Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant27, metadata.stringConstant27Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant28, metadata.stringConstant28Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant29, metadata.stringConstant29Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant30, metadata.stringConstant30Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant31, metadata.stringConstant31Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant32, metadata.stringConstant32Value());
            MapUtils.putIfNotNull(map, MapKeys.stringConstant33, metadata.stringConstant33Value());

            try {
                MapUtils.putIfNotNull(map, MapKeys.stringConstant03,
                        metadata.stringConstant03Value() != null
                                ? CryptoHelper.encryptString(metadata.stringConstant03Value()) : null);
            } catch (GeneralSecurityException e) {
                // the value is left out when it cannot be encrypted
            }

        }

        return map;
    }

}
