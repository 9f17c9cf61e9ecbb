// Stand-in for the RPC SDK's service factory under the short name its callers use.
package com.didichuxing.foundation.rpc;

import android.content.Context;

public class j extends RpcServiceFactory {

    public j(Context context) {
        super(context);
    }
}
