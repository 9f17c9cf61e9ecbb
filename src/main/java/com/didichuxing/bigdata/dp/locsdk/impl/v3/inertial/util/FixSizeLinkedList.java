package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util;

import java.util.LinkedList;

/**
 * A list that keeps only the newest maxSize elements: adding to a full list drops the oldest. An
 * index outside the list reads as null.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {
    private static final long serialVersionUID = 1L;
    private final int maxSize;

    public FixSizeLinkedList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T element) {
        super.add(element);
        while (size() > maxSize) {
            removeFirst();
        }
        return true;
    }

    @Override
    public T get(int index) {
        return index >= 0 && index < size() ? super.get(index) : null;
    }
}
