/*
 * Class marker annotation kept in class files but hidden from runtime reflection.
 */
package common

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassMarker
