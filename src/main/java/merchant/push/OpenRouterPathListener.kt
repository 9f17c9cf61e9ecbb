/*
 * On push key 124, opens the payload's popupUri through Router2; a null payload or an empty URI
 * returns without navigating.
 */
package merchant.push

import android.text.TextUtils
import app.data.order.PopupInfo
import com.didi.soda.router.Router2

class OpenRouterPathListener : BaseMessageListener<PopupInfo>() {

    override fun getEntityClass(): Class<out PopupInfo>? {
        return PopupInfo::class.java
    }

    override fun getPushKey(): Int {
        return 124
    }

    override fun handleMessage(data: PopupInfo?) {
        var path = data?.popupUri
        if (TextUtils.isEmpty(path)) {
            return
        }
        Router2.getInstance().path(path).open()
    }
}
