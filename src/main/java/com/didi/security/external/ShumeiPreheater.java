/*
 * Vendor preheater backed by the SmAntiFraud library. initVendor maps the biz type to an app id,
 * configures and creates the SDK, and records a status code and the time taken; a registered
 * callback stores the server-issued id as requestToken. buildVendorData calls startPreheat and
 * then returns JSON holding that token, or the device id as a fallback, plus the account id.
 * getStatsJson reports this class's status fields together with preheatStatus, responseCode and
 * costTime, which are inherited from VendorPreheater.
 */
package com.didi.security.external;

import android.app.Application;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShumeiPreheater extends VendorPreheater {

    /**
     * Set by the server-id callback. Until the callback stores an id, buildVendorData falls back
     * to SmAntiFraud.getDeviceId().
     */
    public String requestToken;
    public long initCostMillis = 0L;
    /**
     * Starts at 101, set to 102 when initVendor begins, then to 100 or 103 depending on whether
     * create returned true.
     */
    public int initStatus = 101;
    /**
     * Stays 101 until the callback fires; it then becomes 301 on success or the code passed to
     * onError.
     */
    public int serverIdStatus = 101;

    @Override
    public final int getVendorId() {
        return 2;
    }

    @Override
    public final void clearAccount() {
    }

    @Override
    public final void initVendor(Application application, WSGRiskDeviceprintGlobalBizType bizType) {
        this.initStatus = 102;
        String appId;
        // Any biz type not listed maps to "passenger". A null bizType throws NullPointerException
        // here, because switching on a null enum throws.
        switch (bizType) {
            case DRIVER99:
                appId = "driver";
                break;
            case FOODB:
                appId = "merchant";
                break;
            case PASSENGER_GLOBAL:
                appId = "MobilityGlobal";
                break;
            case DRIVER_GLOBAL:
                appId = "DriverGlobal";
                break;
            case FOODC_GLOBAL:
                appId = "FoodGlobal";
                break;
            case FOODD_GLOBAL:
                appId = "RiderGlobal";
                break;
            case FOODB_GLOBAL:
                appId = "MerchantGlobal";
                break;
            default:
                appId = "passenger";
                break;
        }

        long startTimeMillis = System.currentTimeMillis();
        SmAntiFraud.SmOption smOption = new SmAntiFraud.SmOption();
        smOption.setOrganization("YOUR_ORGANIZATION_CODE");
        smOption.setAppId(appId);
        smOption.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjUwNzEwMDMyNTI4WhcNNDUwNzA1MDMyNTI4WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCbLgWq18cFFinLnwydMBo1Pfz466w5RTib9h7v1eB0gvMJHgog2nGtb8w9PuI5rSFhJiKhi9dPbGakEdDgFolCXdtvLKb+Ul+R2EMGbFoLrYeXqMyP9MeKGJ0W6jI9wDJbVDQnxMMNv0xX3Wa6vSoyJGt46DaDZsptNj06O9szBlEdKlVlMAVtIWhp9SdlBel0gFefVVeoJ9Sp1C+xYUUoNYYNppOJFZLzla+7xhNX4Ki/8H9E3+josiofI6wWCzyjvbgDUVJTfqmJ6USUZeHFJDWB7wOTxtO70HhpalX62ReP6b8KNfRGVj1NvvWSpTMvcGp9a9KeZ+mC9j0mMiHPAgMBAAGjUDBOMB0GA1UdDgQWBBRg+fp/yOg2zsOx1uqju+BBfmj1xjAfBgNVHSMEGDAWgBRg+fp/yOg2zsOx1uqju+BBfmj1xjAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBiwmLhNdIM5m/NiCqcPZloBC1g7azpa6ykOi6pMyyk5T8vr1GBpWS76m/ND6pgiRLVneHtQhv8RjlLXFF29/ucY2FCySxVVONb608K32ZZkA7vsRQU3XVL1+qqzFxogKpHaRo47+hEaAz83P0QhEPjcwk5NtsqrnGV/RFre6YXK5Us2beLQ+H27SKg1GZGE67Px6UZZzU6m8LJfJbrlNoc4zmtFYqEwZfVHCOjtmo+Z5nQw5LSea3gnTLgc+7DofhyjKYrRpl8YCNTh7dTJUzhMUB+6iJN7QxzsOCVpe9rN3kWe6GBv7R/mAyxdmPdU64/sxEnO9BjzyI68sJ+tB5C");
        smOption.setUsingHttps(true);
        // 设置自定义 url
        smOption.setUrl("https://fp-na-it-acc.fengkongcloud.com/deviceprofile/v4");
        smOption.setConfUrl("https://fp-na-it-acc.fengkongcloud.com/v3/cloudconf");

        // Registered before create is called. onSuccess sets both requestToken and status 301,
        // while onError records only the code and leaves requestToken unchanged.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public final void onError(int code) {
                serverIdStatus = code;
            }

            @Override
            public final void onSuccess(String serverId) {
                requestToken = serverId;
                serverIdStatus = 301;
            }
        });
        boolean success = SmAntiFraud.create(application, smOption);
        initStatus = success ? 100 : 103;
        // The measured time covers option setup, callback registration and the create call.
        initCostMillis = System.currentTimeMillis() - startTimeMillis;
        SmAntiFraud.getSDKVersion();
    }

    @Override
    public final String buildVendorData(Application application, BaseConfig baseConfig, WSGRiskDeviceprintGlobalBizType bizType) {
        // Calls the inherited startPreheat before reading the token.
        startPreheat(application, bizType);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty requestToken falls back to the library device id.
            jsonObject.put("smRequestToken", TextUtils.isEmpty(requestToken)
                    ? SmAntiFraud.getDeviceId() : requestToken);
            jsonObject.put("smAccountID", baseConfig.getAccountId());
        } catch (JSONException unused) {
        }
        jsonObject.toString();
        return jsonObject.toString();
    }

    @Override
    public final JSONObject getStatsJson() {
        JSONObject statsJson = new JSONObject();
        try {
            // numeric keys are the report field ids
            statsJson.put("12", this.initCostMillis);
            statsJson.put("13", this.initStatus);
            statsJson.put("14", this.serverIdStatus);
            // Field "15" is always 0, and "20" is a fixed version string rather than one read from
            // the library.
            statsJson.put("15", 0L);
            statsJson.put("16", this.preheatStatus);
            statsJson.put("17", this.responseCode);
            statsJson.put("18", this.costTime);
            statsJson.put("20", "3.13.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statsJson;
    }
}
