/*
 * Receives an asynchronous outcome: onSuc with a result, or onErr with code and message.
 */
package com.garmetro.didi.global.merchant.flutter

abstract class ResultCallback {
        abstract fun onSuc(result: String?)

        abstract fun onErr(errCode: Long?, errMsg: String?)
    }
