/*
 * Type-use marker annotation kept only in source and dropped when compiled.
 */
package common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
