package text;

import android.text.TextUtils;

import com.didi.global.merchant.foundation.utility.utils.StringFormatUtils;

/**
 * Shows phone numbers and accounts on the login pages, and turns typed phone numbers back into
 * plain digits.
 */
public class LoginTextUtils {

    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return StringFormatUtils.formatPhoneNumber(toPlainPhone(phone));
    }

    /** An e-mail account is shown as it is; a phone account is grouped like formatPhone. */
    public static String formatAccount(String account) {
        if (TextUtils.isEmpty(account) || account.contains("@")) {
            return account;
        }
        return formatPhone(account);
    }

    public static String toPlainPhone(String phone) {
        return phone == null ? null : phone.replaceAll("[^0-9]", "");
    }

    public static String normalizePhone(String phone) {
        return toPlainPhone(phone);
    }
}
