/*
 * Singleton holding the shared preheating state: one AlvotiaPreheater and one ShumeiPreheater, a
 * lookup of them by "alvotia" and "shumei", pendingTasks keyed by card number, and retryKeys
 * holding keys whose preheat request failed. PreheatingCallback fills pendingTasks and retryKeys
 * and then calls preheatAll. preheatAll walks a parsed config map and drives the matching vendor
 * for each config type: initialization first, then account setup (Alvotia only), then preheating.
 */
package com.didi.security.external;

import android.app.Application;

import com.didi.security.external.config.bean.AlvotiaConfig;
import com.didi.security.external.config.bean.SMConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class PickupModel {
    public static final PickupModel INSTANCE = new PickupModel();

    public AlvotiaPreheater alvotiaPreheater = new AlvotiaPreheater();
    public ShumeiPreheater shumeiPreheater = new ShumeiPreheater();

    public HashMap<String, BizSourceConfig> pendingTasks = new HashMap<>();
    public HashSet<String> retryKeys = new HashSet<>();

    /**
     * Field initializers run in textual order, so both preheater fields are already assigned when
     * this map is built and the getters return those same instances.
     */
    public final HashMap<String, VendorPreheater> preheaterMap = new HashMap<String, VendorPreheater>() {{
        put("alvotia", getAlvotia(PickupModel.this));
        put("shumei", getShumei(PickupModel.this));
    }};

    public static AlvotiaPreheater getAlvotia(PickupModel pickupModel) {
        return pickupModel.alvotiaPreheater;
    }

    public static ShumeiPreheater getShumei(PickupModel pickupModel) {
        return pickupModel.shumeiPreheater;
    }

    /**
     * SMConfig entries drive shumeiPreheater and AlvotiaConfig entries drive alvotiaPreheater;
     * null values and any other config type are skipped. Each flag is checked on its own, so a
     * config can trigger init, account setup and preheat in one pass. With several configs of one
     * type, the same vendor instance is driven once per config.
     */
    public final void preheatAll(Application application, WSGRiskDeviceprintGlobalBizType bizType, String cardNo, HashMap<String, BaseConfig> configMap) {
        for (BaseConfig baseConfig : configMap.values()) {
            Objects.toString(baseConfig);
            if (baseConfig == null) {
                continue;
            }
            if (baseConfig instanceof SMConfig) {
                SMConfig smConfig = (SMConfig) baseConfig;
                if (smConfig.needInit()) {
                    shumeiPreheater.startPreheat(application, bizType);
                }
                if (smConfig.needPreHot()) {
                    shumeiPreheater.preheat(application, baseConfig, bizType, cardNo);
                }
            } else if (baseConfig instanceof AlvotiaConfig) {
                AlvotiaConfig alvotiaConfig = (AlvotiaConfig) baseConfig;
                if (alvotiaConfig.needInit()) {
                    alvotiaPreheater.startPreheat(application, bizType);
                }
                if (alvotiaConfig.needSetAccount()) {
                    alvotiaPreheater.setAccount(alvotiaConfig);
                }
                if (alvotiaConfig.needPreHot()) {
                    alvotiaPreheater.preheat(application, baseConfig, bizType, cardNo);
                }
            }
        }
        Objects.toString(bizType);
        configMap.toString();
    }
}
