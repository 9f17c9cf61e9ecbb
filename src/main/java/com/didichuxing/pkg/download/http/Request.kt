package com.didichuxing.pkg.download.http

import org.json.JSONObject

/**
 * paramMap entries go out as headers; body is sent for POST, PUT and PATCH.
 */
class Request(val url: String) {
    var method: String? = null
    var paramMap: Map<String, String>? = null
    var body: JSONObject? = null
}
