package app.util.bits

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks an annotation class as an experimental API.
 *
 * Any usage of a declaration annotated with this annotation
 * must be accepted either by annotating that usage
 * with the [OptIn] annotation, e.g. `@OptIn(ExperimentalApi::class)`,
 * or by using the compiler argument `-opt-in=app.util.bits.ExperimentalApi`.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn
@SinceKotlin("1.8")
public annotation class ExperimentalApi
