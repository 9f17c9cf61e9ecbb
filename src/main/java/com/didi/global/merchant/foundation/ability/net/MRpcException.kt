/*
 * Extends the SDK RPC exception with an optional traceId, and both constructors copy the message
 * into an overridden, writable message property.
 */
package com.didi.global.merchant.foundation.ability.net

import com.didi.foundation.sdk.net.SFRpcException

class MRpcException : SFRpcException {
    // 扩展 traceId
    var traceId: String? = null
    override var message: String? = null

    constructor(code: Int, message: String?): super(code, message) {
        this.message = message
    }

    /**
     * Delegates code and message to the two-argument constructor, then records traceId.
     */
    constructor(code: Int, message: String, traceId: String?) : this(code, message) {
        this.traceId = traceId
        this.message = message
    }
}
