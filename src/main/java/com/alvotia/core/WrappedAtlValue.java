/*
 * Wraps one TaggedEventHandler<ItemBatch> and delegates equality and hashing to it, treating two
 * null wrapped values as equal with hash 0. Instances come only from the static of factory, since
 * the constructor is private.
 */
package com.alvotia.core;

public class WrappedAtlValue implements Describable {

    private TaggedEventHandler<ItemBatch> value;

    public static WrappedAtlValue of(TaggedEventHandler<ItemBatch> tVal) {
        return new WrappedAtlValue(tVal);
    }

    private WrappedAtlValue(final TaggedEventHandler<ItemBatch> value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final WrappedAtlValue that = (WrappedAtlValue) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public TaggedEventHandler<ItemBatch> getValue() {
        return value;
    }

}
