/*
 * Wraps StatisticsApi for the statistics screens. Each method starts one RPC, relays its success
 * or failure to the caller's callback and binds the returned Rpc to the given scope. The class
 * holds no state between calls, so the two methods can be called in any order.
 */
package com.garmetro.didi.global.merchant.business.statistics;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;

import statisticsmodel.ExportSettings;

public class StatisticsRepo extends Repo<Void> {

    public void fetchTaskInfo(ScopeContext context,
                              String businessId,
                              int businessType,
                              final BaseRpcCallback<ExportSettings> callback) {
        // The inner callback forwards each outcome unchanged. Its null check lets a caller fire
        // the request without listening for the result.
        Rpc rpc = NetServiceFactory.getStatisticsApi().getTaskInfo(businessId, businessType, new BaseRpcCallback<ExportSettings>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) {
                    callback.onRpcFailure(e);
                }
            }

            @Override
            public void onRpcSuccess(ExportSettings result) {
                if (callback != null) {
                    callback.onRpcSuccess(result);
                }
            }
        });
        // Binding ties the request to the scope through Repo.bindRpc. With a null context the
        // request is still made, but only the binding is skipped.
        if (context != null) {
            bindRpc(context, rpc);
        }
    }

    @SuppressLint("ParameterNumber")
    public void saveTask(ScopeContext context,
                         String businessId,
                         int businessType,
                         long taskId,
                         long startTime,
                         long endTime,
                         String qaIds,
                         boolean isAuto,
                         final BaseRpcCallback<NullData> callback) {
        // The boolean is sent as an int, with true as 1 and false as 0. qaIds is passed in the
        // parameter sent under the form name email.
        Rpc rpc = NetServiceFactory.getStatisticsApi().setTask(businessId, businessType, taskId, startTime, endTime, qaIds, isAuto ? 1 : 0, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) {
                    callback.onRpcFailure(e);
                }
            }

            @Override
            public void onRpcSuccess(NullData result) {
                if (callback != null) {
                    callback.onRpcSuccess(result);
                }
            }
        });
        if (context != null) {
            bindRpc(context, rpc);
        }
    }
}
