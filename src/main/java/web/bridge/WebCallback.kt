/*
 * A callback identified by an action name that receives an optional JSON result.
 */
package web.bridge

import org.json.JSONObject

interface WebCallback {
    fun getActionName(): String
    fun onResult(data: JSONObject?)

}
