/*
 * Receives show and hide events for a page, each with a nullable channel and page name.
 */
package com.didi.global.merchant.foundation.spi

import spi.ServiceApi

/**
 * 页面埋点监听
 */
@ServiceApi
interface PageTrackListener {
    fun trackPageShow(channel: String?, page: String?)
    fun trackPageHide(channel: String?, page: String?)
}
