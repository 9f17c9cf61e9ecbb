// Stand-in for the SDK's Gson adapter: the Gson its readers and writers share.
package com.didichuxing.foundation.gson;

import com.google.gson.Gson;

public class GsonAdapter {

    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }
}
