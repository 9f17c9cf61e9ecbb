/*
 * Holds a JSON-mapped integer code with an optional description. Equality and hashing use both
 * fields, so equal pairs match in sets and maps.
 */
package app.merchant.config

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class CodeDesc {

    @JsonField("val")
    var value: Int = 0

    @JsonField("desc")
    var description: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeDesc) return false

        if (value != other.value) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value
        // A null description adds 0, so value 5 with no description hashes to 31 * 5 + 0 = 155.
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
}
