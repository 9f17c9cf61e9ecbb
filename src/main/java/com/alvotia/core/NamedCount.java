/*
 * Pairs a name with a count as an immutable value with content-based equality, so instances can
 * act as set members or map keys.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class NamedCount {
    private final String name;
    private final Integer count;

    public NamedCount(String packageName, Integer count) {
        this.name = packageName;
        this.count = count;
    }
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final NamedCount that = (NamedCount) o;

		// Either field may be null; two nulls count as equal, and hashCode treats null as 0 to
		// stay consistent with this.
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		return count != null ? count.equals(that.count) : that.count == null;
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (count != null ? count.hashCode() : 0);
		return result;
	}

	public String getName() {
		return name;
	}

	public Integer getCount() {
		return count;
	}
	@NonNull
	@Override
	public String toString() {
		return super.toString();
	}
}
