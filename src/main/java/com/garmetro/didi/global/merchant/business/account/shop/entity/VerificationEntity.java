/*
 * Holds a verification timestamp and status bound from JSON and decides from them whether
 * verification passed.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy()
public class VerificationEntity {
    /**
     * Sentinel verificationTs meaning no timestamp. These three constants are static but not
     * final, so isVerified compares against whatever they hold at call time.
     */
    public static int TS_NONE = 100;
    public static int STATUS_PASSED = 2;
    public static int STATUS_FAILED = 3;
    @JsonField(value = "verificationTs")
    public int verificationTs;
    @JsonField(value = "verificationStatus")
    public int verificationStatus;
    
    public VerificationEntity() {
        super();
    }
    
    public boolean isVerified() {
        // Both conditions must hold: ts 100 with status 2 gives false, ts 5 with status 2 gives
        // true, and status 3 gives false for any ts.
        return verificationTs != TS_NONE && verificationStatus == STATUS_PASSED;
    }
}
