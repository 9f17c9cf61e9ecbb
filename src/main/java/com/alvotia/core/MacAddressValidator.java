/*
 * Rejects MAC address strings whose hex digits vary too little, counting distinct digit values and
 * then distinct steps between neighbouring digits against minDistinct.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;
import java.util.regex.Pattern;

public class MacAddressValidator {

    private static final Pattern pattern = Pattern.compile("");
    private final int minDistinct;

    public MacAddressValidator(final int minDistinct) {
        this.minDistinct = minDistinct;
    }

    private int countDistinct(final int[] values) {
        final HashSet<Integer> visited = new HashSet<>();
        for (final int val : values) {
            visited.add(val);
        }
        return visited.size();
    }

    @VisibleForTesting
    public boolean matchesFormat(final String mac) {
        return mac != null && pattern.matcher(mac).matches();
    }

    public boolean isValid(final String mac) {
        if (!matchesFormat(mac)) return false;

        final int[] macBytes = new int[12];
        // Relies on matchesFormat having passed: more than 12 non-separator characters would
        // overrun macBytes, and a non-hex character would make parseInt throw.
        for (int i = 0, j = 0; i < mac.length(); i++) {
            final char c = mac.charAt(i);
            if (c != ':' && c != '-') {
                macBytes[j++] = Integer.parseInt(String.valueOf(c), 16);
            }
        }

        if (countDistinct(macBytes) < minDistinct) return false;

        // Differences between consecutive hex digits
        final int[] macDiff = new int[11];
        // Example: "00:11:22:33:44:55" has 6 distinct digits, but its differences alternate 0 and
        // 1, giving only 2 distinct values, so minDistinct 3 rejects it here.
        int last = macBytes[0];
        for (int i = 1, j = 0; i < 12; i++, j++) {
            macDiff[j] = macBytes[i] - last;
            last = macBytes[i];
        }

        return countDistinct(macDiff) >= minDistinct;
    }
}
