/*
 * Service contract for locale-aware formatting and parsing: numbers, counts, currency, dates,
 * ranges, relative times, distances, ordinals, plural forms and text, plus locale updates bound to
 * a Context. The annotations mark which arguments may be null and which results are declared
 * non-null. Callers should pass null only where @Nullable appears.
 */
package com.didi.foundation.sdk.service;

import android.content.Context;

import com.didi.foundation.sdk.mlocale.DateStyle;
import com.didi.foundation.sdk.mlocale.DistanceStyle;
import com.didi.foundation.sdk.mlocale.TimeStyle;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import spi.ServiceApi;

@ServiceApi
public interface LocaleFormatter {
    @NotNull
    String formatNumber(int i, @Nullable Boolean useLocalGrouping);

    void updateLocale(@NotNull Context context, @NotNull String lang, @Nullable String region, @Nullable String lowerDistanceUnit);

    @NotNull
    Calendar toCalendar(long timestamp);

    void applyLocale(@NotNull Context context, @NotNull String lang, @Nullable String region, @Nullable String lowerDistanceUnit);

    @NotNull
    String formatCount(int count, boolean fullText);

    /**
     * Returns a raw List, so element types go unchecked at call sites; splitDistance and
     * toDigitList do the same.
     */
    List listLocaleOptions(@Nullable String lang, @Nullable String region);

    @NotNull
    String formatDateTime(long timestamp, @Nullable DateStyle dateStyle, @Nullable TimeStyle timeStyle, boolean includeRelative);

    String formatRange(@Nullable String startDate, @Nullable String endDate, int style, @Nullable Boolean fullText);

    int getPluralForm(int count);

    @NotNull
    String formatDecimal(@NotNull Number value, int style, int precision);

    String formatCurrency(@NotNull Number value, Boolean positive);

    @NotNull
    String formatRelative(int value, @Nullable String unit, @Nullable String tense, @Nullable Boolean style);

    @NotNull
    List splitDistance(double distance, @NotNull DistanceStyle unit, int style);

    @NotNull
    String formatDistance(double distance, @NotNull DistanceStyle unit, int style, boolean includeUnit);

    @NotNull
    String formatOrdinal(int ordinal, @Nullable Boolean style);

    @NotNull
    String formatText(@NotNull String text, int style);

    @NotNull
    String truncateText(@NotNull String text, int maxLen);

    /**
     * Callers must handle the checked ParseException here; parseNumber declares none and is marked
     * as possibly returning null.
     */
    @Nullable
    Number parseLocalizedNumber(@NotNull String text) throws ParseException;

    @Nullable
    Number parseNumber(@NotNull String number, @Nullable Number value);

    @NotNull
    List toDigitList(@Nullable Number number);

    Integer toInteger(@NotNull Number number);

    Double toDouble(@NotNull Number number);


}
