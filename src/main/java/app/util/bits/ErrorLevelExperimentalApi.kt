package app.util.bits

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Marks an annotation class as an experimental API.
 *
 * Usages of declarations annotated with this annotation
 * are reported as compilation errors unless they are accepted
 * with the [OptIn] annotation, e.g. `@OptIn(ErrorLevelExperimentalApi::class)`.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@SinceKotlin("1.3")
public annotation class ErrorLevelExperimentalApi
