package com.didichuxing.pkg.download.http

import java.io.File

/**
 * Sends the module's requests and downloads; the provider may supply its own, LanviDexHttpAdapter is the default.
 */
interface IHttpAdapter {
    fun sendRequest(request: Request, httpListener: OnHttpListener?)

    fun download(url: String, file: File, httpListener: OnHttpListener?)

    interface OnHttpListener {
        fun onHttpStart()

        fun onHttpResponseProgress(progress: Int)

        fun onHttpFinish(response: Response)
    }
}
