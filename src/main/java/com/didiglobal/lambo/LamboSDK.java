/*
 * Starts monitoring from a remote experiment toggle and keeps flow definition files in app-private
 * storage. initializeFull stores the Application and key in statics that the rest of the class
 * reads. When the toggle allows it, it loads a trace blacklist and, if flow_toggle is 1, the flow
 * config; otherwise, on first launch, it waits for a toggle state change. loadFlowConfigs turns on
 * result reporting and then works on a background executor: it compares each configured version
 * with the one stored under FLOW_FILE_PREFIX, downloads new or missing files and registers files
 * already on disk. Each flow result becomes one JSON event sent through Omega.
 */
package com.didiglobal.lambo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.queue.ExecutorHolder;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.DefaultRpcServiceFactory;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lambo.flow.FlowMonitor;
import com.didiglobal.lambo.flow.FlowResultListener;
import com.didiglobal.lambo.flow.model.FlowRecord;
import com.didiglobal.lambo.flow.model.FlowResult;
import com.didiglobal.lambo.track.TraceConfig;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import listener.StateChangeListener;
import util.GsonUtils;
import util.IdGenerator;
import util.LamboLog;
import util.StreamReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LamboSDK {
    /**
     * Preferences file that holds only the first_time_launch flag; flow versions are kept in a
     * separate file named by FLOW_FILE_PREFIX.
     */
    public static final String SHARED_PREFS_NAME = "lambo";
    public static Application application;
    public static boolean initialized;
    public static String apolloKey;
    /**
     * Prefix for stored flow file names, and also the name of the preferences file that maps each
     * flow key to its downloaded version. Example: key "order" is stored as the file
     * flow_monitor_order.
     */
    public static final String FLOW_FILE_PREFIX = "flow_monitor_";


    public static String getApolloKey() {
        return apolloKey;
    }

    /**
     * Thin forwarders: this method and the others down to getFlowTraceName each call one static
     * method of this class with the same arguments. Callbacks and background tasks inside the
     * class use them.
     */
    public static void applyTraceBlackList(String blackList) {
        loadTraceBlackList(blackList);
    }

    public static void applyFlowConfig(String flowConfig) {
        loadFlowConfigs(flowConfig);
    }

    /**
     * Stores the status and returns it unchanged, so it can be used inline.
     */
    public static boolean setInitialized(boolean status) {
        LamboSDK.initialized = status;
        return status;
    }

    public static Application getApplication() {
        return application;
    }

    public static void downloadFlowFile(String key, String version, String flowUrl) {
        downloadFlowConfig(key, version, flowUrl);
    }

    public static int compareFlowVersions(String localVersion, String serverVersion) {
        return compareVersions(localVersion, serverVersion);
    }

    public static void registerFlow(String fileName) {
        registerFlowFile(fileName);
    }

    public static String getFlowTraceName() {
        return buildFlowTraceName();
    }

    /**
     * 版本号比较
     *
     * @param newVersion 第一个版本号
     * @param version    第二个版本号
     * @return 大于返回 1，小于返回 -1，相等返回 0
     */
    public static int compareVersions(String newVersion, String version) {
        // Compares dot-separated numeric parts from left to right; if all shared parts are equal,
        // the version with more parts is greater. Examples: "1.2.10" vs "1.2.9" gives 1 at the
        // third part, and "1.2" vs "1.2.0" gives -1 because only the length differs. A non-numeric
        // part throws NumberFormatException.
        String[] parts1 = newVersion.split("\\.");
        String[] parts2 = version.split("\\.");

        int n = Math.min(parts1.length, parts2.length);
        // 遍历比较版本号的每一部分
        for (int i = 0; i < n; i++) {
            int num1 = Integer.parseInt(parts1[i]);
            int num2 = Integer.parseInt(parts2[i]);
            if (num1 < num2) {
                return -1;
            } else if (num1 > num2) {
                return 1;
            }
        }
        if (parts1.length == parts2.length) {
            return 0;
        }
        return parts1.length > parts2.length ? 1 : -1;
    }

    /**
     * Downloads asynchronously and returns at once, and failures are ignored. The version is saved
     * only after a successful write, so after a failure the stored state still triggers a download
     * on the next loadFlowConfigs.
     */
    public static void downloadFlowConfig(String key, String version, String flowUrl) {
        LamboLog.ensureEnabled("download flow config file: " + key + " - " + version);
        //1.请求下载
        HttpRpcRequest build = new HttpRpcRequest.Builder().setUrl(flowUrl).build();
        new DefaultRpcServiceFactory(application).b("http").newBuilder().build().createRpc(build).sendAsync(new Rpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onFailure(HttpRpcRequest request, IOException exception) {
            }

            @Override
            public void onSuccess(HttpRpcResponse response) {
                if (response != null) {
                    try {
                        com.didichuxing.foundation.net.http.HttpEntity body = response.getEntity();
                        if (body != null) {
                            String fileName = FLOW_FILE_PREFIX + key;
                            getApplication().deleteFile(fileName);
                            // Try-with-resources closes the stream before the version is stored
                            // and the file registered, so registration reads the complete file.
                            try (FileOutputStream fis = getApplication().openFileOutput(fileName, Context.MODE_PRIVATE)) {
                                body.writeTo(fis);
                            }
                            //存储版本
                            getApplication().getSharedPreferences(FLOW_FILE_PREFIX, Context.MODE_PRIVATE).edit().putString(key, version).apply();
                            //注册下载的流程文件
                            registerFlow(fileName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads the prefix at call time, so a prefix set later by initializeFull still applies to
     * results reported afterwards. Example: prefix "shop" gives "shop_lambo_flow_bt", and a null
     * or empty prefix gives "lambo_flow_bt".
     */
    public static String buildFlowTraceName() {
        return TextUtils.isEmpty(TraceConfig.namePrefix) ? "lambo_flow_bt" : TraceConfig.namePrefix + "_lambo_flow_bt";
    }

    /**
     * 外部不需要注册apollo，但需要在apollo控制台新建实验
     *
     * @param appContext 全局app context
     * @param apolloKey  实验key
     */
    public static void initialize(Application appContext, String apolloKey) {
        // Same as initializeFull with a null prefix, so flow events use the name lambo_flow_bt.
        initializeFull(appContext, apolloKey, null);
    }

    /**
     * 包含初始化的所有参数
     *
     * @param appContext 应用程序上下文
     * @param apolloKey  apollo key
     * @param prefix     prefix for report
     */
    public static void initializeFull(Application appContext, String apolloKey, String prefix) {
        // Must come first: the later steps, including the background tasks and callbacks started
        // below, read these statics.
        application = appContext;
        LamboSDK.apolloKey = apolloKey;
        com.didichuxing.apollo.sdk.IToggle exp = com.didichuxing.apollo.sdk.ApolloToggles.get(LamboSDK.apolloKey);
        // Toggle allowed: settings come from the experiment, and initialized is set even when
        // neither setting is present.
        if (exp != null && exp.allow()) {
            //开关由实验控制
            com.didichuxing.apollo.sdk.IExperiment param = exp.getExperiment();
            String traceBlackList = param.getString("trace_black", "");
            if (!traceBlackList.isEmpty()) {
                //解析黑名单
                loadTraceBlackList(traceBlackList);
            }
            //流程监控开关 1 打开 0 关闭
            int flowMonitorToggle = param.getInt("flow_toggle", 0);
            String cfgInfo = param.getString("flow_config", "");
            // Flow monitoring starts only when flow_toggle is exactly 1 and a config string
            // exists; loading the config also turns on result reporting.
            if (flowMonitorToggle == 1 && !cfgInfo.isEmpty()) {
                //flow文件
                loadFlowConfigs(cfgInfo);
            }
            //完成初始化
            initialized = true;
        } else {
            // Toggle not allowed: only the first launch registers a listener, and the flag is
            // saved before the listener is added. Later launches leave initialized unchanged.
            SharedPreferences sharedPreferences = application.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            boolean isFirstLaunch = sharedPreferences.getBoolean("first_time_launch", true);
            if (isFirstLaunch) {
                sharedPreferences.edit().putBoolean("first_time_launch", false).apply();
                //后续再初始化
                com.didichuxing.apollo.sdk.ApolloToggles.addStateListener(new StateChangeListener() {
                    @Override
                    public void onStateChanged() {
                        // The listener removes itself first, so it acts on one state change only.
                        com.didichuxing.apollo.sdk.ApolloToggles.removeStateListener(this);
                        com.didichuxing.apollo.sdk.IToggle exp = com.didichuxing.apollo.sdk.ApolloToggles.get(getApolloKey());
                        if (exp != null && exp.allow()) {
                            //开关由实验控制
                            com.didichuxing.apollo.sdk.IExperiment param = exp.getExperiment();
                            String traceBlackList = param.getString("trace_black", "");
                            if (!traceBlackList.isEmpty()) {
                                //解析黑名单
                                applyTraceBlackList(traceBlackList);
                            }
                            //流程监控开关 1 打开 0 关闭
                            int flowMonitorToggle = param.getInt("flow_toggle", 0);
                            String cfgInfo = param.getString("flow_config", "");
                            if (flowMonitorToggle == 1 && !cfgInfo.isEmpty()) {
                                //flow文件
                                applyFlowConfig(cfgInfo);
                            }
                        } else {
                            // Reverts the initialized = true that the first-launch path set before
                            // this listener ran.
                            setInitialized(false);
                        }
                    }
                });
                // Set immediately on first launch, before the listener has run; the listener may
                // set it back to false.
                initialized = true;
            }
        }
        // Set after any flow loading has been started. The trace name is read when each result is
        // reported, so results reported after this line use the prefix.
        TraceConfig.namePrefix = prefix;
        TraceConfig.registerForegroundTracking(appContext);
    }

    /**
     * 上报flow数据
     */
    public static void reportFlowResults() {
        // Initializes the monitor with the stored Application, so initialize must have run. Each
        // call passes a new listener to setResultListener.
        FlowMonitor.getInstance().init(application);
        //设置监听
        FlowMonitor.getInstance().setResultListener(new FlowResultListener() {
            @Override
            public void onResult(FlowResult result) {
                if (result == null) {
                    return;
                }
                //结果码为 3000 时不上报
                if (result.resultCode == 3000) {
                    return;
                }

                // Some fields are always added; function and record fields are added only when
                // present. The case id built below depends on which fields exist.
                Map<String, Object> originEvent = new HashMap<>();

                originEvent.put("flow_id", result.flowId);
                //版本号
                originEvent.put("flow_version", result.flowVersion);
                //流程名
                originEvent.put("flow_display_name", result.flowDisplayName);

                //结果码
                originEvent.put("flow_result_code", result.resultCode);

                //首节点id
                originEvent.put("first_node_id", result.firstNodeId);

                //首节点key
                originEvent.put("first_node_key", result.firstNodeKey);

                //尾节点id
                originEvent.put("last_node_id", result.lastNodeId);
                //尾节点key
                originEvent.put("last_node_key", result.lastNodeKey);

                //-----可选部分-----
                //功能id
                if (result.functionId != null) {
                    // function_type is read again when the case id is built, so it contributes
                    // only when functionId is non-null.
                    originEvent.put("function_id", result.functionId);
                    originEvent.put("function_type", result.functionType);
                    originEvent.put("function_name", result.functionName);
                }

                // Used as a set: stid values become keys with null values, so a trace id repeated
                // across records appears once.
                Map<String, Object> traceMap = new HashMap<>(2);
                // The record list goes into the event by reference, so removing stid from record
                // data below still changes what is serialized.
                if (result.activeRecord != null && !result.activeRecord.isEmpty()) {
                    originEvent.put("active_record", result.activeRecord);
                    List<String> recordKeys = new ArrayList<>();
                    for (FlowRecord r : result.activeRecord) {
                        recordKeys.add(r.key);
                        //trace id
                        if (r.data != null && r.data.containsKey("stid")) {
                            Object v = r.data.get("stid");
                            if (v instanceof String) {
                                traceMap.put((String) v, null);
                                r.data.remove("stid");
                                // A data map left empty after stid is removed is replaced by null.
                                if (r.data.size() == 0) {
                                    r.data = null;
                                }
                            }
                        }
                    }
                }

                if (result.abnormalRecord != null && !result.abnormalRecord.isEmpty()) {
                    originEvent.put("abnormal_record", result.abnormalRecord);
                    //首个异常记录
                    FlowRecord fr = result.abnormalRecord.get(0);
                    String firstAbnormal = fr.key;
                    //向前查找异常前最近的节点，拼接路径
                    if (result.activeRecord != null) {
                        // Walks active records from last to first and prefixes the first one that
                        // has a nodeId and a timestamp before the first abnormal record. Example:
                        // active A at 1 and B at 5 with abnormal C at 4: B is skipped and A
                        // matches, giving "A->C".
                        for (int i = result.activeRecord.size() - 1; i >= 0; --i) {
                            FlowRecord r = result.activeRecord.get(i);
                            if (r.nodeId != null && r.timestamp < fr.timestamp) {
                                firstAbnormal = r.key + "->" + firstAbnormal;
                                break;
                            }
                        }
                    }
                    originEvent.put("first_abnormal", firstAbnormal);
                    //trace id
                    for (FlowRecord r : result.abnormalRecord) {
                        // Same stid extraction as for active records, adding to the same trace
                        // set.
                        if (r.data != null && r.data.containsKey("stid")) {
                            Object v = r.data.get("stid");
                            if (v instanceof String) {
                                traceMap.put((String) v, null);
                                r.data.remove("stid");
                                if (r.data.size() == 0) {
                                    r.data = null;
                                }
                            }
                        }
                    }
                }


                //trace list
                String traceList = String.join(", ", traceMap.keySet());
                // Trace ids are joined with ", " in HashMap order; with no trace ids, the field is
                // an empty string.
                originEvent.put("trace", traceList);

                //设置case id：流程id+结果码+首尾节点key（+功能类型）（+首次异常路径）
                String source = result.flowId + result.resultCode + result.firstNodeKey + result.lastNodeKey;
                // The source joins flow id, result code, first node key and last node key as text,
                // then the function type and abnormal path when present. Example: "f1", 2, "a" and
                // "b" with no extras give "f12ab", and its IdGenerator.md5Hex value becomes
                // case_id.
                if (originEvent.containsKey("function_type")) {
                    //加上功能类型
                    source += originEvent.get("function_type");
                }
                if (originEvent.containsKey("first_abnormal")) {
                    //加上异常路径
                    source += originEvent.get("first_abnormal");
                }
                String hashN = IdGenerator.md5Hex(source);
                originEvent.put("case_id", hashN);

                HashMap<String, Object> params = new HashMap<>();
                // The whole event is sent as one JSON string under lm_flow, and it is also logged
                // under the same trace name.
                params.put("lm_flow", GsonUtils.toJson(originEvent));
                String traceName = getFlowTraceName();
                Omega.trackEvent(traceName, params);
                LamboLog.logPrettyJson(traceName, originEvent);
            }
        });
    }

    public static boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from the stored Application, so initialize must have run first.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * @param key        属性key
     * @param customAttr key-value自定义属性
     */
    public static void setTraceAttribute(String key, Object customAttr) {
        TraceConfig.putGlobalAttr(key, customAttr);
    }

    /**
     * Reads a file from app-private storage by name and passes its content to FlowMonitor. A
     * missing or unreadable file is printed and skipped, and the load result is only logged.
     */
    public static void registerFlowFile(String fileName) {
        try {
            LamboLog.ensureEnabled("register flow: " + fileName);
            FileInputStream fis = application.openFileInput(fileName);
            String flowConfigJson = StreamReader.readToString(fis);
            FlowMonitor.getInstance().loadFlowWithCallback(flowConfigJson, new com.didiglobal.lambo.flow.FlowCallback2() {
                @Override
                public void onSuccess(String flowId) {
                    LamboLog.ensureEnabled("register flow success: " + flowId);
                }

                @Override
                public void onFailure(Exception exception) {
                    LamboLog.ensureEnabled("register flow failure: " + exception.getMessage());
                    exception.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on result reporting on the calling thread before scheduling the background work, so
     * reporting is on even if the config cannot be parsed.
     */
    public static void loadFlowConfigs(String flowConfig) {
        //开启流程结果上报
        reportFlowResults();

        ExecutorHolder.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {

                //1.获取配置中的flow数组
                SharedPreferences sharedPreferences = getApplication().getSharedPreferences(FLOW_FILE_PREFIX, Context.MODE_PRIVATE);
                // Snapshot of every stored flow key and version. Keys that get a download are
                // removed from it, so step 4 registers only files already on disk; a download
                // registers its own file when it finishes.
                Map<String, ?> all = sharedPreferences.getAll();

                Type type = new TypeToken<ArrayList<FlowConfig>>() {
                }.getType();

                List<FlowConfig> configList = null;
                try {
                    // An unparseable config is swallowed and leads to the return below, so stored
                    // files are not registered in this run.
                    configList = (List<FlowConfig>) GsonUtils.fromJson(flowConfig, type);
                } catch (Exception e) {
                }

                if (configList == null) {
                    return;
                }

                //2.遍历并校验版本/文件是否存在
                for (FlowConfig config : configList) {
                    // A missing key, version or url makes trim throw, which ends the task for all
                    // remaining entries.
                    String key = config.key.trim();
                    String version = config.version.trim();
                    String flowUrl = config.url.trim();

                    if (version.isEmpty() || flowUrl.isEmpty()) {
                        //版本号或url为空时跳过
                        continue;
                    }

                    //3.从sp中拿出本地版本比较，不同则需要重新下载
                    String localVersion = sharedPreferences.getString(key, null);
                    if (localVersion == null) {
                        //1.从远端下载
                        downloadFlowFile(key, version, flowUrl);
                    } else {
                        int result = compareFlowVersions(localVersion, version);
                        // Stored version older: the old file is deleted before the download. A
                        // stored version newer than the config is kept and registered in step 4.
                        if (result < 0) {
                            //1.从配置中移除并删除旧文件
                            all.remove(key);
                            getApplication().deleteFile(FLOW_FILE_PREFIX + key);
                            //2.下载
                            downloadFlowFile(key, version, flowUrl);
                        } else if (result == 0) {
                            //1.检查文件是否存在
                            File fis = getApplication().getFileStreamPath(FLOW_FILE_PREFIX + key);
                            // Same version but the file is gone: download again instead of
                            // registering a missing file.
                            if (fis == null || !fis.exists()) {
                                //2.从配置中移除
                                all.remove(key);
                                //3.下载
                                downloadFlowFile(key, version, flowUrl);
                            }
                        }
                    }
                }

                //4.注册本地已有的流程文件
                Collection<String> values = all.keySet();
                // Registers each remaining stored key, including keys no longer listed in the
                // config.
                for (String k : values) {
                    //1.检查文件是否存在
                    String fileName = FLOW_FILE_PREFIX + k;
                    File fis = getApplication().getFileStreamPath(fileName);
                    // Removing the stored version makes the next config load download this flow
                    // again.
                    if (fis == null || !fis.exists()) {
                        //2.从配置中清除
                        sharedPreferences.edit().remove(k).apply();
                        continue;
                    }
                    //3.注册可直接用的文件
                    registerFlow(fileName);
                }
            }
        });
    }

    /**
     * 业务公参监听
     *
     * @param listener 监听者
     */
    public static void setTraceListener(ParamTransformer listener) {
        TraceConfig.attrFilter = listener;
    }

    /**
     * 公参提供方
     *
     * @param handler handler实体
     */
    public static void setTraceHandler(ParamProvider handler) {
        TraceConfig.attrProvider = handler;
    }

    /**
     * 打点入接口
     *
     * @param reporter 打点实现
     */
    public static void setTraceReporter(EventReporter reporter) {
        TraceConfig.eventSink = reporter;
    }

    /**
     * 异步解析trace黑名单
     */
    public static void loadTraceBlackList(String jsonData) {
        // Parsing runs on the shared executor, so TraceConfig.traceFilters changes after this call
        // returns.
        ExecutorHolder.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Type type = new TypeToken<ArrayList<TraceBlackConfig>>() {
                }.getType();
                ArrayList<TraceBlackConfig> list = null;
                try {
                    list = (ArrayList<TraceBlackConfig>) GsonUtils.fromJson(jsonData, type);
                } catch (Exception e) {
                }

                // Null, unparseable or empty input leaves the current filters in place.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Maps each trace name to its span names; if a trace name repeats, the last
                // entry's spans are kept.
                Map<String, String[]> r = new HashMap<>(list.size());
                for (TraceBlackConfig config : list) {
                    r.put(config.traceName, config.spanName);
                }

                // Replaces the filter map as a whole rather than merging it with earlier filters.
                TraceConfig.traceFilters = r;
            }
        });
    }

    /**
     * Gson target for one flow config entry, filled from the JSON fields key, version and url.
     */
    public class FlowConfig {
        @SerializedName("key")
        public String key;
        @SerializedName("version")
        public String version;
        @SerializedName("url")
        public String url;
    }

    /**
     * Gson target for one blacklist entry: a trace name and the span names listed for it.
     */
    public class TraceBlackConfig {
        @SerializedName("trace_name")
        public String traceName;
        @SerializedName("span_name")
        public String[] spanName;
    }
}
