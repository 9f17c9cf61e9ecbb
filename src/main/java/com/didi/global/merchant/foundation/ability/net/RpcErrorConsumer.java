/*
 * Handles errors from reactive RPC streams. It converts the Throwable to an MRpcException, reports
 * it to ErrorRepo, and then calls onRpcError, an empty hook that subclasses can override. Finally
 * it either prints the converted exception (debug config) or logs the original throwable's stack
 * trace under the "OnRpcErrorConsumer" tag.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import logging.Logger2;

public class RpcErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public final void accept(Throwable th) throws Exception {
        MRpcException mRpcException = ExceptionUtil.toMRpcException(th);
        RepoFactory.getRepo(ErrorRepo.class).onRpcError(mRpcException);
        onRpcError(mRpcException);
        // In debug config only the stack trace is printed and the method returns early. Otherwise
        // the raw throwable's trace is rendered into a string through a StringWriter so it can go
        // to Logger2 as one message.
        if (BaseConfigService.getInstance().isDebug()) {
            mRpcException.printStackTrace();
            return;
        }
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            Logger2.log("OnRpcErrorConsumer", "ERROR", stringWriter.toString());
            printWriter.close();
            stringWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRpcError(MRpcException mRpcException) {
    }
}
