/*
 * Collects web-container settings on one shared instance and hands them out in start. There, the
 * agent, bridge class and debug flag go into SodaFusionEngine. When autoInit is on, the
 * FusionInitConfig is built and passed to FusionEngine.init, and the bridge classes are then
 * exported to FusionEngine. Config setters write straight into a FusionInitConfig.Builder, while
 * the agent, bridge and modules wait in fields until start reads them. Setters only take effect if
 * they run before getInitConfig first builds and caches the config.
 */
package com.didi.soda.web;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.FusionInitConfig;
import com.didi.soda.web.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class SodaWebBuilder {

    public static final String DEFAULT_BRIDGE_NAME = "Soda";

    /**
     * Null until init runs, so getInstance returns null before then.
     */
    public static SodaWebBuilder instance;

    public SodaBusinessAgent businessAgent;
    public Class<? extends GlobalJsBridge> globalJsBridge;
    /**
     * Maps export name to module class; adding a module under an existing name replaces the
     * earlier class.
     */
    public HashMap<String, Class<? extends BaseHybridModule>> hybridModules = new HashMap<>();
    /**
     * Read only in start; bridges are still registered there when this is false.
     */
    public boolean autoInit = true;
    public boolean isAppDebug = false;
    public Application application;
    public FusionInitConfig initConfig;
    public SodaFusionEngine.SodaConfingBuilder sodaConfigBuilder;
    public FusionInitConfig.Builder initConfigBuilder;
    public LogUtil.LogInterface logInterface;


    /**
     * Seeds the three display attributes from app color resources, so the later setters for these
     * keys replace a default rather than add one.
     */
    public SodaWebBuilder(Application application) {
        Resources res = application.getApplicationContext().getResources();
        this.application = application;
        this.sodaConfigBuilder = new SodaFusionEngine.SodaConfingBuilder();
        this.initConfigBuilder = new FusionInitConfig.Builder();
        this.initConfigBuilder.addExtraAttr("title_bar_background_color",
                res.getColor(R.color.assembly_color_titleBar));
        this.initConfigBuilder.addExtraAttr("title_bar_text_color", res.getColor(R.color.white));
        this.initConfigBuilder.addExtraAttr("progressbar_color", res.getColor(R.color.assembly_unit_color_fffc9153));
    }


    public static SodaWebBuilder getInstance() {
        return instance;
    }

    /**
     * Creates the instance only on the first call; later calls return it unchanged and ignore the
     * Application passed in.
     */
    public static SodaWebBuilder init(Application app) {
        if (instance == null) {
            instance = new SodaWebBuilder(app);
        }
        return instance;
    }


    @Deprecated
    public SodaWebBuilder addExtraAttr2(String key, Object attr) {
        this.initConfigBuilder.addExtraAttr(key, attr);
        return this;
    }

    /**
     * The global bridge, if set, is exported first under DEFAULT_BRIDGE_NAME; modules follow in
     * HashMap iteration order, which need not match the order they were added.
     */
    public final void registerBridges() {
        if (null != globalJsBridge) {
            registerBridge(DEFAULT_BRIDGE_NAME, globalJsBridge);
        }
        if (hybridModules.size() > 0) {
            for (Map.Entry<String, Class<? extends BaseHybridModule>> next : hybridModules.entrySet()) {
                registerBridge(next.getKey(), next.getValue());
            }
        }
    }

    public void start() {
        sodaConfigBuilder
                .setBusinessAgent(businessAgent)
                .setIsAppDebug(isAppDebug)
                .setGlobalJsBridge(globalJsBridge);
        SodaFusionEngine.apply(sodaConfigBuilder);
        if (autoInit) {
            // The agent only reaches the config if it has not been built yet; if getInitConfig
            // already ran, the cached config comes back without it.
            initConfigBuilder.setBusinessAgent(businessAgent);
            FusionEngine.init(application, getInitConfig());
        }
        // Runs on every start, with or without autoInit, so calling start twice exports the
        // bridges again.
        registerBridges();
    }


    public final void registerBridge(String globalJsBridgeName, Class bridge) {
        FusionEngine.exportModule(globalJsBridgeName, bridge);
    }

    public SodaWebBuilder setGlobalJsBridge2(@NonNull Class<? extends GlobalJsBridge> globalJsBridge) {
        this.globalJsBridge = globalJsBridge;
        return this;
    }

    public SodaWebBuilder addHybridModule(String name, Class<? extends BaseHybridModule> moduleClass) {
        this.hybridModules.put(name, moduleClass);
        return this;
    }

    @Deprecated
    public SodaWebBuilder addHybridModules(HashMap<String, Class<? extends BaseHybridModule>> modules) {
        this.hybridModules.putAll(modules);
        return this;
    }

    /**
     * The first call builds from initConfigBuilder and caches the result; builder changes made
     * after that do not reach the returned config.
     */
    public FusionInitConfig getInitConfig() {
        if (null == initConfig) {
            this.initConfig = initConfigBuilder.build();
        }
        return initConfig;
    }

    public LogUtil.LogInterface getLogInterface() {
        return logInterface;
    }


    /**
     * 是否自动初始化{@link FusionEngine#init}信息，注意相关配置请使用对应API设置~
     * 如果不自动初始化，那么在引擎启动的时候需要手动执行{@link FusionEngine#init}
     *
     * @param autoInit true 自动执行初始化，false 不执行初始化
     */
    public SodaWebBuilder setAutoInit(boolean autoInit) {
        this.autoInit = autoInit;
        return this;
    }


    public SodaWebBuilder setAppDebug(boolean appDebug) {
        isAppDebug = appDebug;
        return this;
    }


    /**
     * Like setCityId and setPhone, this writes through to initConfigBuilder and counts only if it
     * is called before the config is first built.
     */
    public SodaWebBuilder setAppKey(String appKey) {
        this.initConfigBuilder.setAppKey(appKey);
        return this;
    }

    public SodaWebBuilder setBusinessAgent(SodaBusinessAgent businessAgent) {
        this.businessAgent = businessAgent;
        return this;
    }

    public SodaWebBuilder setCityId(int cityId) {
        this.initConfigBuilder.setCityId(cityId);
        return this;
    }

    public SodaWebBuilder setLogInterface(LogUtil.LogInterface logInterface) {
        this.logInterface = logInterface;
        return this;
    }


    public SodaWebBuilder setPhone(String phone) {
        this.initConfigBuilder.setPhone(phone);
        return this;
    }

    /**
     * @param colorUnitBackground 传入色值而不是色值资源文件
     */
    public SodaWebBuilder setProgressBarColor(@ColorInt int colorUnitBackground) {
        // Takes an already resolved color int and overwrites the progressbar_color default set in
        // the constructor.
        this.initConfigBuilder.addExtraAttr("progressbar_color", colorUnitBackground);
        return this;
    }

    /**
     * @return SodaWebBuilder
     */
    public SodaWebBuilder setReadTimeout(long readTimeout){
        // Stored under read_timeout as a long extra attribute, with no unit or range check here.
        this.initConfigBuilder.addExtraAttr("read_timeout",readTimeout);
        return this;
    }

    /**
     * @param titleBarBgColor 传入色值资源R.color.xxx
     */
    @Deprecated
    public SodaWebBuilder setTitleBarBackgroundColor(@ColorRes int titleBarBgColor) {
        // The resource id is resolved to a color at once through the application's resources,
        // replacing the constructor default for this key.
        this.initConfigBuilder.addExtraAttr("title_bar_background_color",
                application.getApplicationContext().getResources().getColor(titleBarBgColor));
        return this;
    }


    /**
     * @param titleTextColor 传入色值资源R.color.xxx
     */
    @Deprecated
    public SodaWebBuilder setTitleBarTextColor(@ColorRes int titleTextColor) {
        this.initConfigBuilder.addExtraAttr("title_bar_text_color",
                application.getApplicationContext().getResources().getColor(titleTextColor));
        return this;
    }


}
