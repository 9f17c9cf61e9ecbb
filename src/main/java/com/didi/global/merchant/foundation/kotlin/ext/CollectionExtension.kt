/*
 * Null-tolerant helpers that run a block only for non-empty collections, plus a lookup that finds
 * an element's index by identity.
 */
package com.didi.global.merchant.foundation.kotlin.ext

/*********************************************************************************
 * 集合扩展
 ********************************************************************************/
// 实际就是对Kotlin写法的扩展 isNullOrEmpty
inline fun <R, T : Collection<R>> T?.ifNotEmpty(block: (t: T) -> Unit) {
    if (!this.isNullOrEmpty()) {
        block.invoke(this!!)
    }
}

// 集合索引，非空元素按引用比较
inline fun <T> List<T>?.indexOfElement(element: T?): Int {
    if (this.isNullOrEmpty()) return -1
    // A null element returns the index of the first null item. For a non-null element only the
    // identity check below can match, so an equal but distinct object gives -1.
    if (element == null) {
        forEachIndexed { index, item -> if (item == null) return index }
    }
    forEachIndexed { index, item -> if (element === item) return index }
    return -1
}

inline fun <T : Collection<*>> T?.doIfNotEmpty(block: T.() -> Unit) {
    if (!this.isNullOrEmpty()) {
        block.invoke(this!!)
    }
}
