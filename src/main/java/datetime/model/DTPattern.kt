/*
 * Holds one locale's date-time formatting data as read by Gson, with equality and hashing
 * overridden so the array fields compare by content.
 */
package datetime.model

import com.google.gson.annotations.SerializedName

internal data class DTPattern constructor(
        @SerializedName("is24")
        var is24: Int = 0,
        @SerializedName("dateTimePatterns")
        var patterns: Array<String> = emptyArray(),
        @SerializedName("duration")
        var duration: Array<String> = emptyArray(),
        @SerializedName("alias")
        var alias: String = "",
        @SerializedName("amPmMarkers")
        var amPmMarkers: Array<String> = emptyArray()
) {

    /**
     * Arrays are compared element by element because generated data-class equality would compare
     * array references; the javaClass check rejects null and other types.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DTPattern

        if (is24 != other.is24) return false
        if (!patterns.contentEquals(other.patterns)) return false
        if (!duration.contentEquals(other.duration)) return false
        if (alias != other.alias) return false
        if (!amPmMarkers.contentEquals(other.amPmMarkers)) return false

        return true
    }

    /**
     * Folds the same five fields that equals checks, using content hashes for arrays, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = is24
        result = 31 * result + patterns.contentHashCode()
        result = 31 * result + duration.contentHashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + amPmMarkers.contentHashCode()
        return result
    }
}
