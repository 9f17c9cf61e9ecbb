/*
 * Joins the given strings in order, writing each null argument as the text null.
 */
package app.text2

object StringConcat {
    fun concat(vararg message: String?): String {
        return StringBuilder().run {
            message.forEach {
                append(it)
            }
            toString()
        }
    }
}
