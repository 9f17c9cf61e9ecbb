package com.didichuxing.pkg.download.http

/**
 * A listener that only wants the finished response.
 */
abstract class HttpFinishListener : IHttpAdapter.OnHttpListener {
    override fun onHttpStart() {
    }

    override fun onHttpResponseProgress(progress: Int) {
    }
}
