package com.didichuxing.pkg.download.log

interface Logger {
    fun log(msg: String, throwable: Throwable?)
}
