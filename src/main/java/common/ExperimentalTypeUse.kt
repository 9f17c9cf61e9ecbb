/*
 * Source-only type-use annotation that is itself experimental, so using it requires opt-in.
 */
package common

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
@ExperimentalApi
annotation class ExperimentalTypeUse
