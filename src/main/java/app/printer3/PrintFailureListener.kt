/*
 * Single no-argument callback for signalling that printing failed.
 */
package app.printer3

interface PrintFailureListener {
    fun onFailed()
}
