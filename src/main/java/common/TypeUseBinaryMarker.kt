/*
 * Type-use marker annotation kept in class files but not at runtime.
 */
package common

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseBinaryMarker
