/*
 * Compiles a set of regular expressions once and reports whether an input fully matches any of
 * them.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFilter {
    private static final String tag = "RegexMatcher";

    private final List<Pattern> patterns;

    public RegexFilter(final Set<String> regExs) {
        this.patterns = new ArrayList<>();
        for (String regex : regExs) {
            try {
                Pattern pattern = Pattern.compile(regex);
                patterns.add(pattern);
            } catch (Throwable e) {
                // invalid patterns are skipped
            }
        }
    }

    public boolean matchesAny(final String input) {
        for (final Pattern pattern : patterns) {
            final Matcher matcher = pattern.matcher(input);

            // matches() needs the whole input to match: pattern ab accepts ab but not xaby, and an
            // empty pattern list returns false for every input.
            if (matcher.matches()) return true;
        }

        return false;
    }
}
