/*
 * Runtime-retained annotation for annotation classes that holds a vararg list of targets and is
 * applied to itself.
 */
package annotations4

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@AnnotationClassMarker
@AllowedTargets(AnnotationTarget.ANNOTATION_CLASS)
annotation class AllowedTargets(vararg val allowedTargets: AnnotationTarget)
