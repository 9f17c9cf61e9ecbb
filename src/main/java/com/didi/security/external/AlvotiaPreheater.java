/*
 * Supplies the Alvotia vendor data for a preheat request and tracks how each SDK step went.
 * buildVendorData drives the sequence: startPreheat from the base class runs initVendor at most
 * once, then setAccount applies the configured account ID, then fetchRequestToken asks the SDK for
 * a token synchronously, and the token and account ID are packed into a JSON string. Each step
 * writes its timing and status into public fields. getStatsJson reports those fields together with
 * the base class's preheat status, response code and cost.
 */
package com.didi.security.external;

import android.app.Application;
import android.text.TextUtils;

import com.didi.security.external.config.bean.AlvotiaConfig;
import com.alvotia.Alvotia;
import com.alvotia.AlvotiaOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alvotia preheater. The vendor data is a request token plus the account ID last set on the SDK.
 */
public final class AlvotiaPreheater extends VendorPreheater {

    /**
     * Durations in milliseconds from System.currentTimeMillis. initCost and setAccountCost are
     * written only when their SDK call returns normally, so after a throw they keep 0 or an older
     * value. tokenCost is written in a finally block, so it also covers failed calls.
     */
    public long initCost = 0L;
    public long tokenCost = 0L;
    public long setAccountCost = 0L;

    /**
     * Init is 101 before init and after it completes, and 102 while running or after Alvotia.init
     * threw. Token is 301 when held, 302 while pending and 303 when empty. Account is 201 when
     * untouched, 202 when set, 203 when there is no ID and 204 when setting failed.
     */
    public int initStatus = 101;
    public int tokenStatus = 101;
    public int accountStatus = 201;

    /**
     * Not cleared before a new fetch. If generateRequestTokenSync throws after an earlier success,
     * the old token stays here and tokenStatus is recomputed as 301 from it.
     */
    public String requestToken;
    /**
     * Changed only by a successful setAccount or by clearAccount; an empty ID or a failed set
     * leaves the previous value in place.
     */
    public String currentAccountId;



    @Override
    public final int getVendorId() {
        return 1;
    }

    /**
     * Returns the account status after the attempt. When needSetAccount is false nothing is
     * touched and the current status is returned, so a first call gives 201 and a call after an
     * earlier success still gives 202.
     */
    public final int setAccount(AlvotiaConfig config) {
        String accountId = config.getAccountId();
        if (config.needSetAccount()) {
            if (!TextUtils.isEmpty(accountId)) {
                long setAccountStart = System.currentTimeMillis();
                try {
                    Alvotia.setAccountId(accountId);
                    currentAccountId = accountId;
                    setAccountCost = System.currentTimeMillis() - setAccountStart;
                    accountStatus = 202;
                } catch (Throwable t) {
                    // The old currentAccountId stays, so the vendor JSON may still carry the
                    // previous account next to status 204.
                    accountStatus = 204;
                }
                return accountStatus;
            } else {
                accountStatus = 203;
            }
        }
        config.toString();
        return accountStatus;
    }


    /**
     * Blocks the calling thread until the SDK returns. Any Throwable is swallowed, and the status
     * comes only from whether requestToken ends up empty.
     */
    public final String fetchRequestToken() {
        long requestTokenStart = System.currentTimeMillis();
        tokenStatus = 302;
        try {
            requestToken = Alvotia.generateRequestTokenSync();
        } catch (Throwable t) {
        } finally {
            tokenStatus = TextUtils.isEmpty(requestToken) ? 303 : 301;
            tokenCost = System.currentTimeMillis() - requestTokenStart;
        }
        return requestToken;
    }


    @Override
    public final String buildVendorData(Application app, BaseConfig cfg, WSGRiskDeviceprintGlobalBizType type) {
        // cfg must be an AlvotiaConfig. startPreheat does nothing after its first call, so the
        // SDK is initialized at most once.
        AlvotiaConfig config = (AlvotiaConfig) cfg;
        this.startPreheat(app, type);
        this.setAccount(config);
        this.fetchRequestToken();
        JSONObject json  = new JSONObject();
        try {
            // Android's JSONObject.put removes the key for a null value, so a missing token or
            // account ID leaves that field out. For example, with no token the result is
            // {"alvotiaAccountID":"u1"}.
            json.put("alvotiaRequestToken", requestToken);
            json.put("alvotiaAccountID", currentAccountId);
        } catch (JSONException e) {}
        json.toString();
        return json.toString();
    }

    /**
     * Leaves accountStatus unchanged. If the SDK throws, currentAccountId also stays set and the
     * stack trace is printed.
     */
    @Override
    public final void clearAccount() {
        try {
            Alvotia.clearAccountId();
            currentAccountId = null;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Keys are fixed numeric strings. Keys 8 to 10 read the preheat fields kept by
     * VendorPreheater, and key 11 reads the SdkConfig flag, which is cached after its first
     * lookup.
     */
    @Override
    public final JSONObject getStatsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("2", initCost);
            json.put("3", initStatus);
            json.put("4", tokenStatus);
            json.put("5", tokenCost);
            json.put("6", accountStatus);
            json.put("7", setAccountCost);
            json.put("8", preheatStatus);
            json.put("9", responseCode);
            json.put("10", costTime);
            json.put("11", SdkConfig.getInstance().isAlvotiaInit());
            json.put("19", "6.33.1");
        } catch (JSONException e) {}
        return json;
    }

    /**
     * initStatus stays 102 if Alvotia.init throws. The exception reaches startPreheat, which
     * ignores it.
     */
    @Override
    public final void initVendor(Application app, WSGRiskDeviceprintGlobalBizType type) {
        initStatus = 102;
        long initColdStart = System.currentTimeMillis();
        String appId = null;
        // Each business type gets its own app ID, and any type not listed falls to the default
        // one, so appId is never null when init is called.
        switch (type) {
            case FOODB:
                appId = "YOUR_ALVOTIA_APP_ID_FOODB";
                break;
            case FOODC_GLOBAL:
                appId = "YOUR_ALVOTIA_APP_ID_FOODC_GLOBAL";
                break;
            case DRIVER99:
                appId = "YOUR_ALVOTIA_APP_ID_DRIVER99";
                break;
            case PASSENGER_GLOBAL:
                appId = "YOUR_ALVOTIA_APP_ID_PASSENGER_GLOBAL";
                break;
            case DRIVER_GLOBAL:
                appId = "YOUR_ALVOTIA_APP_ID_DRIVER_GLOBAL";
                break;
            case FOODD_GLOBAL:
                appId = "YOUR_ALVOTIA_APP_ID_FOODD_GLOBAL";
                break;
            case FOODB_GLOBAL:
                appId = "YOUR_ALVOTIA_APP_ID_FOODB_GLOBAL";
                break;
            default:
                appId = "YOUR_ALVOTIA_APP_ID_DEFAULT";
        }
        Alvotia.init(app, new AlvotiaOptions.Builder()
                        .appId(appId)
                        .build(),
                true);
        // Only reached when init returns normally, so initCost and the reset to 101 are recorded
        // together.
        initCost = System.currentTimeMillis() - initColdStart;
        initStatus = 101;
    }
}
