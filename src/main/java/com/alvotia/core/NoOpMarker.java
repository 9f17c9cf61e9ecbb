/*
 * A Describable with no fields and no behavior of its own.
 */
package com.alvotia.core;

public class NoOpMarker implements Describable {

    public NoOpMarker() {
    }
}
