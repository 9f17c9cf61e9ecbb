/*
 * Declares the shop-side server endpoints of the merchant app as an RpcService interface with no
 * method bodies, meant to be implemented by the RPC framework from each method's annotations. Each
 * method pairs a server path with form-serialized fields named by @Param and a deserializer for
 * the reply. Callers pass plain values plus a BaseRpcCallback typed to the expected reply entity
 * and get back an Rpc handle; three image methods instead return Object and take no callback. The
 * interface holds no state and needs no call order. Several methods share one path and differ only
 * in which fields they send.
 */
package com.garmetro.didi.global.merchant.business.account.shop;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.LegacyRpcResultDeserializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeRemindInfo;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeEntity;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ConfirmResultEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ReasonListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.VerificationEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.AutoSwitchPopupEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ToastEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ConfirmDialogEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.IndexedCountEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopUpEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopupConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity;
import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;

import app.staff.model.UserListResult;
import app.staff.model.CallingCodeEntity;
import app.staff.model.PermissionConfig;
import app.print.entity.SystemSettingEntity;
import contractor.ContractorList;
import order.notify.OrderNotifyConfig;
import merchant.shop.address.PopupInfo;
import merchant.shop.address.AddressSuggestInfo;
import shopcheck.ShopOpenCheckEntity;
import shopcheck.DialogConfig;
import multipleshop.MultipleShopListEntity;
import model.SelectedMultiShopListEntity;
import model.ShopOnlineCheckEntity;
import openclose.ShopOpenCloseEntity;
import phonemanager.ShopPhoneEntity;
import discountactivity.DiscountActivityListEntity;

import java.util.List;
import java.util.Map;

import rpcheader.ContentTypeHeader;

import rpcannotation.Deserializer;
import rpcannotation.Param;
import rpcannotation.Path;
import rpcannotation.RpcThread;
import rpcannotation.RpcTimeout;
import rpcannotation.Serializer;

public interface ShopService extends RpcService {
    /**
     * Sends the switch as a plain int with no range check here, so the caller decides which values
     * are valid. An Object callback means the reply body is not mapped to a model.
     */
    @ContentTypeHeader
    @Path("/shop/setting/orderRemarkSwitch")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setOrderRemarkSwitch(@Param("orderRemarkSwitch") int status, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    // 登出Shop
    @ContentTypeHeader
    @Path("/shop/setting/logout")
    @Deserializer(LegacyRpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    @RpcTimeout(3)
    Rpc logoutShop(@RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * This is one of the few calls parsed by LegacyRpcResultDeserializer, like add and update
     * below. Changing the deserializer would alter how the reply is read. The area ids travel as
     * one pre-encoded String, so the caller must build the list format itself.
     */
    @ContentTypeHeader
    @Path("/shop/delivery/deleteDeliveryAreaV2")
    @Deserializer(LegacyRpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc deleteDeliveryArea(@Param("areaIdList") String areaIdList, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    @ContentTypeHeader
    @Path("/shop/delivery/addDeliveryAreaV2")
    @Serializer(FormSerializer.class)
    @Deserializer(LegacyRpcResultDeserializer.class)
    @SuppressLint("ParameterNumber")
    Rpc addDeliveryArea(@Param("radius") int radius, @Param("price") int price,
                        @Param("avgDeliveryEta") int avgDeliveryEta, @Param("enableTime") String enableTime,
                        @Param("areaChannel") int areaChannel, @Param("areaType") int areaType,
                        @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Takes the same six fields as addDeliveryArea plus areaIdList first. Keep both signatures in
     * step when a field is added, since the server sees them as parallel forms.
     */
    @ContentTypeHeader
    @Path("/shop/delivery/updateDeliveryV2")
    @Serializer(FormSerializer.class)
    @Deserializer(LegacyRpcResultDeserializer.class)
    @SuppressLint("ParameterNumber")
    Rpc updateDeliveryArea(@Param("areaIdList") String areaIdList,
                           @Param("radius") int radius, @Param("price") int price, @Param("avgDeliveryEta") int avgDeliveryEta,
                           @Param("enableTime") String enableTime, @Param("areaChannel") int areaChannel, @Param("areaType") int areaType,
                           @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Unlike most setters here, the reply is parsed into ShopOnlineStatusEntity. The caller gets
     * the server's view of the resulting status on the main thread instead of assuming the
     * requested one.
     */
    @ContentTypeHeader
    @Path("/shop/shopOnlineStatus")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc updateShopOnlineStatus(@Param("shopOnlineStatus") int shopOnlineStatus, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOnlineStatusEntity> cb);

    //获取推荐菜品
    @ContentTypeHeader
    @Path("/shop/query/getRecommendMeal")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getRecommendMeal(BaseRpcCallback<ProduceTimeEntity> callback);

    //获取商铺设置信息
    @ContentTypeHeader
    @Path("/shop/query/settingInfo")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getShopSettingInfo(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopSettingInfoEntity> callback);

    @ContentTypeHeader
    @Path("/common/shop/conf")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getShopConf(BaseRpcCallback<ShopScoreEntity> callback);

    //获取商铺设置经营时间弹窗信息
    @ContentTypeHeader
    @Path("/common/popup/businessdurationmsg")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getBusinessDurationMsg(BaseRpcCallback<ConfirmDialogEntity> callback);

    // 保存经营时间
    @ContentTypeHeader
    @Path("/shop/setting/bizDayTime")
    @Deserializer(LegacyRpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setBizDayTime(@Param("shopId") String shopId, @Param("bizDayTime") String bizDayTime,
                      @Param("bizHolidayTime") String bizHolidayTime, @Param("autoSwitch") int autoSwitch,
                      @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * This takes only a batchId, whereas setBizDayTime sends bizHolidayTime in full. The reply is
     * a BusinessTimeEntity delivered on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/setting/bizHolidayTime")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setBizHolidayTime(@Param("batchId") String batchId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ToastEntity> callback);

    @Deprecated
    @ContentTypeHeader
    @Path("/shop/query/bizDayTime")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getBizDayTime(@Param("shopId") String shopId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<OperationTimeEntity> callback);

    @ContentTypeHeader
    @Path("/shop/delivery/updateDeliveryTime")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc updateDeliveryTime(@Param("enableTime") String enableTime, BaseRpcCallback<Object> callback);

    /**
     * Returns Object and takes no callback, so the outcome is the call's own return value rather
     * than an async delivery. Callers should not invoke it where blocking matters. It shares this
     * shape with updateHeadImg and deleteLogoImg.
     */
    @ContentTypeHeader
    @Path("/shop/setting/logoImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Object updateLogoImg(@Param("logoImg") String logoImg);

    @ContentTypeHeader
    @Path("/shop/query/shopPhone")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @Deprecated
    Rpc getShopPhone(@Param("shopId") String shopId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopPhoneEntity> callback);

    @ContentTypeHeader
    @Path("/shop/setting/categories")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc setMainCategory(@Param("mainCategoryId") String mainCategoryId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> cb);

    @ContentTypeHeader
    @Path("/shop/setting/categories")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc setSecondCategory(@Param("secondCategoryId") String mainCategoryId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> cb);

    /**
     * As with setSecondCategory, the Java name mainCategoryId is only local. The form key sent is
     * thirdCategoryId on the shared categories path.
     */
    @ContentTypeHeader
    @Path("/shop/setting/categories")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc setThirdCategory(@Param("thirdCategoryId") String mainCategoryId, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> cb);

    @ContentTypeHeader
    @Path("/shop/setting/ttsConf")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setTtsConfig(@Param("") Map<String, Object> graphQueryParam, BaseRpcCallback<Object> cb);

    /**
     * It returns a CategoryListEntity on the main thread with a timeout of 2. This is a different
     * endpoint and model from getCategories below, which returns ThreeLevelCategoryEntity.
     */
    @ContentTypeHeader
    @Path("/shop/query/categoriesList")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc getCategoriesList(@RpcThread(ThreadType.MAIN) BaseRpcCallback<CategoryListEntity> cb);

    /**
     * The reply is a ThreeLevelCategoryEntity, matching the three setters that each write one
     * level on the shared categories path.
     */
    @ContentTypeHeader
    @Path("/shop/query/categories")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    @RpcTimeout(2)
    Rpc getCategories(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ThreeLevelCategoryEntity> cb);

    /**
     * The mode is a raw int and the reply is NullData. Success is signalled only by the callback
     * path taken, not by any returned fields.
     */
    @ContentTypeHeader
    @Path("/shop/setting/toggleBetaMode")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc toggleBetaMode(@Param("mode") int mode, BaseRpcCallback<NullData> cb);

    /**
     * It reports the user's action on an online popup as two ints, actionType and popupType.
     * confirmOnlinePopUp sends only popupType, and submitBatchOnlinePopUp sends only actionType.
     */
    @ContentTypeHeader
    @Path("/shop/shop/submitOnlinePopUpInformation")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc submitOnlinePopUp(@Param("actionType") int actionType, @Param("popupType") int popupType, BaseRpcCallback<NullData> callback);

    /**
     * Only popupType is sent, so the server must identify the user and shop from the session
     * rather than from a field.
     */
    @ContentTypeHeader
    @Path("/shop/shop/onlinePopUpConfirm")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc confirmOnlinePopUp(@Param("popupType") int popupType, BaseRpcCallback<NullData> callback);

    /**
     * This is the generic popup confirmation, keyed by msgType instead of popupType.
     */
    @ContentTypeHeader
    @Path("/shop/shop/commonPopupConfirm")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc confirmCommonPopup(@Param("msgType") int msgType, BaseRpcCallback<NullData> callback);

    /**
     * It returns a PopupConfigEntity with no request fields, so what it returns depends only on
     * the session.
     */
    @ContentTypeHeader
    @Path("/shop/shop/getHolidayReminder")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getHolidayReminder(BaseRpcCallback<PopupConfigEntity> callback);

    /**
     * Same synchronous Object-returning shape as updateLogoImg, sending the image under the
     * headImg key.
     */
    @ContentTypeHeader
    @Path("/shop/setting/headImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Object updateHeadImg(@Param("headImg") String headImg);

    /**
     * Sends no fields at all. The target logo is implied by the session, and the Object result is
     * returned directly.
     */
    @ContentTypeHeader
    @Path("/shop/setting/deleteLogoImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Object deleteLogoImg();

    /**
     * Ten form fields: the list-valued ones (shopIdList, brandIdList, cityIdList) are pre-encoded
     * Strings and role is a raw int. Both phone and email plus callingCode are sent, so the caller
     * decides which identifier is filled.
     */
    @ContentTypeHeader
    @Path("/auth/shop/addUser")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    @SuppressLint("ParameterNumber")
    Rpc addShopUser(@Param("contractorId") String contractorId, @Param("shopId") String shopId, @Param("shopIdList") String shopIdList,
                    @Param("shopUserPhone") String shopUserPhone, @Param("shopUserEmail") String shopUserEmail, @Param("callingCode") String callingCode,
                    @Param("role") int role, @Param("name") String name,@Param("brandIdList")String brandIdList,
                    @Param("cityIdList") String cityIdList,
                    @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Sends one free-text description with a NullData reply.
     */
    @ContentTypeHeader
    @Path("shop/setting/innermalladdressdesc")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setInnerMallDesc(@Param("innerMallDesc") String innerMallDesc, BaseRpcCallback<NullData> callback);

    /**
     * Each call sends the current query text and returns an AddressSuggestInfo. Callers typing
     * into a field will issue one request per query they pass.
     */
    @ContentTypeHeader
    @Path("shop/query/getAddrsSug")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getAddressSuggestion(@Param("query") String query, BaseRpcCallback<AddressSuggestInfo> callback);

    /**
     * Writes the address description under the addrDesc key. It is separate from setInnerMallDesc,
     * which uses its own endpoint and key.
     */
    @ContentTypeHeader
    @Path("/shop/setting/addressDesc")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setAddressDesc(@Param("addrDesc") String addrDesc, BaseRpcCallback<NullData> callback);

    /**
     * No fields are sent and the reply stays an untyped Object.
     */
    @ContentTypeHeader
    @Path("/shop/signpad")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getSignPad(BaseRpcCallback<Object> callback);

    /**
     * The device ids go as one uniqueIds String, and the answer comes back as
     * ShopDeviceSignedEntity on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/isneedsignpad")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc checkNeedSignPad(@Param("uniqueIds") String uniqueIds, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopDeviceSignedEntity> callback);

    /**
     * It returns a ShopOpenCheckEntity on the main thread with no request fields.
     */
    @ContentTypeHeader
    @Path("/shop/index/opencheck")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc checkOpenStatus(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCheckEntity> cb);

    /**
     * It has a timeout of 2 and a main-thread callback. The reply is a DialogConfig, so the
     * content of the confirm dialog comes from the server.
     */
    @ContentTypeHeader
    @Path("/shop/openConfirm")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc getOpenConfirm(@RpcThread(ThreadType.MAIN) BaseRpcCallback<DialogConfig> cb);

    /**
     * Takes no fields and returns NullData. It just asks the server to clear the flag for the
     * session's shop.
     */
    @ContentTypeHeader
    @Path("/shop/shoponline/clearFirstOrderTimeoutFlag")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc clearFirstOrderTimeoutFlag(BaseRpcCallback<NullData> callback);

    /**
     * Pages through users with role and keywords filters. getShopUsersPage hits the same path but
     * omits both filters, so the server applies its own defaults there.
     */
    @ContentTypeHeader
    @Path("/auth/shop/getAllShopUsers")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getAllShopUsersWithRole(@Param("contractorId") String contractorId, @Param("page") int page, @Param("role") int role, @Param("keywords") String keywords,
                                @RpcThread(ThreadType.MAIN) BaseRpcCallback<UserListResult> callback);

    /**
     * Same endpoint as getAllShopUsersWithRole but without role and keywords. Both return
     * UserListResult, so one list adapter can serve either.
     */
    @ContentTypeHeader
    @Path("/auth/shop/getAllShopUsers")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getShopUsersPage(@Param("contractorId") String contractorId, @Param("page") int page, @RpcThread(ThreadType.MAIN) BaseRpcCallback<UserListResult> callback);

    /**
     * The only call here whose callback type is a raw List of ShopUserShopEntity rather than a
     * wrapper entity. The deserializer must therefore yield a list directly.
     */
    @ContentTypeHeader
    @Path("/auth/shop/userOperationShopList")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getUserOperationShopList(@Param("contractorId") String contractorId, @Param("shopId") String shopId,
                                 @RpcThread(ThreadType.MAIN) BaseRpcCallback<List<ShopUserShopEntity>> callback);

    /**
     * It returns a ReasonListEntity with no fields. The closing calls below take a reason String,
     * which presumably comes from a list like this.
     */
    @ContentTypeHeader
    @Path("/shop/shop/suspensionReasonList")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getSuspensionReasonList(BaseRpcCallback<ReasonListEntity> callback);

    /**
     * appId is an int and countryCode a String. The reply is the PopupInfo shown to the user, and
     * setLegalNotice records the acceptance.
     */
    @ContentTypeHeader
    @Path("/common/legal/getLegalNotice")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getLegalNotice(@Param("appId") int appId, @Param("countryCode") String countryCode,
                       BaseRpcCallback<PopupInfo> callback);

    /**
     * Records a notice by appId, lawId and lawVersion. The version is sent as a String, so no
     * numeric comparison happens client-side.
     */
    @ContentTypeHeader
    @Path("/common/legal/setLegalNotice")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setLegalNotice(@Param("appId") int appId, @Param("lawId") int lawId, @Param("lawVersion") String lawVersion,
                       BaseRpcCallback<NullData> callback);

    /**
     * It returns an AutoSwitchPopupEntity with no fields.
     */
    @ContentTypeHeader
    @Path("/shop/query/showPopupAutoSwitchInfo")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getAutoSwitchPopupInfo(BaseRpcCallback<AutoSwitchPopupEntity> callback);

    /**
     * Sends reason, reopenDate, roleType and startDate all as Strings. The date formats are set by
     * the caller and not checked here.
     */
    @ContentTypeHeader
    @Path("/shop/shoponline/closeManual")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc closeShopManually(@Param("reason") String reason, @Param("reopenDate") String reopenDate,
                          @Param("roleType") String roleType, @Param("startDate") String startDate,
                          BaseRpcCallback<NullData> callback);

    /**
     * Pairs actionType with one uniqueId. The batch popup submitted by submitBatchOnlinePopUp
     * sends actionType alone.
     */
    @ContentTypeHeader
    @Path("/shop/shop/batchonlineconfirm")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc confirmBatchOnline(@Param("actionType") int actionType, @Param("uniqueId") String uniqueId,
                           BaseRpcCallback<NullData> callback);

    /**
     * It returns a PopUpEntity. checkBetaMessage below shares the beta theme but replies with
     * NullData.
     */
    @ContentTypeHeader
    @Path("/shop/popUpBetaMessage")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc popUpBetaMessage(BaseRpcCallback<PopUpEntity> callback);

    /**
     * Takes no fields and replies with NullData.
     */
    @ContentTypeHeader
    @Path("/shop/shop/betaMessageCheck")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc checkBetaMessage(BaseRpcCallback<NullData> callback);

    /**
     * The shop ids go as one pre-encoded shopIdList String, and the per-shop result comes back in
     * a single ShopOnlineCheckEntity.
     */
    @ContentTypeHeader
    @Path("/shop/query/checkShopsOnline")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc checkShopsOnline(@Param("shopIdList") String shopIdList, BaseRpcCallback<ShopOnlineCheckEntity> callback);

    /**
     * Identifies the user by shopUserId along with phone, email, role and name. Unlike add and
     * update, it sends no brandIdList or cityIdList.
     */
    @ContentTypeHeader
    @Path("/auth/shop/delUser")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @SuppressLint("ParameterNumber")
    Rpc deleteShopUser(@Param("contractorId") String contractorId, @Param("shopId") String shopId,
                       @Param("shopIdList") String shopIdList,
                       @Param("shopUserPhone") String shopUserPhone, @Param("shopUserEmail") String shopUserEmail, @Param("role") int role,
                       @Param("name") String name, @Param("shopUserId") String shopUserId,
                       @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Sends both shopIdList and oldShopIdList, so the server can tell which shops were added or
     * removed. Callers must pass the previous list as well as the new one.
     */
    @ContentTypeHeader
    @Path("/auth/shop/updateUser")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @SuppressLint("ParameterNumber")
    Rpc updateShopUser(@Param("contractorId") String contractorId, @Param("shopId") String shopId, @Param("shopIdList") String shopIdList,
                       @Param("oldShopIdList") String oldShopIdList,
                       @Param("shopUserPhone") String shopUserPhone, @Param("shopUserEmail") String shopUserEmail, @Param("role") int role, @Param("name") String name,
                       @Param("shopUserId") String shopUserId,@Param("brandIdList") String brandIdList,@Param("cityIdList")String cityIdList,
                       @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * It returns a SignContractEntity. popupAgreementsContractNotify reports the user's decision
     * back.
     */
    @ContentTypeHeader
    @Path("/shop/shop/getPopupAgreementsContractInfo")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getPopupAgreementsContractInfo(BaseRpcCallback<SignContractEntity> callback);

    /**
     * The action is an int, and the agreements go as one pre-encoded agreementsList String.
     */
    @ContentTypeHeader
    @Path("/shop/shop/popupAgreementsContractNotify")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc popupAgreementsContractNotify(@Param("action") int action, @Param("agreementsList") String agreementsList,
                                      BaseRpcCallback<NullData> callback);

    /**
     * Writes the phone for a shopId with an int type. getShopPhone above is the deprecated read
     * side.
     */
    @ContentTypeHeader
    @Path("/shop/setting/shopPhone")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc setShopPhone(@Param("shopId") String shopId, @Param("shopPhone") String shopPhone, @Param("type") int type,
                     @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Three methods post to /shop/openV2: this one with shopIdList, openShop with no fields, and
     * openShopWithBizTime with inBizTime. All reply with ShopOpenCloseEntity on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/openV2")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc openShopsV2(@Param("shopIdList") String shopIdList, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCloseEntity> callback);

    /**
     * Sends no fields on the shared open path, so the target shop comes from the session.
     */
    @ContentTypeHeader
    @Path("/shop/openV2")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc openShop(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCloseEntity> callback);

    /**
     * Adds the inBizTime int to the shared open request. The server can then treat an open inside
     * business hours differently.
     */
    @ContentTypeHeader
    @Path("/shop/openV2")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc openShopWithBizTime(@Param("inBizTime") int inBizTime, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCloseEntity> callback);

    /**
     * Takes contractorId and shopId and returns ShopContractEntity, the same model as
     * getPopupBusinessRecord.
     */
    @ContentTypeHeader
    @Path("/shop/getPopupContractInfo")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getPopupContractInfo(@Param("contractorId") String contractorId, @Param("shopId") String shopId,
                             BaseRpcCallback<ShopContractEntity> callback);

    /**
     * Takes no fields and returns an untyped Object on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/shop/changeCloseToSuspend")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc changeCloseToSuspend(@RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Sends suspendTime, pauseType, and the reason both as text and as reasonDescUIKey. The reply
     * is ShopOpenCloseEntity like the open calls.
     */
    @ContentTypeHeader
    @Path("/shop/closeV2")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc closeShop(@Param("suspendTime") String suspendTime, @Param("pauseType") int pauseType,
                  @Param("reasonDesc") String reasonDesc, @Param("reasonDescUIKey") String reasonDescUIKey,
                  @RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCloseEntity> callback);

    /**
     * It returns a ConfirmResultEntity on the main thread with no fields.
     */
    @ContentTypeHeader
    @Path("/shop/closePreposeCheck")
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc checkClosePrepose(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ConfirmResultEntity> callback);

    /**
     * Reads the settings that setTtsConfig writes, but returns an OrderNotifyConfig instead of
     * taking a map.
     */
    @ContentTypeHeader
    @Path("/shop/query/ttsConf")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getTtsConfig(BaseRpcCallback<OrderNotifyConfig> cb);

    @ContentTypeHeader
    @Path("/shop/delivery/toggleMixedDelivery")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc toggleMixedDelivery(@Param("enable") int enable, BaseRpcCallback<Object> callback);

    /**
     * The delivery type is a raw int, and the reply is delivered on the main thread as an untyped
     * Object.
     */
    @ContentTypeHeader
    @Path("/shop/setting/updateDeliveryType")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc updateDeliveryType(@Param("deliveryType") int deliveryType, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * This lives under /merchant/growth. The haveNewOrder int is passed through, and the reply is
     * a ShopEntranceListEntity.
     */
    @ContentTypeHeader
    @Path("/merchant/growth/showEntryIcon")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc showEntryIcon(@Param("haveNewOrder") int haveNewOrder, BaseRpcCallback<ShopEntranceListEntity> callback);

    /**
     * It sends only actionType, while confirmBatchOnline also sends a uniqueId.
     */
    @ContentTypeHeader
    @Path("/shop/shop/submitBatchOnlinePopUpInformation")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc submitBatchOnlinePopUp(@Param("actionType") int actionType, BaseRpcCallback<NullData> callback);

    /**
     * Takes only contractorId, while getPopupContractInfo also sends shopId. Both return
     * ShopContractEntity.
     */
    @ContentTypeHeader
    @Path("/shop/getPopupBusinessRecord")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getPopupBusinessRecord(@Param("contractorId") String contractorId, BaseRpcCallback<ShopContractEntity> callback);

    /**
     * It returns a PermissionConfig for the contractorId on the main thread.
     */
    @ContentTypeHeader
    @Path("/auth/shop/getUserAction")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getUserAction(@Param("contractorId") String contractorId,
                      @RpcThread(ThreadType.MAIN) BaseRpcCallback<PermissionConfig> callback);

    /**
     * The lookup is by shopName, returning a ContractorList on the main thread.
     */
    @ContentTypeHeader
    @Path("/auth/auth/getContractor")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getContractor(@Param("shopName") String shopName, @RpcThread(ThreadType.MAIN) BaseRpcCallback<ContractorList> callback);

    /**
     * Takes no fields and returns an untyped Object on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/sys/confirmBizTimeAndPhone")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc confirmBizTimeAndPhone(@RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Sends only isOpenIm as an int, although the path is the general /shop/sys/setting.
     */
    @ContentTypeHeader
    @Path("/shop/sys/setting")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setShopSystemSetting(@Param("isOpenIm") int isOpenIm, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * The path is under /passport. The reply is a raw List of CallingCodeEntity, like
     * getUserOperationShopList returns a raw list.
     */
    @ContentTypeHeader
    @Path("/passport/getCountryList")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getCountryList(@RpcThread(ThreadType.MAIN) BaseRpcCallback<List<CallingCodeEntity>> cb);

    /**
     * The item definition goes as one opaque param String, so its structure is built entirely by
     * the caller.
     */
    @ContentTypeHeader
    @Path("/marketing/marketing/createSpecialItem")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc createSpecialItem(@Param("shopId") String shopId, @Param("param") String param, BaseRpcCallback<Object> cb);

    /**
     * It has a timeout of 2 and returns a ShopDetail on the main thread with no request fields.
     */
    @ContentTypeHeader
    @Path("/shop/query/base")
    @RpcTimeout(2)
    @Deserializer(RpcResultDeserializer.class)
    @Serializer(FormSerializer.class)
    Rpc getShopBase(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopDetail> cb);

    /**
     * getSelectedShopList and saveSelectedShopList share the SelectedMultiShopListEntity reply, so
     * a save returns the stored selection in the same model the read uses.
     */
    @ContentTypeHeader
    @Path("/shop/shop/getSelectedShopListForMultiOperation")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getSelectedShopList(BaseRpcCallback<SelectedMultiShopListEntity> cb);

    /**
     * The selection goes as one pre-encoded shopIdList String.
     */
    @ContentTypeHeader
    @Path("/shop/shop/saveSelectedShopListForMultiOperation")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc saveSelectedShopList(@Param("shopIdList") String shopIdList, BaseRpcCallback<SelectedMultiShopListEntity> cb);

    /**
     * Sends status and isInit as ints with a NullData reply.
     */
    @ContentTypeHeader
    @Path("/shop/setShopMultiOperationSwitch")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setMultiOperationSwitch(@Param("status") int status, @Param("isInit") int isInit, BaseRpcCallback<NullData> cb);

    /**
     * It returns a MultipleShopListEntity with no fields.
     */
    @ContentTypeHeader
    @Path("/shop/getShopListForMultiOperation")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getShopListForMultiOperation(BaseRpcCallback<MultipleShopListEntity> cb);

    /**
     * The image endpoints live under /common/image. Here type selects which images come back in
     * ShopImageEntity.
     */
    @ContentTypeHeader
    @Path("/common/image/shopImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getShopImages(@Param("type") int type, BaseRpcCallback<ShopImageEntity> callback);

    /**
     * The Java parameter "from" is sent under the source key. The image list is one pre-encoded
     * imgList String.
     */
    @ContentTypeHeader
    @Path("/common/image/submitShopImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc submitShopImages(@Param("type") int type, @Param("imgList") String imgList, @Param("source") int from, BaseRpcCallback<Object> callback);

    /**
     * The ids go as one imgIds String and the reply is an untyped Object.
     */
    @ContentTypeHeader
    @Path("/common/image/delete")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc deleteImages(@Param("imgIds") String imgIds, BaseRpcCallback<Object> callback);

    /**
     * It returns an IndexedCountEntity with no fields.
     */
    @ContentTypeHeader
    @Path("/common/image/countImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc countImages(BaseRpcCallback<IndexedCountEntity> callback);

    /**
     * Paged by page and pageSize, and filtered by status and type, all raw ints. No bounds are
     * checked here.
     */
    @ContentTypeHeader
    @Path("/common/image/imgGallery")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getImageGallery(@Param("status") int status, @Param("type") int type, @Param("page") int page, @Param("pageSize") int pageSize, BaseRpcCallback<PicListEntity> callback);

    /**
     * It returns a PicManageConfigEntity for the given type.
     */
    @ContentTypeHeader
    @Path("/common/image/config")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getPicManageConfig(@Param("type") int type, BaseRpcCallback<PicManageConfigEntity> callback);

    @ContentTypeHeader
    @Path("/common/image/headImgUploadWithAIEnhance")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc uploadHeadImgWithAiEnhance(@Param("img_second_source_url") String imgSecondSourceUrl,
                                   @Param("img_third_source_url") String imgThirdSourceUrl,
                                   @RpcThread(ThreadType.MAIN) BaseRpcCallback<StoreHeadEntity> callback);

    @ContentTypeHeader
    @Path("/shop/setting/submitHeadImg")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc submitHeadImg(@Param("imgUrl") String imgUrl, BaseRpcCallback<StoreHeadEntity> callback);

    /**
     * The path starts with /Ads and mixed case, and the reply is a NewStoreModel.
     */
    @ContentTypeHeader
    @Path("/Ads/Campaign/getCampaignStatus")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getCampaignStatus(BaseRpcCallback<NewStoreModel> cb);

    /**
     * The activity is set by shopId and actId, with status as a raw int.
     */
    @ContentTypeHeader
    @Path("/marketing/marketing/updateActiveStatus")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc updateActivityStatus(@Param("shopId") String shopId, @Param("actId") String actId, @Param("status") int status,
                             BaseRpcCallback<Object> callback);

    /**
     * Paged like getImageGallery, with status, page and pageSize ints. The reply is a
     * DiscountActivityListEntity.
     */
    @ContentTypeHeader
    @Path("/marketing/marketing/getDiscountActivityList")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getDiscountActivityList(@Param("shopId") String shopId, @Param("status") int status, @Param("page") int page, @Param("pageSize") int pageSize,
                                BaseRpcCallback<DiscountActivityListEntity> callback);

    /**
     * The only method here with a long field, cityID. roleID is a String while roleType is an int.
     */
    @ContentTypeHeader
    @Path("/gate/fapi/account/accountbank/getAccountBankList")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getAccountBankList(@Param("roleID") String roleID, @Param("country") String country, @Param("cityID") long cityID
            , @Param("roleType") int roleType, BaseRpcCallback<VerificationEntity> callback);

    /**
     * Posts to /shop/shutV2, a separate endpoint from closeShop and closeShopManually. It takes no
     * fields and returns ShopOpenCloseEntity.
     */
    @ContentTypeHeader
    @Path("/shop/shutV2")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc shutShop(@RpcThread(ThreadType.MAIN) BaseRpcCallback<ShopOpenCloseEntity> callback);

    /**
     * Sends one contractBusinessRecordId and replies with an untyped Object.
     */
    @ContentTypeHeader
    @Path("/shop/popupBusinessRecordSign")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc signRecordSign(@Param("contractBusinessRecordId") String contractBusinessRecordId, BaseRpcCallback<Object> callback);

    /**
     * It returns a ContractAuditEntity for the contractorId.
     */
    @ContentTypeHeader
    @Path("/shop/confirmContract")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc confirmContract(@Param("contractorId") String contractorId, BaseRpcCallback<ContractAuditEntity> callback);

    /**
     * Sends operateType as a String, not an int.
     */
    @ContentTypeHeader
    @Path("/shop/shop/openForBusinessConfirm")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc openForBusinessConfirm(@Param("operateType") String operateType,
                               BaseRpcCallback<NullData> callback);

    /**
     * It returns an AutoOpenBusinessRemindEntity on the main thread with no fields.
     */
    @ContentTypeHeader
    @Path("/shop/shop/closeConfirmPopupBody")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getCloseConfirmPopupBody(@RpcThread(ThreadType.MAIN)
                                 BaseRpcCallback<AutoOpenBusinessRemindEntity> callback);

    /**
     * The callback is typed with BaseResponse from the unifylogin package rather than a shop
     * entity or NullData.
     */
    @ContentTypeHeader
    @Path("/shop/sys/autoConfirmMode")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setAutoConfirmMode(@Param("autoConfirmMode") int autoConfirmMode, BaseRpcCallback<BaseResponse> callback);

    /**
     * The only boolean form field in the interface. How true and false are written depends on
     * FormSerializer.
     */
    @ContentTypeHeader
    @Path("/marketingIntl/merchantsPlan/getListForOrder")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getMarketingListForOrder(@Param("isAllActiveType") boolean isAllActiveType,
                                 BaseRpcCallback<ShopMarketEntity> callback);

    /**
     * The type is sent as a String, and the reply is a ShopSignUpEntity.
     */
    @ContentTypeHeader
    @Path("/marketing/signUpShop/getSignUpNum")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getSignUpNum(@Param("type") String type, BaseRpcCallback<ShopSignUpEntity> callback);

    /**
     * It returns a ProduceTimeRemindInfo with no fields.
     */
    @ContentTypeHeader
    @Path("/shop/shop/isShowProduceTimeRemind")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getIsShowProduceTimeRemind(BaseRpcCallback<ProduceTimeRemindInfo> callback);

    /**
     * Sends a single avgProduceTime int alongside multiPeriodsProduceTime as an opaque String,
     * plus a source String. It has a timeout of 2 and a main-thread callback.
     */
    @ContentTypeHeader
    @Path("/shop/setting/avgProduceTime")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    @RpcTimeout(2)
    Rpc setAvgProduceTime(@Param("avgProduceTime") int avgProduceTime,
                          @Param("multiPeriodsProduceTime") String multiPeriodsProduceTime,
                          @Param("source") String source,
                          @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * Sends actionType and subscriptionType as ints, with the reply on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/sys/subscriptionSetting")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setSubscriptionSetting(@Param("actionType") int actionType, @Param("subscriptionType") int subscriptionType,
                               @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * One of the few calls read with LegacyRpcResultDeserializer, along with the delivery-area
     * calls. The rule goes as one priceRule String.
     */
    @ContentTypeHeader
    @Path("/shop/delivery/setDeliveryPriceRule")
    @Serializer(FormSerializer.class)
    @Deserializer(LegacyRpcResultDeserializer.class)
    Rpc setDeliveryPriceRule(@Param("priceRule") String priceRule, @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    /**
     * It returns a SystemSettingEntity from the /shop/sys path on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/sys/settinginfo")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getSysSettingInfo(@RpcThread(ThreadType.MAIN) BaseRpcCallback<SystemSettingEntity> callback);

    /**
     * Passes subTaskIndex as an int, and the reply is a StoreGrowthRemindEntity.
     */
    @ContentTypeHeader
    @Path("/merchant/growth/cyreVio")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc getGrowthCyreVio(@Param("subTaskIndex") int subTaskIndex, BaseRpcCallback<StoreGrowthRemindEntity> callback);

    /**
     * Sends three image references as separate Strings, frontPhoto, shopSurroundings and
     * shopEntrance, with a NullData reply.
     */
    @ContentTypeHeader
    @Path("/shop/setting/shopPic")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc setShopPic(@Param("frontPhoto") String frontPhoto, @Param("shopSurroundings") String shopSurroundings,
                   @Param("shopEntrance") String shopEntrance, BaseRpcCallback<NullData> callback);

    /**
     * Sends shopId with two image URL Strings, cnpjImgUrl and cpfImgUrl. The untyped reply comes
     * on the main thread.
     */
    @ContentTypeHeader
    @Path("/shop/rtbo/riskMaterialSubmit")
    @Serializer(FormSerializer.class)
    @Deserializer(RpcResultDeserializer.class)
    Rpc submitRiskMaterial(@Param("shopId") String shopId, @Param("cnpjImgUrl") String cnpjImgUrl,
                           @Param("cpfImgUrl") String cpfImgUrl,
                           @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);
}
