package com.didi.beatles.im.api.entity

import androidx.annotation.Keep

/**
 * Base of the bodies a top-show card carries; IMTopShowData.style tells which one it is.
 */
@Keep
open class IMTopShowBaseBody
