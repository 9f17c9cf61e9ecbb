/*
 * Declares an empty final class with no fields or methods.
 */
package com.didichuxing.mas_quality;

public final class QualityMarker {
}
