/*
 * Defines the callback through which update checks report an error code, the server response and
 * store availability.
 */
package com.didichuxing.upgrade

import com.didichuxing.bean.UpdateResponse

interface UpdateInfoCallback {
    /**
     * 最新的版本信息获取到时
     */
    fun onInfoGet(errorCode: Int, response: UpdateResponse?, isUpdateAvailable: Boolean)
}
