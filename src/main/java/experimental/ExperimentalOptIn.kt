/*
 * Marker for unstable classes or functions. Use without opt-in gives a warning, not an error, and
 * binary retention lets it reach dependent modules.
 */
package experimental

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 用于标记 实验性未稳定Api，
 * 依赖方 可选择 是否使用
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION
)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("2.0")
annotation class ExperimentalOptIn
