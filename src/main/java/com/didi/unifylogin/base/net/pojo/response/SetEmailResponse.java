package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to setting or replacing the email: the stored (masked) email, or, when the address
 * already belongs to another account, the address in full and which ways out the dialog offers.
 */
public class SetEmailResponse extends BaseResponse {
    public String email;
    @SerializedName("email_plain_text")
    public String emailPlainText;
    @SerializedName("conflict_pop_up_window")
    public ConflictPopUpWindow conflictPopUpWindow;
    @SerializedName("promo_config")
    public PromoConfig promoConfig;

    public static class ConflictPopUpWindow {
        @SerializedName("verify_email")
        public boolean verifyEmail;
        @SerializedName("use_other_email")
        public boolean useOtherEmail;
    }

    /** A promotion the server shows once an email is set. */
    public static class PromoConfig {
    }
}
