/*
 * Marker type with no state or methods of its own, usable wherever a Describable is expected.
 */
package com.alvotia.core;

public class InitEvent implements Describable {
}
