/*
 * Shared constants: an intent extra key for the testing-plan link, and a help page address.
 */
package com.didichuxing.upgrade

object UpgradeLinks {
    /**
     * 加入测试计划链接对应的 extra key
     */
    const val JOIN_TESTING_PLAN_EXTRA = "EXTRA_URL_JOIN_TESTING_PLAN"

    const val GOOGLE_PLAY_HELP_URL = "https://support.google.com/googleplay/answer/7003180"

}
