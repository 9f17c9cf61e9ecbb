/*
 * Type-use marker annotation dropped by the compiler, so it exists only in source.
 */
package annotation.markers

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class SourceTypeUseMarker
