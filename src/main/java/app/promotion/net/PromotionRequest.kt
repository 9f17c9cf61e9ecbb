/*
 * Wraps a batch fetch of activity resources for one ad module as an AsyncRpcTask, with the given
 * callback passed to the base task. execute sends the module's point ids as a JSON list, the fixed
 * "1" and the origin type to batchGetActivityResource and returns its PointListHolder, which may
 * be null. getCategory returns the module number as text.
 */
package app.promotion.net

import app.json2.JsonParser2
import app.promotion.ads.AdPointsDivider
import app.pointdata.PointListHolder
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.garmetro.didi.global.merchant.business.promotion.constant.AdConst
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.garmetro.didi.global.merchant.common.net.RequestParamsProvider
import net.rallalin.AsyncRpcTask

class PromotionRequest(val callback: BaseRpcCallback<PointListHolder>?,
                       @param:AdConst.Module val module: Int)
    : AsyncRpcTask<PointListHolder>(callback) {
    override fun execute(): PointListHolder? {
        return NetServiceFactory.getApiService().batchGetActivityResource(
                JsonParser2.toJson(AdPointsDivider.listPointIds(module)),
                "1",
                RequestParamsProvider.getOriginType())
    }

    override fun getCategory(): String {
        return module.toString()
    }

}
