package com.garmetro.didi.global.merchant.business.dishes;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity;

import app.dish.DishListEntity;
import app.dish.MenuEntity;
import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;
import rpcheader.ContentTypeHeader;

/**
 * The shop's menu: its categories, the dishes of one category, and the dishes a batch sold-out
 * would take off sale.
 */
public interface DishesService extends RpcService {

    @ContentTypeHeader
    @Path2("/item/itemv4/cateMenu")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getMenu(@RpcThread(ThreadType.MAIN) BaseRpcCallback<MenuEntity> callback);

    @ContentTypeHeader
    @Path2("/item/itemv4/cateItemList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getDishList(@ParamName("cateId") String cateId, @ParamName("signUpId") String signUpId,
                    @RpcThread(ThreadType.MAIN) BaseRpcCallback<DishListEntity> callback);

    /**
     * itemIds is the JSON array of the chosen item ids.
     */
    @ContentTypeHeader
    @Path2("/item/itemv4/batchSoldOutItems")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc batchOutDishes(@ParamName("itemIds") String itemIds, @ParamName("soldOutType") int soldOutType,
                       @RpcThread(ThreadType.MAIN) BaseRpcCallback<DishesBatchOutEntity> callback);
}
