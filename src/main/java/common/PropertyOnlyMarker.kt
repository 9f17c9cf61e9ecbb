/*
 * Source-only marker annotation restricted to properties and dropped at compile time.
 */
package common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class PropertyOnlyMarker
