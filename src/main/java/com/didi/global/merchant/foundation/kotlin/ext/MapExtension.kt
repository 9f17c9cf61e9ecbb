/*
 * Removes HashMap entries that match a key-value predicate. Entries are deleted through the
 * iterator, which avoids a ConcurrentModificationException during the loop.
 */
package com.didi.global.merchant.foundation.kotlin.ext

inline fun <K, V> HashMap<K, V>.removeIf(crossinline canRemove: (k: K, v: V) -> Boolean) {
    val iterator = entries.iterator()

    while (iterator.hasNext()) {
        val entry = iterator.next()

        if (canRemove.invoke(entry.key, entry.value)) {
            iterator.remove()
        }
    }
}
