/*
 * Marks fields and value parameters; kept in source only, dropped at compile.
 */
package annotation.marker

@Target(AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class FieldParamMarkerAlt {}
