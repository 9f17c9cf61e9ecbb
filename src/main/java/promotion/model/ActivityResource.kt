/*
 * Maps a resource's url, activity id and resource id from JSON; each field starts null.
 */
package promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ActivityResource {
    /**
     * 资源地址
     */
    @JsonField("url")
    var url: String? = null

    /**
     * 活动id
     */
    @JsonField("activityId")
    var activityId: String? = null

    /**
     * 资源id
     */
    @JsonField("resourceId")
    var resourceId: String? = null
}
