package com.alvotia.core;

import java.util.Comparator;

public class DescendingIntegerComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer firstInteger, Integer secondInteger) {
        long diff = firstInteger - secondInteger;
        return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
    }
}
