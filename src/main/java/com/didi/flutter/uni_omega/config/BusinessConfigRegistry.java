/*
 * Registry that maps business ids to providers of parameter maps, with a reserved id for the main
 * business. Lookups return the provider's params, or null when nothing is registered under the id.
 */
package com.didi.flutter.uni_omega.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import business.BusinessConfigProvider;

public class BusinessConfigRegistry {
    public static BusinessConfigRegistry instance;
    public final Map<String, BusinessConfigProvider> configs = new HashMap<>();

    /**
     * Lazily creates the single shared instance with double-checked locking.
     */
    public static BusinessConfigRegistry getInstance() {
        if (instance == null) {
            synchronized (BusinessConfigRegistry.class) {
                if (instance == null) {
                    instance = new BusinessConfigRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any provider already under the key, and returns the shared instance for chaining.
     */
    public BusinessConfigRegistry register(String key, BusinessConfigProvider provider) {
        this.configs.put(key, provider);
        return instance;
    }

    public Map<String, Object> getParams(String businessId) {
        // A null or empty id falls back to the main business provider, so getParams("") gives the
        // same result as getParams(MAIN_BUSINESS_ID).
        if (TextUtils.isEmpty(businessId)) {
            BusinessConfigProvider provider = this.configs.get(OmegaConstants.MAIN_BUSINESS_ID);
            if (provider != null) {
                return provider.getParams();
            } else {
                return null;
            }
        }
        BusinessConfigProvider provider = this.configs.get(businessId);
        if (provider != null) {
            return provider.getParams();
        } else {
            return null;
        }
    }

    public void unregister(String businessId) {
        this.configs.remove(businessId);
    }

    /**
     * Same as register, using MAIN_BUSINESS_ID as the key.
     */
    public BusinessConfigRegistry registerMain(BusinessConfigProvider provider) {
        this.configs.put(OmegaConstants.MAIN_BUSINESS_ID, provider);
        return instance;
    }
}
