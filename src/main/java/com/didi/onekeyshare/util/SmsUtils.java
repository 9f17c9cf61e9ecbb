/*
 * Opens the device's messaging app addressed to the given phone, with the text prefilled as the
 * sms_body extra, and leaves the user to send it.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SmsUtils {

    public static void sendSms(Context context, String phone, String smsContent) {
        try {
            Uri smsToUri = Uri.parse("smsto:" + phone);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", smsContent);
            context.startActivity(intent);
        } catch (Exception e) {
            String mMsg = "--->>>" + e.getMessage();
        }
    }
}
