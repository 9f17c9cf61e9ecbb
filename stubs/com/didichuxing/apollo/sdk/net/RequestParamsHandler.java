// Stand-in for the toggle SDK's hook that adds parameters to each toggle request.
package com.didichuxing.apollo.sdk.net;

public interface RequestParamsHandler {

    void handleRequestParams(RequestParams requestParams);
}
