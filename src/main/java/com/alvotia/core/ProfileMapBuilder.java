/*
 * Flattens a ProfileData into a newly created HashMap of Serializable values, one entry per getter
 * under ten keys from StringConstants7, each written through MapUtils.putIfNotNull. A null
 * ProfileData yields an empty map rather than an exception. Because a new map is built on every
 * call, callers can change the result without affecting later calls.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProfileMapBuilder {
    public static Map<String, Serializable> build(final ProfileData profileData) {
        final Map<String, Serializable> profile = new HashMap<>();
        if (profileData == null) {
            return profile;
        }
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_ALPHA, profileData.getAlpha());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_BETA, profileData.getBeta());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_GAMMA, profileData.getGamma());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_DELTA, profileData.getDelta());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_EPSILON, profileData.getEpsilon());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_ZETA, profileData.getZeta());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_ETA, profileData.getEta());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_THETA, profileData.getTheta());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_IOTA, profileData.getIota());
        MapUtils.putIfNotNull(profile, StringConstants7.KEY_KAPPA, profileData.getKappa());
        return profile;
    }
}
