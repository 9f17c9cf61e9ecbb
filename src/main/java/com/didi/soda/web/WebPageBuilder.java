/*
 * Builds a WebConfig through chained setters and opens a WebPage from it, pushing the page onto
 * either a PageInstrument or a skeleton Page. Callers pick the target with fromInstrument or
 * fromWrapper, set the url, title and flags, then call open.
 */
package com.didi.soda.web;

import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.soda.web.config.WebConfig;
import com.didi.soda.web.page.WebPage;

import java.util.HashMap;

public class WebPageBuilder {

    public WebConfig webConfig;
    public com.didi.app.nova.skeleton.Page pageRouter;
    public PageInstrument pageInstrument;
    public WebPageBuilder() {
        this.webConfig = new WebConfig();
    }

    /**
     * Sets only the router, so open pushes the page there.
     */
    public static WebPageBuilder fromWrapper(com.didi.app.nova.skeleton.Page router){
        WebPageBuilder webPageBuilder = new WebPageBuilder();
        webPageBuilder.pageRouter = router;
        return webPageBuilder;
    }

    /**
     * Sets only the instrument; if the instrument is destroyed by the time open runs, the page is
     * returned without being pushed.
     */
    public static WebPageBuilder fromInstrument(PageInstrument pageInstrument){
        WebPageBuilder webPageBuilder = new WebPageBuilder();
        webPageBuilder.pageInstrument = pageInstrument;
        return webPageBuilder;
    }

    @Deprecated
    public WebPageBuilder setParams(HashMap params) {
        this.webConfig.params = params;
        return this;
    }

    public WebPageBuilder setNavBarVisible(boolean visible) {
        this.webConfig.navBarVisible = visible;
        return this;
    }


    /**
     * The instrument is used when it is set and not destroyed; otherwise the router is used. With
     * neither, the page is built but handed to nothing, and is still returned.
     */
    public WebPage open() {
        // Each open makes a new page but passes it the same webConfig object, so two pages opened
        // from one builder share that config.
        WebPage page = new WebPage(this.webConfig);
        if (pageInstrument != null && !pageInstrument.isDestroyed()) {
            // from page instrument
            pageInstrument.push(page);
        } else if (pageRouter != null) {
            // from page wrapper
            pageRouter.push(page);
        }
        return page;
    }


    public WebPageBuilder setTransparent(boolean transparent) {
        this.webConfig.transparent = transparent;
        return this;
    }

    public WebPageBuilder setTitle(String title) {
        this.webConfig.title = title;
        return this;
    }


    public WebPageBuilder setUrl(String url) {
        this.webConfig.url = url;
        return this;
    }




}
