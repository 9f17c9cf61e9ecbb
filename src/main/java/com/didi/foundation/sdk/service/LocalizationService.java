package com.didi.foundation.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.didi.foundation.sdk.mlocale.DateStyle;
import com.didi.foundation.sdk.mlocale.TimeStyle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates, week days and money for the merchant's locale. Amounts are kept in cents ("fen")
 * and shown in the currency's main unit ("yuan"); timestamps are in seconds.
 */
public final class LocalizationService {

    private static final LocalizationService INSTANCE = new LocalizationService();

    private volatile Locale locale = Locale.getDefault();

    private LocalizationService() {
    }

    public static LocalizationService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String locale, String countryId, String cityId) {
        update(context, locale, countryId, cityId);
    }

    /**
     * An empty locale keeps the current one. Country and city do not change the formats.
     */
    public void update(Context context, String locale, String countryId, String cityId) {
        if (!TextUtils.isEmpty(locale)) {
            this.locale = Locale.forLanguageTag(locale);
        }
    }

    /**
     * The date and time parts are joined with ", ". With toLocal the time is shown in the device's
     * time zone, otherwise in UTC.
     */
    public String formatDate(long timestampSeconds, DateStyle dateStyle, TimeStyle timeStyle, boolean toLocal) {
        List<String> patterns = new ArrayList<>();
        if (dateStyle == DateStyle.DATE_DD_MM_YYYY) {
            patterns.add("dd/MM/yyyy");
        } else if (dateStyle == DateStyle.DATE_DD_MTH) {
            patterns.add("dd MMM");
        }
        if (timeStyle == TimeStyle.TIME_HH_MM) {
            patterns.add("HH:mm");
        }
        SimpleDateFormat format = new SimpleDateFormat(TextUtils.join(", ", patterns), locale);
        format.setTimeZone(toLocal ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestampSeconds * 1000L));
    }

    /**
     * The short name of an ISO week day, 1 being Monday and 7 Sunday, in the given locale.
     */
    public String getShortWeekDay(String localeTag, int day) {
        Locale target = TextUtils.isEmpty(localeTag) ? locale : Locale.forLanguageTag(localeTag);
        return DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, target);
    }

    /**
     * An amount in cents written in the given currency. A null locale tag uses the service's
     * locale.
     */
    public String formatCurrency(int fen, String currencyCode, String localeTag, boolean highlight) {
        Locale target = TextUtils.isEmpty(localeTag) ? locale : Locale.forLanguageTag(localeTag);
        NumberFormat format = NumberFormat.getCurrencyInstance(target);
        if (!TextUtils.isEmpty(currencyCode)) {
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        }
        return format.format(fenToYuan(fen));
    }

    public double fenToYuan(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).doubleValue();
    }

    public Number yuanToFen(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * The currency's code and its symbol in the service's locale.
     */
    public List<String> getCurrencyInfo(String currencyCode, String localeTag) {
        Locale target = TextUtils.isEmpty(localeTag) ? locale : Locale.forLanguageTag(localeTag);
        Currency currency = Currency.getInstance(currencyCode);
        List<String> info = new ArrayList<>();
        info.add(currency.getCurrencyCode());
        info.add(currency.getSymbol(target));
        return info;
    }
}
