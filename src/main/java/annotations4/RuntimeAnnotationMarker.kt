/*
 * Marker annotation with no values, kept at runtime and allowed only on annotation classes.
 */
package annotations4

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
annotation class RuntimeAnnotationMarker
