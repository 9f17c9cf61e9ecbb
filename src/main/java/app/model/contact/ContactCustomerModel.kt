/*
 * Tracks a customer's contact choice: selecting call clears message and the reverse, and each
 * select call refreshes enabled.
 */
package app.model.contact

data class ContactCustomerModel(
    val name: String
) {
    var hasCall: Boolean = false
    var callSelected: Boolean = false
    var messageSelected: Boolean = false
    var enabled: Boolean = false

    /**
     * Writing the flags directly leaves enabled stale until this runs.
     */
    fun updateEnabled() {
        enabled = callSelected || messageSelected
    }

    fun selectCall() {
        callSelected = true
        messageSelected = false
        updateEnabled()
    }

    fun selectMessage() {
        callSelected = false
        messageSelected = true
        updateEnabled()
    }
}
