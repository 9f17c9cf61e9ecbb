/*
 * Runtime-retained marker annotation with no values, allowed only on annotation classes.
 */
package annotations4

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
annotation class AnnotationClassMarker
