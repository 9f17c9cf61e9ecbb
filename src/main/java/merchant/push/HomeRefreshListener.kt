/*
 * On push key 117, logs the event and refreshes the promotion repo; the payload is typed as Any
 * and never read.
 */
package merchant.push

import app.repo.RepoProvider
import logging.Logger

class HomeRefreshListener : BaseMessageListener<Any>() {

    override fun handleMessage(t: Any) {
        Logger.getLogger("端内Push").info("首页招商信息刷新")
        RepoProvider.getPromotionRepo().refresh()
    }

    override fun getPushKey(): Int {
        return 117
    }

    override fun getEntityClass(): Class<Any> {
        return Any::class.java
    }
}
