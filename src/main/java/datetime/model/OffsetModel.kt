/*
 * Holds interval and offset arrays plus a mapping string as read by Gson, overriding equality and
 * hashing so the arrays compare by content.
 */
package datetime.model

import com.google.gson.annotations.SerializedName

internal data class OffsetModel(
        @SerializedName("interval")
        var interval: Array<Long> = emptyArray(),
        @SerializedName("offset")
        var offset: Array<Int> = emptyArray(),
        @SerializedName("mapping")
        var mapping: String = ""
) {

    /**
     * contentEquals is used because data-class equality would compare array references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OffsetModel

        if (!interval.contentEquals(other.interval)) return false
        if (!offset.contentEquals(other.offset)) return false
        if (mapping != other.mapping) return false

        return true
    }

    /**
     * Combines both arrays' content hashes with the mapping hash, matching equals.
     */
    override fun hashCode(): Int {
        var result = interval.contentHashCode()
        result = 31 * result + offset.contentHashCode()
        result = 31 * result + mapping.hashCode()
        return result
    }
}
