/*
 * Callback contract for a component that is handed an Intent to act on.
 */
package callbacks

import android.content.Intent

interface IntentHandler {

    fun handleIntent(intent: Intent)

}
