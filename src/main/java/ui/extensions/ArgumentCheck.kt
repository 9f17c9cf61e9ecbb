package ui.extensions

/**
 * Runs [block] only when none of [args] is null, otherwise returns null.
 */
inline fun <R> invokeIfArgCountMatches(args: Array<Any?>, block: () -> R): R? {
    val nonNullArgs = args.filterNotNull()
    // Any null shortens the filtered list so the sizes differ; an empty array still runs block.
    return if (nonNullArgs.size == args.size) {
        block()
    } else null
}
