/*
 * Caches the current locale code and country id in static fields, passes them with a city id to
 * LocalizationService, and serves country, language, date, currency and phone helpers built on
 * them. init must run before the nested helpers give country-specific answers: CountryUtils and
 * CurrencyUtils look up MerchantConfigManager's country config by the cached countryId on every
 * call, and LangUtils falls back to the cached locale. updateLocale later refreshes both fields
 * and the service. Most helpers catch any exception, log it and return an empty string, zero or
 * false instead of throwing.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.content.Context;
import android.text.InputType;

import androidx.annotation.NonNull;

import com.didi.foundation.sdk.mlocale.DateStyle;
import com.didi.foundation.sdk.mlocale.TimeStyle;
import com.didi.foundation.sdk.service.LocalizationService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.i18n.MerchantConfigManager;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.net.RttTracker;
import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import logging.Logger2;

import app.format.LocaleFormats;

import java.util.List;
import java.util.Objects;

public class LocalizationUtils {

    public final static Logger2 LOG = Logger2.getLogger("LocalizationUtils");

    public final static String PT_BR_LOCALE = "pt-BR";

    /**
     * Both fields are empty until init or updateLocale sets them. Every country lookup in the
     * nested classes reads countryId at call time, so a change takes effect on the next call.
     */
    public static String countryId = "";
    public static String locale = "";

    public static Logger2 getLog() {
        return LOG;
    }

    public static String getCountryId() {
        return countryId;
    }

    public static String getLocale() {
        return locale;
    }

    public static void init(Context context) {
        try {
            if (context == null) {
                LOG.error("init context null");
                return;
            }

            // The fields are set before the service calls. If a later step throws, the cached
            // locale and country id stay updated and the exception is only logged.
            locale = MerchantLocale.getInstance().getLocaleCode();
            // The country id is taken from the package name reported by BaseConfigService.
            countryId = BaseConfigService.getInstance().getPackageName();
            String cityId = String.valueOf(MerchantLoginService.getInstance().getCityId());

            LOG.info("init locale: %s, countryId: %s, cityId: %s", locale, countryId, cityId);
            LocalizationService.getInstance().init(context, locale, countryId, cityId);

            // Country and language config is initialised after LocalizationService, and only here;
            // updateLocale does not repeat it.
            MerchantConfigManager.Companion.getInstance().init(context);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("init e: " + e.getMessage());
        }
    }

    /**
     * Re-reads the locale code, stores the given country id and pushes both to LocalizationService
     * with the app-wide context from AppContextHolder. The city id is passed through and not
     * cached.
     */
    public static void updateLocale(String countryId, String cityId) {
        try {
            locale = MerchantLocale.getInstance().getLocaleCode();
            LocalizationUtils.countryId = countryId;

            LOG.info("update locale: %s, countryId: %s, cityId: %s", locale, countryId, cityId);

            LocalizationService.getInstance().update(AppContextHolder.getAppContext(), locale, countryId, cityId);
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("update e: " + e.getMessage());
        }
    }


    public static class LangUtils {
        public static List<String> getImQuickMsgList(String locale) {
            // A null or empty locale falls back to the cached one, so passing "" uses whatever
            // init or updateLocale last stored.
            if (StringUtils.isEmpty(locale)) {
                locale = LocalizationUtils.getLocale();
            }
            return MerchantConfigManager.Companion.getInstance().getLangConfig(locale).getImQuickMsgList();
        }
    }

    public static class CountryUtils {
        public static String getPrinterCoding() {
            return MerchantConfigManager.Companion.getInstance().getCountryConfig(getCountryId()).getPrinterCoding();
        }

        public static int getDefaultTtsTime() {
            return MerchantConfigManager.Companion.getInstance().getCountryConfig(getCountryId()).getTtsTimes();
        }

        /**
         * Compares the cached country id exactly, so "jp", or an empty id before init, gives
         * false.
         */
        public static boolean isJapan() {
            return "JP".equals(getCountryId());
        }

        public static boolean isImAudioMsgEnabled() {
            return MerchantConfigManager.Companion.getInstance().getCountryConfig(getCountryId()).isImAudioMsgEnabled();
        }
    }

    /**
     * Each formatter calls LocalizationService.formatDate with a fixed date style, time style and
     * flag, and returns an empty string when formatting throws. getFullDate and getFullLocalDate
     * differ only in that flag.
     */
    public static class DateUtils {
        public static String getFullDate(long timestamp) {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, true);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getFullDate e: " + e.getMessage());
            }
            return "";
        }

        public static String getFullLocalDate(long timestamp) {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.NONE, false);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getFullLocalDate e: " + e.getMessage());
            }
            return "";
        }

        public static String getPartDateTime(long timestamp) {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MTH, TimeStyle.TIME_HH_MM, true);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getPartDateTime e: " + e.getMessage());
            }
            return "";
        }

        public static String getFullDateTime(long timestamp) {
            try {
                return LocalizationService.getInstance().formatDate(timestamp, DateStyle.DATE_DD_MM_YYYY, TimeStyle.TIME_HH_MM, true);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getFullDateTime e: " + e.getMessage());
            }
            return "";
        }

        public static String getShortWeekDayByIndex(int day) {
            try {
                // Reads the locale code from MerchantLocale at call time rather than the cached
                // field, so it follows a locale change even before updateLocale runs.
                return LocalizationService.getInstance().getShortWeekDay(MerchantLocale.getInstance().getLocaleCode(), day);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getShortWeekDayByIndex e: " + e.getMessage());
            }
            return "";
        }

        public static long getCurrentTimestampSeconds() {
            return RttTracker.getServerTime();
        }

        /**
         * Formats endTime - startTime, treated as seconds, as mm:ss under an hour and hh:mm:ss
         * from an hour up. For example a span of 45 gives "00:45" and 125 gives "02:05". A span of
         * 3725 gives 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5 seconds, so
         * "01:02:05".
         */
        public static String countDownTime(long startTime, long endTime) {
            long span = endTime - startTime;
            if (span < 60L) {
                return String.format("00:%02d", span);
            }
            if (span < 3600L) {
                long minutePart = span / 60;
                long secondsPart = span % 60;
                return String.format("%02d:%02d", minutePart, secondsPart);
            } else {
                long hourPart = span / 3600;
                long minutePart = span % 3600 / 60;
                long secondsPart = span % 60;
                return String.format("%02d:%02d:%02d", hourPart, minutePart, secondsPart);
            }
        }
    }

    public static class CurrencyUtils {

        public static int getDecimalPointNum() {
            return MerchantConfigManager.Companion.getInstance().getCountryConfig(getCountryId()).getCurrencyPointNum();
        }

        public static int getInputType() {
            int decimalPointNum = getDecimalPointNum();
            LOG.debug("decimalPointNum: " + decimalPointNum);
            // A country with zero currency decimals gets a digits-only keyboard. Any other count,
            // e.g. 2, adds the decimal flag.
            return decimalPointNum == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }

        public static String getMaxValue() {
            String maxValue = MerchantConfigManager.Companion.getInstance().getCountryConfig(getCountryId()).getCurrencyMaxValue();
            return maxValue;
        }

        /**
         * BR is the only country id that switches currency formatting to the pt-BR locale, which
         * uses the comma as decimal point.
         */
        public static boolean isCommaAsPoint() {
            return Objects.equals(getCountryId(), "BR");
        }

        /**
         * 本币格式化：展示
         */
        public static String getCurrencyFormatValue(String currency, long money) {
            try {
                // Every other country passes a null locale, leaving the choice to formatCurrency.
                String cur = null;
                if (isCommaAsPoint()) {
                    cur = PT_BR_LOCALE;
                }
                return LocalizationService.getInstance().formatCurrency((int) money, currency, cur, false);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getCurrencyFormatValue e: " + e.getMessage());
            }
            return "";
        }

        /**
         * 本币格式化：输入
         */
        public static String getCurrencyEditValue(int money) {
            try {
                // Whole results print without a fraction: a result of 12.0 returns "12", while
                // 12.5 returns "12.5".
                double result = LocalizationService.getInstance().fenToYuan(money);
                int intValue = (int) result;
                if (result == (double) intValue) {
                    return String.valueOf(intValue);
                }
                return String.valueOf(result);
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getCurrencyEditValue e: " + e.getMessage());
            }
            return "";
        }

        public static long yuan2fen(double yuan) {
            try {
                // Any failure in the conversion is logged with its stack trace and yields 0.
                return LocalizationService.getInstance().yuanToFen(yuan).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                LOG.info("货币转换 元 -> 分", ExceptionUtil.stackTraceToString(e));
            }
            return 0;
        }

        public static long getCurrencyValue(String currency, String money) {
            try {
                // A string that Double.valueOf cannot parse, such as "12,50" or null, throws and
                // is caught, so the method returns 0.
                return LocalizationService.getInstance().yuanToFen(Double.valueOf(money)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                LOG.info("货币转换 String -> long", ExceptionUtil.stackTraceToString(e));
            }
            return 0;
        }

        public static String getCurrencyValue(String currency, long money) {
            try {
                String cur = null;
                if (isCommaAsPoint()) {
                    cur = PT_BR_LOCALE;
                }
                // Formats the amount the same way as getCurrencyFormatValue, then removes every
                // occurrence of the symbol from getCurrencySymbol to leave only the number.
                String value = LocalizationService.getInstance().formatCurrency((int) money, currency, cur, false).replace(getCurrencySymbol(currency), "");
                return value;
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getCurrencyValue e: " + e.getMessage());
            }
            return "";
        }

        public static String getCurrencySymbol(String currency) {
            try {
                // The symbol is the second element of the info list for the currency. A list
                // shorter than two elements throws, and the caught exception returns an empty
                // string.
                List list = LocalizationService.getInstance().getCurrencyInfo(currency, "");
                LOG.debug("getCurrencySymbol list " + list);
                return String.valueOf(list.get(1));
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("getCurrencySymbol e: " + e.getMessage());
            }
            return "";
        }

    }

    public static class PhoneUtils {
        public static boolean verifyPhoneNumber(@NonNull String regionCode, @NonNull String phoneNumber) {
            try {
                // Removes every "+" from the region code, so "+55" becomes 55, and parses the
                // number as a long. A non-numeric value throws, is caught and yields false.
                return verifyPhoneNumber(Integer.parseInt(regionCode.replace("+", "")), Long.parseLong(phoneNumber));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private static boolean verifyPhoneNumber(int regionCode, long phoneNumber) {
            // Outside this environment every number is accepted
            if (!RepoFactory.getRepo(EnvironmentRepo.class).isRelease()) {
                return true;
            }
            return LocaleFormats.isPossibleNumber(regionCode, phoneNumber);
        }
    }
}
