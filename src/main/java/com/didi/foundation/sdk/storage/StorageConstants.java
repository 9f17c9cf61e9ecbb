/*
 * Declares an empty, non-extendable holder class.
 */
package com.didi.foundation.sdk.storage;

public final class StorageConstants {
}
