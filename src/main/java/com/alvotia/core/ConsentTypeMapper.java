/*
 * Holds a set of consent entries and answers aggregate questions about them. Each EventData uses
 * its id for a consent type, its name for a state (given_explicit, given_by_terms, undefined or
 * denied), its timestamp for when it was set and its value for a time zone ID. create builds a
 * full set from a granted-types set, merge replaces the entries of given types, and the query
 * methods scan the set. Equality and hashing depend only on the entries.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.ConsentTypes;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

public class ConsentTypeMapper {
    @NonNull
    private final Set<EventData> entries;

    /**
     * Static and mutable: types added here are included by every later create call, after those in
     * ConsentTypes.ALL.
     */
    public static final Set<String> extraTypes = new HashSet<>();

    public ConsentTypeMapper(@NonNull Set<EventData> entries) {
        this.entries = entries;
    }

    /**
     * True when no entry is given_explicit or given_by_terms, which includes an empty set.
     */
    public boolean isNotGranted() {
        return !hasGranted();
    }

    // null when every entry is undefined or given by terms
    public Boolean getAggregateConsent() {
        // Any denied entry returns false at once; otherwise the result is true if some entry is
        // given_explicit. Example: {given_explicit, undefined} counts 1 of 2 and gives true, while
        // an empty set counts 0 of 0 and gives null.
        int undefinedCount = 0;
        for (EventData meta : entries) {
            if ("undefined".equals(meta.getName()) || "given_by_terms".equals(meta.getName())) {
                undefinedCount++;
            } else if ("denied".equals(meta.getName())) {
                return false;
            }
        }
        return entries.size() == undefinedCount ? null : true;
    }

    public boolean isUndefined() {
        // Vacuously true for an empty set, and false as soon as any entry is given_by_terms.
        for (EventData meta : entries) {
            if (!"undefined".equals(meta.getName()))
                return false;
        }

        return true;
    }

    public Long getLatestTimestamp() {
        // Null for an empty set; otherwise the largest timestamp. The scan starts from 0, so
        // all-negative timestamps give 0.
        Long ts = null;

        if (!entries.isEmpty()) {
            ts = 0L;

            for (EventData meta : entries) {
                if (meta.getTimestamp() > ts) {
                    ts = meta.getTimestamp();
                }
            }
        }

        return ts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConsentTypeMapper that = (ConsentTypeMapper) o;
        return entries.equals(that.entries);
    }

    public String getLatestZone() {
        // Returns the value of the entry with the strictly largest timestamp, and ties keep the
        // first entry met in iteration order. The result is null if the set is empty or no
        // timestamp exceeds 0.
        String zone = null;

        if (!entries.isEmpty()) {
            Long ts = 0L;

            for (EventData meta : entries) {
                if (meta.getTimestamp() > ts) {
                    ts = meta.getTimestamp();
                    zone = meta.getValue();
                }
            }
        }

        return zone;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    public boolean hasDenied() {
        for (EventData meta : entries) {
            if ("denied".equals(meta.getName()))
                return true;
        }

        return false;
    }

    public Set<String> getGrantedTypes() {
        // Collects the ids marked given_explicit. It returns null when every entry is undefined or
        // given_by_terms, including an empty set. Example: {a: given_explicit, b: undefined} gives
        // {a}, and {a: undefined} gives null.
        Set<String> grantedTypes = new HashSet<>();
        int undefinedCount = 0;
        for (EventData meta : entries) {
            if ("given_explicit".equals(meta.getName()))
                grantedTypes.add(meta.getId());
            else if ("given_by_terms".equals(meta.getName()) || "undefined".equals(meta.getName()))
                undefinedCount++;
        }
        return undefinedCount == entries.size() ? null : grantedTypes;
    }

    public boolean hasGranted() {
        // Unlike getGrantedTypes, this counts given_by_terms as granted.
        for (EventData meta : entries) {
            if ("given_explicit".equals(meta.getName())
                    || "given_by_terms".equals(meta.getName()))
                return true;
        }

        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static ConsentTypeMapper create(@Nullable Set<String> consentTypes, boolean isAnyConsentTypeAuthorized) {
        // Every entry gets the same timestamp and zone. Example: with consentTypes {x} and ALL
        // holding x and y, x becomes given_explicit and y denied. With null, extra types always
        // become undefined whatever the flag.
        Set<EventData> metas = new HashSet<>();
        long timestamp = System.currentTimeMillis();
        String tz = TimeZone.getDefault().getID();
        String state;
        for (String consentType : ConsentTypes.ALL) {
            if (consentTypes != null) {
                state = consentTypes.contains(consentType) ? "given_explicit" : "denied";
            } else {
                // Without an explicit set, known types are undefined or accepted by terms
                state = isAnyConsentTypeAuthorized ? "undefined" : "given_by_terms";
            }

            metas.add(new EventData.EventDataBuilder()
                    .setId(consentType)
                    .setName(state)
                    .setTimestamp(timestamp)
                    .setValue(tz)
                    .build());
        }

        for (String consentType : extraTypes) {
            if (consentTypes != null) {
                state = consentTypes.contains(consentType) ? "given_explicit" : "denied";
            } else {
                state = "undefined";
            }

            metas.add(new EventData.EventDataBuilder()
                    .setId(consentType)
                    .setName(state)
                    .setTimestamp(timestamp)
                    .setValue(tz)
                    .build());
        }

        return new ConsentTypeMapper(metas);
    }

    public static ConsentTypeMapper merge(
            @NonNull ConsentTypeMapper oldMapper,
            @NonNull Set<String> newConsentTypes,
            @NonNull String timeZone) {
        // Old entries whose type is not in newConsentTypes are kept as they are. Each new type
        // gets a fresh entry stamped now with the default zone, so a type in both sets keeps only
        // the new entry.
        Set<EventData> newMetas = new HashSet<>();
        for (EventData info : oldMapper.getEntries()) {
            if (!newConsentTypes.contains(info.getId())) {
                newMetas.add(info);
            }
        }

        for (String type : newConsentTypes) {
            newMetas.add(new EventData.EventDataBuilder()
                    .setId(type)
                    .setName(timeZone)
                    .setTimestamp(System.currentTimeMillis())
                    .setValue(TimeZone
                            .getDefault()
                            .getID())
                    .build());
        }

        return new ConsentTypeMapper(newMetas);
    }

    @NonNull
    public Set<EventData> getEntries() {
        return entries;
    }

    public boolean matches(@Nullable ConsentTypeMapper mapper) {
        // Null-safe form of equals that skips the class check.
        return mapper != null && entries.equals(mapper.entries);
    }
}
