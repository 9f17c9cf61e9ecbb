package com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util;

/**
 * A FixSizeLinkedList whose reads and writes may come from several threads.
 */
public class SyncFixSizeLinkedList<T> extends FixSizeLinkedList<T> {
    private static final long serialVersionUID = 1L;

    public SyncFixSizeLinkedList(int maxSize) {
        super(maxSize);
    }

    @Override
    public synchronized boolean add(T element) {
        return super.add(element);
    }

    @Override
    public synchronized T get(int index) {
        return super.get(index);
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
}
