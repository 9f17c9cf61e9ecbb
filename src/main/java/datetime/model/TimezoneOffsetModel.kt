/*
 * Pairs one offset with named OffsetModel entries; timezones, declared in the body, stays out of
 * data-class equality.
 */
package datetime.model

import com.google.gson.annotations.SerializedName

internal data class TimezoneOffsetModel(
        @SerializedName("offset")
        var offset: Long = 0L
) {
    @SerializedName("timezones")
    val timezones: MutableMap<String, OffsetModel> = linkedMapOf()
}
