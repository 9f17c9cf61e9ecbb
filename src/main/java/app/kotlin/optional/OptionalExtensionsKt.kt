package app.kotlin.optional

import java.util.Optional

/**
 * [Optional] to Sequence
 * 当 Optional 的目标值存在时，Sequence 返回值为目标值的单元素序列，否则返回空序列
 * @return Sequence
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.asSequence(): Sequence<T> {
    // get() is only called after isPresent, so it never throws here.
    return if (this.isPresent) {
        sequenceOf(this.get())
    } else {
        emptySequence()
    }
}

/**
 * bridge to Kotlin
 * 取 Optional 中的目标值，当目标值不存在时，会返回参数默认值,不要传入 null
 * @param defaultValue T:默认值,不要传入 null
 * @return
 * 目标存在时，返回目标
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrDefault(defaultValue: T): T {
    // The default is used only when the Optional is empty.
    return if (this.isPresent) {
        this.get()
    } else defaultValue
}

/**
 * bridge to Kotlin
 * 取 Optional 中的目标值，当目标值不存在时，会返回参数默认值,拿不到可以返回空引用
 * @param defaultValue  默认回调 return defaultM 可返回空引用
 * @return
 * 目标存在时，返回目标
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    // The lambda runs only when the Optional is empty, so its cost is paid lazily.
    return if (this.isPresent) {
        this.get()
    } else defaultValue()
}

/**
 * bridge to Kotlin
 * @return 目标存在返回目标，不存在返回null
 */
@SinceKotlin("1.8")
fun <T> Optional<T>.orNull(): T? {
    // Returns null for an empty Optional.
    return this.orElse(null)
}

/**
 * bridge to Kotlin
 * @param destination C:返回集合
 */
@SinceKotlin("1.8")
fun <T, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // The destination is modified in place and also returned, so calls can be chained.
    if (this.isPresent)
        destination.add(this.get())
    return destination
}

/**
 * bridge to Kotlin
 * @receiver Optional<out T>
 * @return 目标存在时，返回仅有一个目标元素的list，否则返回空列表
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.toList(): List<T> {
    return when {
        this.isPresent -> listOf(this.get())
        else -> emptyList()
    }
}

/**
 * bridge to Kotlin
 * @receiver Optional<out T>
 * @return 目标存在时，返回仅有一个目标元素的set，否则返回空集合
 */
@SinceKotlin("1.8")
fun <T> Optional<out T>.toSet():Set<T> {
    return when {
        this.isPresent -> setOf(this.get())
        else -> emptySet()
    }
}
