/*
 * Declares the marketing network calls as an RpcService interface with no method bodies, so each
 * request is described only by its annotations. Path2 gives the path and ParamName names each sent
 * parameter, while all nine methods share the same ContentTypeHeader, RpcResultDeserializer
 * converter and FormSerializer parser. Most methods pass the parsed model to a BaseRpcCallback and
 * return the Rpc handle, which callers can keep after the call starts. batchGetActivityResource is
 * the exception: it takes no callback and returns a PointListHolder directly. The plan endpoints
 * identify a plan by merchantsPlanId and send isNew alongside it.
 */
package merchant.marketing.api

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.FormSerializer
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer
import com.didi.global.merchant.foundation.model.NullData
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import app.pointdata.PointListHolder
import app.dialog2.PopupModel
import app.promotion.model.MerchantPlanStatus
import app.promotion.model.RefuseOptions
import app.promotion.model.ResultInfo
import promotion.model.MarketingInfo
import rpcheader.ContentTypeHeader
import rpcannotation.Converter2
import rpcannotation.ParamName
import rpcannotation.Path2
import rpcannotation.ResponseParser
import rpcannotation.RpcThread

interface MarketingRpcService : RpcService {

    /**
     * 查询营销模块基础配置
     */
    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * Takes nothing but the callback, and the response is parsed into MarketingInfo.
     */
    @Path2("/common/conf/getMarketingConf")
    @ResponseParser(FormSerializer::class)
    fun getMarketingConf(
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<MarketingInfo>?
    ): Rpc<*, *>

    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * actTypes is sent as one String under the name actType, so any set of types has to be encoded
     * into that single value by the caller. Unlike its neighbours, the callback has no RpcThread
     * annotation and the returned Rpc is nullable.
     */
    @Path2("/marketingIntl/merchantsPlan/getListForOrder")
    @ResponseParser(FormSerializer::class)
    fun getListForOrder(
        @ParamName("isAllActiveType") isAllActiveType: Boolean,
        @ParamName("actType") actTypes: String,
        callback: BaseRpcCallback<ShopMarketEntity>?
    ): Rpc<*, *>?

    /**
     * 参加营销活动
     * @param id 商家计划Id
     * @param rulePurposeType 符合选项index
     * @param isNew 是否新客
     * @param rules 规则
     * @param budgetStock 预算总额
     * @param actStartTime 活动开始时间
     * @param actEndTime 活动结束时间
     */
    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * rules, budgetStock and both times are sent as Strings, so callers format them before the
     * call. A successful join carries no payload, which is why the callback is typed NullData.
     */
    @Path2("/marketingIntl/merchantsPlan/joinSpecialItem")
    @ResponseParser(FormSerializer::class)
    fun joinSpecialItem(
        @ParamName("merchantsPlanId") id: String,
        @ParamName("rulePurposeType") rulePurposeType: Int,
        @ParamName("isNew") isNew: Boolean,
        @ParamName("rules") rules: String,
        @ParamName("budgetStock") budgetStock: String,
        @ParamName("actStartTime") actStartTime: String,
        @ParamName("actEndTime") actEndTime: String,
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<NullData>?
    ): Rpc<*, *>

    /**
     * 检测活动
     *
     * @param id 方案id
     * @param rulePurposeType 符合选项index
     * @param isNew 是否新客
     * @param rules 规则
     * @param budgetStock 预算总额
     * @param actType 营销方案类型
     * @param actStartTime 活动开始时间
     * @param actEndTime 活动结束时间
     */
    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * Sends the same fields as joinSpecialItem plus actType as an Int, and its callback receives a
     * ResultInfo instead of an empty result.
     */
    @Path2("/marketingIntl/merchantsPlan/checkActivity")
    @ResponseParser(FormSerializer::class)
    fun checkActivity(
        @ParamName("merchantsPlanId") id: String,
        @ParamName("rulePurposeType") rulePurposeType: Int,
        @ParamName("isNew") isNew: Boolean,
        @ParamName("rules") rules: String,
        @ParamName("budgetStock") budgetStock: String,
        @ParamName("actType") actType: Int,
        @ParamName("actStartTime") actStartTime: String,
        @ParamName("actEndTime") actEndTime: String,
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<ResultInfo>?): Rpc<*, *>

    /**
     * 查询方案详情
     *
     * @param id 方案id
     * @param isNew 是否新客
     */
    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * The callback here is non-null, unlike in getMarketingConf and getListForOrder.
     */
    @Path2("/marketingIntl/merchantsPlan/getDetail")
    @ResponseParser(FormSerializer::class)
    fun getPlanDetail(
        @ParamName("merchantsPlanId") id: String,
        @ParamName("isNew") isNew: Boolean,
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<MerchantPlanStatus>
    ): Rpc<*, *>

    /**
     * 获取营销配置
     */
    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * Takes only the callback and parses the response as RefuseOptions.
     */
    @Path2("/marketingIntl/confInfo/getMerchantsPlanConfig")
    @ResponseParser(FormSerializer::class)
    fun getPlanConfig(
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<RefuseOptions>
    ): Rpc<*, *>

    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * The Kotlin parameter activityId is sent under the same merchantsPlanId name that id uses in
     * the other plan calls. refuseReason may be null, while refuseId may not.
     */
    @Path2("/marketingIntl/merchantsPlan/refuse")
    @ResponseParser(FormSerializer::class)
    fun refusePlan(
        @ParamName("merchantsPlanId") activityId: String,
        @ParamName("isNew") isNew: Boolean,
        @ParamName("refuseId") refuseId: String,
        @ParamName("refuseReason") refuseReason: String?,
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<NullData>
    ): Rpc<*, *>


    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * pointsIds is one String sent as pointIDs. There is no callback or RpcThread annotation here,
     * and the return type allows a null result.
     */
    @Path2("/gate/skydome_api/batchgetactivityresource")
    @ResponseParser(FormSerializer::class)
    fun batchGetActivityResource(


        @ParamName("pointIDs") pointsIds: String,
        @ParamName("productId") productId: String,
        @ParamName("platform") platform: String


    ): PointListHolder?

    @ContentTypeHeader
    @Converter2(
        RpcResultDeserializer::class
    )
    /**
     * Takes only the callback and parses the response as PopupModel.
     */
    @Path2("gate/shopgrowth/gw/promopopup")
    @ResponseParser(FormSerializer::class)
    fun getPromoPopup(
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<PopupModel>?


    ): Rpc<*, *>

}
