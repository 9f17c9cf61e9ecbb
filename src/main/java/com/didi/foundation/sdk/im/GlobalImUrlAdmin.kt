/*
 * Supplies fixed IM hosts: every common-host type gets the same URL, and profile requests get a
 * separate one.
 */
package com.didi.foundation.sdk.im

import com.didi.beatles.im.api.url.IMBaseUrlAdmin

class GlobalImUrlAdmin : IMBaseUrlAdmin(){

    override fun getCommonHost(urlType: Int): String {
        return "https://im-common.example"
    }

    override fun getProfileHost(): String {
        return "https://im-profile.example"
    }

}
