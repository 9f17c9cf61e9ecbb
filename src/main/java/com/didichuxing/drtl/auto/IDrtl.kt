package com.didichuxing.drtl.auto

/**
 * explain: kt 泛型接口
 */
interface IDrtl<T> {

    // 获取泛型T的具体类型
    fun getType(): Class<T>

    fun filter(any: Any): Boolean {
        return any.javaClass == getType() // 只处理类型精确为 T 的对象
    }

    // T具体类型的扩展
    fun apply(result: T)

    // 将过滤后的对象按T类型处理
    fun onApply(any: Any) {
        // This cast is unchecked, so call it only after filter returns true.
        apply(any as T)
    }

}
