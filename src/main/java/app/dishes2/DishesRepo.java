/*
 * Issues menu and dish network calls through the service returned by
 * NetServiceFactory.getLnService(), hands each Rpc back to the caller and binds it to the given
 * ScopeContext through the base Repo when a scope is present. The Repo data model is not used:
 * subscribe, getData and setData all throw UnsupportedOperationException. Callers therefore get
 * results only through the BaseRpcCallback they pass in.
 */
package app.dishes2;

import app.dish.DishListEntity;
import app.dish.MenuEntity;
import app.json2.JsonParser2;
import logging.Logger2;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.app.nova.skeleton.repo.RepoCallback;
import com.didi.app.nova.skeleton.repo.Subscription;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;

import java.util.List;

public class DishesRepo extends Repo<Void> {
    public Logger2 logger = Logger2.getLogger("DishesRepo");

    /**
     * A null scope skips binding, so the base class is never given one. The request methods check
     * the same condition before calling here.
     */
    @Override
    public void bindRpc(ScopeContext scopeContext, Rpc rpcRequest) {
        if (scopeContext != null) {
            super.bindRpc(scopeContext, rpcRequest);
        }
    }

    @Override
    @Deprecated
    public Subscription subscribe(ScopeContext scopeContext, RepoCallback<Void> callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * A null scope leaves the request unbound, but it is still returned.
     */
    public Rpc requestDishes(ScopeContext scopeContext, BaseRpcCallback<MenuEntity> callback) {
        Rpc request = NetServiceFactory.getLnService().getMenu(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, request);
        }
        return request;
    }

    public Rpc requestDishesByShop(ScopeContext scopeContext, String shopId, String menuId, BaseRpcCallback<DishListEntity> callback) {
        Rpc request = NetServiceFactory.getLnService().getDishList(shopId, menuId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, request);
        }
        return request;
    }

    public Rpc requestBatchDishes(ScopeContext scopeContext, List<String> dishIds, int dishType, BaseRpcCallback<DishesBatchOutEntity> callback) {
        // The dish id list is sent as a single JSON string, and dishType is passed through
        // unchanged.
        String param = JsonParser2.toJson(dishIds);
        Rpc request = NetServiceFactory.getLnService().batchOutDishes(param, dishType, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, request);
        }
        return request;
    }

    @Override
    @Deprecated
    public Void getData() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void setData(Void v) {
        throw new UnsupportedOperationException();
    }
}
