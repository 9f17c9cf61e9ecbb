/*
 * Four-level logging interface. Its shared default instance throws away every message, so callers
 * can log without a real backend.
 */
package com.didi.little

interface Logger {

    companion object {
        val instance: Logger = object : Logger {
            override fun d(tag: String, content: String) {
            }

            override fun e(tag: String, content: String) {
            }

            override fun i(tag: String, content: String) {
            }

            override fun w(tag: String, content: String) {
            }
        }
    }

    fun d(tag: String, content: String)
    fun e(tag: String, content: String)
    fun i(tag: String, content: String)
    fun w(tag: String, content: String)
}
