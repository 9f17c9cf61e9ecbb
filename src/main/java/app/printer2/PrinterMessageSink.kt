/*
 * Single-method receiver for printer text messages given as plain strings.
 */
package app.printer2

interface PrinterMessageSink {
    fun printMessage(message: String)
}
