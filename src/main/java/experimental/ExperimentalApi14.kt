package experimental

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention

/**
 * 用于标记 实验性未稳定Api，
 * 依赖方 可选择 是否使用
 *
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
annotation class ExperimentalApi14
