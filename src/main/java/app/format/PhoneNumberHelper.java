/*
 * Wraps the libphonenumber PhoneNumberUtil singleton to validate and classify numbers given as a
 * calling code plus a numeric national number, and to map between region codes and calling codes.
 * Number checks first build a PhoneNumber through buildPhoneNumber and then query the library;
 * nothing is stored here.
 */
package app.format;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;
import java.util.Locale;

public class PhoneNumberHelper {

    public static boolean isValidPhoneNumber(int code, long number) {
        Phonenumber.PhoneNumber phoneNumber = buildPhoneNumber(code, number);
        return PhoneNumberUtil.getInstance()
                .isValidNumber(phoneNumber);
    }

    /**
     * For a region the library does not know, getCountryCode returns 0, and the built number then
     * fails validation.
     */
    public static boolean isValidRegionNumber(String regionCode, long number) {
        Phonenumber.PhoneNumber phoneNumber = buildPhoneNumber(getCountryCode(regionCode), number);
        return PhoneNumberUtil.getInstance()
                .isValidNumber(phoneNumber);
    }

    public static Phonenumber.PhoneNumber buildPhoneNumber(int code, long number) {
        Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
        phoneNumber.setCountryCode(code);
        phoneNumber.setNationalNumber(number);

        return phoneNumber;

    }

    /**
     * Uppercasing with Locale.ROOT lets input such as "us" match the library's region codes on any
     * device locale.
     */
    public static int getCountryCode(String regionCode) {
        if (!TextUtils.isEmpty(regionCode)) {
            regionCode = regionCode.toUpperCase(Locale.ROOT);
        }
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(regionCode);
    }


    public static PhoneNumberUtil.PhoneNumberType getNumberType(int code, long number) {
        Phonenumber.PhoneNumber phoneNumber = buildPhoneNumber(code, number);
        return PhoneNumberUtil.getInstance().getNumberType(phoneNumber);
    }


    public static String getRegionCode(int countryCode) {
        return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);
    }

    public static String getRegionForNumber(int code, long number) {
        Phonenumber.PhoneNumber phoneNumber = buildPhoneNumber(code, number);
        return PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber);
    }

    /**
     * One calling code can belong to several regions, so this returns all of them, while
     * getRegionCode returns just one.
     */
    public static List<String> getRegionCodes(int countryCode) {
        return PhoneNumberUtil.getInstance().getRegionCodesForCountryCode(countryCode);
    }


}
