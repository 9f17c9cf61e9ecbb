/*
 * Holds constant string keys for parameters, including id and channel.
 */
package telleto

object ParamKeys {

    /**
     * 是否隐藏标题栏
     */
    const val KEY_IS_HIDDEN_TITLE = "is_hidden_title"
    const val KEY_ID = "id"
    const val KEY_CHANNEL = "channel"

}
