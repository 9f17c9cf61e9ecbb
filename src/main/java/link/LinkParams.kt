/*
 * Mutable holder for link-handling values and an optional callback; every field defaults to null.
 */
package link

import com.didi.globallink.StrategyExecuteListener

data class LinkParams(
    var source: String? = null,
    var ddlcode: String? = null,
    var cid: String? = null,
    var fromUrl: String? = null,
    var fbUrl: String? = null,
    var ddlUrl: String? = null,
    var type: String? = null,
    var cb: StrategyExecuteListener.PageLinkCb? = null
)
