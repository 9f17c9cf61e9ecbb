/*
 * Class-level marker annotation kept in compiled output but hidden from runtime reflection.
 */
package annotation.markers

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class BinaryClassMarker
