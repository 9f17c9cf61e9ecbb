/*
 * JSON-mapped popup settings: two flags, an optional list of popup dialogs and a toast text.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PopupConfigEntity {
    @JsonField("isHitGrayConfig")
    var isHitGrayConfig = false

    @JsonField("isConsumed")
    var isConsumed = false

    /**
     * Null when no list is set, unlike toastContent, which defaults to an empty string.
     */
    @JsonField("popupList")
    var popupList: List<PopupDialogEntity>? = null

    @JsonField("toastContent")
    var toastContent: String = ""
}
