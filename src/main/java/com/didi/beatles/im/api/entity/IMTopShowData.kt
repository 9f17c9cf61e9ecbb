package com.didi.beatles.im.api.entity

import androidx.annotation.Keep

/**
 * A top-show card of the chat page: its style and the body of that style.
 */
@Keep
class IMTopShowData {
    var style: Int = 0
    var body: IMTopShowBaseBody? = null
}
