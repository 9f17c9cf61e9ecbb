/*
 * Opt-in requirement marker for experimental code, retained at runtime.
 */
package common

@Retention(AnnotationRetention.RUNTIME)
@RequiresOptIn(message = "This feature is experimental and requires explicit opt-in")
annotation class ExperimentalApi
