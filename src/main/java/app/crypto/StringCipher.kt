/*
 * Adapts AesCipher to the CipherHandler interface, returning an empty string for null or empty
 * input instead of calling the cipher.
 */
package app.crypto

import cipher.CipherHandler
import crypto.AesCipher

class StringCipher : CipherHandler{
    override fun encrypt(origin: String?): String {
        return if (origin.isNullOrEmpty()) "" else AesCipher.encrypt(origin)
    }

    override fun decrypt(enc: String?): String {
        return if (enc.isNullOrEmpty()) "" else AesCipher.decrypt(enc)
    }
}
