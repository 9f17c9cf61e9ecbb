/*
 * String constants for each environment tier (ONLINE, PRE, QA, DEV). They cover the share,
 * manager, store and sob-login pages, the API and H5 hosts, the CID URL, the push socket host and
 * port, and the help host. EnvironmentRepo.createEnvironment reads the ONLINE_ values, and
 * replaceH5Host also matches PRE_H5_HOST. Several tiers hold identical values.
 */
package com.didi.global.merchant.foundation.ability.env;

/**
 *
 * 环境Url常量
 *
 */
public class EnvironmentUrls {
    /**
     * The ONLINE share host becomes webPreloadHost, which getEnvironment requires to be non-empty.
     */
    public static final String ONLINE_SHARE_HOST = "https://c.merchant-portal.example";
    public static final String PRE_SHARE_HOST = "https://pre-c.merchant-portal.example";
    public static final String QA_SHARE_HOST = "https://pre-c.merchant-portal.example";
    public static final String DEV_SHARE_HOST = "https://pre-c.merchant-portal.example";

    /**
     * The ${locale} token stays literal in these URLs. EnvironmentRepo passes the onboarding URLs
     * through MerchantLocale.replaceLocalePlaceholder before returning them. The store and
     * sob-login URLs already carry a channel query parameter.
     */
    public static final String DEV_MANAGER_URL = "http://sim060.www.rlab.sim.intra.corp-internal.example/${locale}/manager";
    public static final String PRE_MANAGER_URL = "https://pre.merchant-portal.example/${locale}/manager";
    public static final String ONLINE_MANAGER_URL = "https://merchant-portal.example/${locale}/manager";
    public static final String DEV_STORE_URL = "http://sim060.www.rlab.sim.intra.corp-internal.example/${locale}/store?channel=BAPP";
    public static final String PRE_STORE_URL = "https://pre.merchant-portal.example/${locale}/store?channel=BAPP";
    public static final String ONLINE_STORE_URL = "https://merchant-portal.example/${locale}/store?channel=BAPP";
    public static final String DEV_SOB_LOGIN_URL = "http://sim311.www.rlab.sim.intra.corp-internal.example/${locale}/store/sob-login?channel=BAPP";
    public static final String PRE_SOB_LOGIN_URL = "https://pre.merchant-portal.example/${locale}/store/sob-login?channel=BAPP";
    public static final String ONLINE_SOB_LOGIN_URL = "https://merchant-portal.example/${locale}/store/sob-login?channel=BAPP";

    /**
     * Set as apiHost; a non-empty merchant.api.host system property overrides it in getBaseUrl.
     */
    public static final String ONLINE_API_HOST = "https://b.merchant-portal.example";
    public static final String PRE_API_HOST = "https://pre-b.merchant-portal.example";
    public static final String QA_API_HOST = "http://sim060.rlab.sim.intra.corp-internal.example/b-api";
    public static final String DEV_API_HOST = "http://sim060.rlab.sim.intra.corp-internal.example/b-api";

    /**
     * These hosts end in ${locale}. replaceH5Host matches the ONLINE and PRE values character for
     * character, so editing them changes which URLs get rewritten.
     */
    public static final String ONLINE_H5_HOST = "https://b-h5.merchant-portal.example/${locale}";
    public static final String PRE_H5_HOST = "https://pre-b-h5.merchant-portal.example/${locale}";
    public static final String QA_H5_HOST = "http://sim060.b-h5.rlab.sim.intra.corp-internal.example/${locale}";
    public static final String DEV_H5_HOST = "http://sim060.b-h5.rlab.sim.intra.corp-internal.example/${locale}";

    /**
     * Copied into the environment's pushUrl field.
     */
    public static final String ONLINE_CID_URL = "https://msggate.platform-services.example/server/idcollector/p_cidcollector";
    public static final String PRE_CID_URL = "https://msggate.platform-services.example/server/idcollector/p_cidcollector";
    public static final String QA_CID_URL = "https://msggate.platform-services.example/server/idcollector/p_cidcollector";
    public static final String DEV_CID_URL = "https://msggate.platform-services.example/server/idcollector/p_cidcollector";

    /**
     * Host and port are kept apart and read separately. A merchant.push.host property in host:port
     * form overrides both.
     */
    public static final String ONLINE_PUSH_HOST = "b-push-us01.platform-services.example";
    public static final String PRE_PUSH_HOST = "b-push-us01.platform-services.example";
    public static final String QA_PUSH_HOST = "b-push-us01.platform-services.example";
    public static final String DEV_PUSH_HOST = "b-push-us01.platform-services.example";

    public static final String ONLINE_PUSH_PORT = "25269";
    public static final String PRE_PUSH_PORT = "25269";
    public static final String QA_PUSH_PORT = "25269";
    public static final String DEV_PUSH_PORT = "25269";

    /**
     * Copied into helpHost.
     */
    public static final String ONLINE_HELP_HOST = "https://help.platform-services.example";
    public static final String PRE_HELP_HOST = "https://help.platform-services.example";
    public static final String QA_HELP_HOST = "https://help.platform-services.example";
    public static final String DEV_HELP_HOST = "https://help.platform-services.example";
}
