/*
 * Static helpers for Jaccard similarity of sets, null-tolerant equality, substring keyword
 * matching and random lowercase-alphanumeric strings.
 */
package com.alvotia.core;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Divides the intersection size by the union size, e.g. {a,b} and {b,c} give 1/3; two empty
     * sets give 0 rather than dividing by zero.
     */
    public static <T> float jaccardSimilarity(Set<T> x, Set<T> y) {
        Set<T> intersection = intersection(x, y);
        final int denominator = x.size() + y.size() - intersection.size();
        return denominator != 0 ? (float) intersection.size() / denominator : 0f;
    }

    /**
     * Works on a copy, so retainAll leaves both input sets unchanged.
     */
    private static <T> Set<T> intersection(Set<T> a, Set<T> b) {
        Set<T> result = new HashSet<>(a);
        result.retainAll(b);
        return result;
    }

    public static boolean safeEquals(Object a, Object b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * Returns true at the first keyword found as a substring; an empty keyword list yields false.
     */
    public static boolean containsAnyOf(String value, List<String> keywords) {
        for (String keyword : keywords) {
            if (value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static String randomString(int length) {
        String allLetters = "abcdefghijklmnopqrstuvwxyz1234567890";
        StringBuilder randomString = new StringBuilder();
        Random random = new SecureRandom();
        while (randomString.length() < length) {
            // nextFloat lies in [0,1), so the cast truncates to an index from 0 to 35; a length of
            // zero or less returns an empty string.
            float nextChar = random.nextFloat() * allLetters.length();
            randomString.append(allLetters.charAt((int) nextChar));
        }

        return randomString.toString();
    }
}
