/*
 * A concrete Describable that adds nothing beyond a public no-argument constructor.
 */
package com.alvotia.core;

public class DefaultSink implements Describable {
    public DefaultSink() {
    }
}
