/*
 * Property marker annotation dropped by the compiler, so it exists only in source.
 */
package annotation.markers

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class SourceOnlyMarker
