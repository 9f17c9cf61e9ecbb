package recovery

/**
 * One step that safe mode runs to bring the app back from repeated crashes.
 */
interface RecoveryStrategy {

    val name: String

    fun execute()
}
