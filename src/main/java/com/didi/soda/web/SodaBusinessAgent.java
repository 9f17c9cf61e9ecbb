package com.didi.soda.web;

import android.content.Context;

import com.didi.onehybrid.BusinessAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's settings for web pages: the user agent tag and the urls never loaded.
 */
public abstract class SodaBusinessAgent extends BusinessAgent {

    protected Context appContext;

    public SodaBusinessAgent() {
    }

    public SodaBusinessAgent(Context context) {
        this.appContext = context;
    }

    /** The tag added to the user agent, or null for none. */
    public String getUserAgentTag() {
        return null;
    }

    public boolean shouldAppendUserAgent(String url) {
        return isWhiteUrl(null, url);
    }

    public List<String> getUrlBlackList() {
        return new ArrayList<>();
    }
}
