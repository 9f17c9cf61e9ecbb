/*
 * Takes pushed data; because T is contravariant, a callback for a supertype can be used where a
 * subtype callback is expected.
 */
package com.didi.little

interface DataCallback<in T> {
    fun onData(data: T)
}
