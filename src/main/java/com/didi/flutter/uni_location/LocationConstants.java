/*
 * A final class with no members, so it defines no constants.
 */
package com.didi.flutter.uni_location;

public final class LocationConstants{
}
