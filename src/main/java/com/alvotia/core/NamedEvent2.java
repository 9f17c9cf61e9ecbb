/*
 * Event value holding a required name and optional Bundle extras in final fields, with equality
 * and hashing over both.
 */
package com.alvotia.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class NamedEvent2 implements Describable {
    public NamedEvent2(@NonNull String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    @NonNull
    private final String name;
    private final Bundle extras;

    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedEvent2 that = (NamedEvent2) o;

        if (!name.equals(that.name)) return false;
        // Extras are compared with Bundle.equals, which is identity for Bundle, so equal events
        // must share the same Bundle instance or both have none.
        return extras != null ? extras.equals(that.extras) : that.extras == null;

    }

    @Override public int hashCode()
    {
        int result = name.hashCode();
        // Combines name and extras the same way equals does, so equal events hash alike.
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }

    @NonNull public String getName() {
        return name;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override public @NonNull String toString()
    {
        return super.toString();
    }
}
