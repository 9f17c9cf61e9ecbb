/*
 * On push key 121, takes the URL from ServiceUrls.getUrl() and opens it with Router2; a null
 * payload or an empty URL does nothing.
 */
package merchant.push

import android.text.TextUtils
import app.data.order.ServiceUrls
import com.didi.soda.router.Router2

class RouterOpenListener : BaseMessageListener<ServiceUrls>() {
    override fun getPushKey(): Int {
        return 121
    }

    override fun getEntityClass(): Class<out ServiceUrls>? {
        return ServiceUrls::class.java
    }

    override fun handleMessage(data: ServiceUrls?) {
        var path: String? = data?.getUrl()

        if (TextUtils.isEmpty(path)) {
            return
        }
        Router2.getInstance().path(path).open()
    }
}
