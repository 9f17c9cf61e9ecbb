/*
 * Declares the account and login RPC endpoints: sidebar navigation, a shop by id, contractors, the
 * shops under one contractor, app configuration, login and login version. Each method's
 * annotations bind it to a server path and a timeout, parse the response with FormSerializer,
 * convert it with RpcResultDeserializer and add a content-type header. Methods that return Rpc
 * take a BaseRpcCallback marked with RpcThread MAIN, asking the RPC layer to deliver the typed
 * result on the main thread. getSidebar and getAppConfig take no callback and return the converted
 * entity directly.
 */
package account;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.entity.LoginVersionEntity;
import com.garmetro.didi.global.merchant.business.config.AppConfig;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity;

import contractor.ContractorList;

import rpcheader.ContentTypeHeader;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;
import rpcannotation.RpcTimeout;

/**
 * 登录相关Rpc服务
 **/
public interface AccountService2 extends RpcService {
    /**
     * Sidebar lookup with a timeout value of 5, the largest here; the other endpoints use 3, and
     * app config uses 2.
     */
    @Path2("/common/sidebar/get")
    @RpcTimeout(value = 5)
    @ResponseParser(FormSerializer.class)
    @Converter2(value = RpcResultDeserializer.class)
    @ContentTypeHeader
    NavigationFunctionsEntity getSidebar();

    /**
     * The callback is the only argument, so the request carries no shop id from this method; the
     * Shop result arrives through the callback on the main thread.
     */
    @Path2("/auth/auth/getShopByID")
    @RpcTimeout(3)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    Rpc getShopById(
            @RpcThread(ThreadType.MAIN)
            BaseRpcCallback<Shop> callback);


    /**
     * Delivers a ContractorList, the same result type that login delivers.
     */
    @Path2("/auth/auth/getContractors")
    @RpcTimeout(3)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    Rpc getContractors(
            @RpcThread(ThreadType.MAIN)
            BaseRpcCallback<ContractorList> callback);


    /**
     * contractorId is sent under the request parameter name "contractorId" given by ParamName; the
     * shops for that contractor come back as ShopsInContractorEntity.
     */
    @Path2("/auth/auth/getShops")
    @RpcTimeout(3)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    Rpc getShops(
            @ParamName("contractorId") String contractorId,
            @RpcThread(ThreadType.MAIN)
            BaseRpcCallback<ShopsInContractorEntity> callback);

    /**
     * 应用配置
     */
    @Path2("/auth/appConfig")
    @RpcTimeout(2)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    AppConfig getAppConfig();

    //登录接口
    @Path2("/auth/login")
    @RpcTimeout(3)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    Rpc login(
            @RpcThread(ThreadType.MAIN)
            BaseRpcCallback<ContractorList> callback);

    /**
     * Same annotation set as the other callback endpoints; the result is parsed into
     * LoginVersionEntity.
     */
    @Path2("/auth/auth/getLoginVersion")
    @RpcTimeout(3)
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    @ContentTypeHeader
    Rpc getLoginVersion(
            @RpcThread(ThreadType.MAIN)
            BaseRpcCallback<LoginVersionEntity> callback);
}
