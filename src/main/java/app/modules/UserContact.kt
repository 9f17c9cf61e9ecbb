/*
 * Gson-mapped contact record whose fields all start null; phone maps a JSON array of strings
 * rather than one string.
 */
package app.modules

import com.google.gson.annotations.SerializedName

class UserContact {
    @SerializedName("phone")
    var phone: List<String>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("middle_name")
    var middleName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null
}
