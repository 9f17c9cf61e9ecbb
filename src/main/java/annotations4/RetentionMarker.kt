/*
 * Runtime-retained annotation for annotation classes that holds one retention value, which
 * defaults to RUNTIME.
 */
package annotations4

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
annotation class RetentionMarker(val value: AnnotationRetention = AnnotationRetention.RUNTIME)
