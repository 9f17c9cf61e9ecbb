package com.didichuxing.pkg.download.http

/**
 * statusCode is the HTTP status; errorCode and errorMsg are set when the request or the body read failed.
 */
class Response {
    var statusCode: String? = null
    var errorCode: String? = null
    var errorMsg: String? = null
    var originalData: ByteArray? = null
}
