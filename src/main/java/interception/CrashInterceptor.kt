package interception

/**
 * Looks at an uncaught crash; true when it recognises the crash.
 */
interface CrashInterceptor {

    val name: String

    fun intercept(t: Thread, e: Throwable): Boolean
}
