package app.function

import kotlin.SinceKotlin
import kotlin.jvm.internal.FunctionBase

/**
 * 变参数函数
 *
 * 变参数函数的调用方式为 `invoke(*[p1, p2, p3, ...])`
 *
 * @param R 函数返回类型
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * 调用函数
     */
    operator fun invoke(vararg p: Any?): R

    /**
     * Implementers must declare their parameter count, since vararg invoke cannot express it.
     */
    override val arity: Int
}
