/*
 * Holds process-wide static settings for the web layer: a business agent, a global bridge class
 * and a debug flag. All three stay null or false until apply copies them from a
 * SodaConfingBuilder. SodaWebBuilder.start fills that builder and calls apply, and after that the
 * getters return those values.
 */
package com.didi.soda.web;

import com.didi.onehybrid.BusinessAgent;

public class SodaFusionEngine {

    public static BusinessAgent businessAgent;
    public static Class<? extends GlobalJsBridge> globalJsBridge;
    public static boolean isAppDebug;

    public static BusinessAgent getBusinessAgent() {
        return businessAgent;
    }

    public static Class<? extends GlobalJsBridge> getGlobalJsBridge() {
        return globalJsBridge;
    }

    public static void apply(SodaConfingBuilder builder) {
        businessAgent = builder.businessAgent;
        globalJsBridge = builder.globalJsBridge;
        isAppDebug = builder.isAppDebug;
    }

    public static class SodaConfingBuilder {

        Class<? extends GlobalJsBridge> globalJsBridge;
        BusinessAgent businessAgent;
        boolean isAppDebug;

        public SodaConfingBuilder setBusinessAgent(BusinessAgent businessAgent) {
            this.businessAgent = businessAgent;
            return this;
        }

        /**
         * Unlike the other setters this returns void, so in a chain it has to come last.
         */
        public void setGlobalJsBridge(Class<? extends GlobalJsBridge> globalJsBridge) {
            this.globalJsBridge = globalJsBridge;
        }
        public SodaConfingBuilder setIsAppDebug(boolean isAppDebug) {
            this.isAppDebug = isAppDebug;
            return this;
        }
    }
}
