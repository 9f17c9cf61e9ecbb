/*
 * Holds one string constant that names a Lottie JSON parse error.
 */
package app.utils

object LottieErrors {
    const val LOTTIE_JSON_PARSE_ERROR: String = "go_lottie_json_parse_error"
}
