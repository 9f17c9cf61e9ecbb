package com.alvotia.core;

import java.util.Collection;

/**
 * Classifies a cell scan by the strongest valid cell's signal: 2 in the strong range, 1 in the weak range, 0 otherwise.
 */
public class CellMatcher {
    private final IntRange2 strongRange;
    private final IntRange2 weakRange;

    public CellMatcher(IntRange2 strongRange, IntRange2 weakRange) {
        this.strongRange = strongRange;
        this.weakRange = weakRange;
    }

    public int match(Collection<CellInfoSnapshot> cells) {
        if (cells == null) {
            return 0;
        }
        Integer strongest = null;
        for (CellInfoSnapshot cell : cells) {
            if (cell != null && cell.isValid() && (strongest == null || cell.getSignalStrength() > strongest)) {
                strongest = cell.getSignalStrength();
            }
        }
        if (strongest == null) {
            return 0;
        }
        if (strongRange.contains(strongest)) {
            return 2;
        }
        if (weakRange.contains(strongest)) {
            return 1;
        }
        return 0;
    }
}
