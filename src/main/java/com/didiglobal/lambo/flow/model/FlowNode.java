/*
 * Gson model of one flow node. It holds identifiers, parent entries, attached functions, custom
 * data and per-node flags read from JSON.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 一个完成流程上的结点
 */
public class FlowNode {

    @SerializedName("node_id")
    public String nodeId; // 结点唯一标识
    @SerializedName("node_key")
    public String nodeKey; // 结点key
    @SerializedName("parents")
    public String[] parents;
    @SerializedName("function_list")
    public FunctionDefinition[] functionList; // 任务列表
    @SerializedName("custom_data")
    public Map<String, Object> customData;// 节点自定义数据
    @SerializedName("allow_repeat")
    public boolean allowRepeat; // 允许多次
    @SerializedName("allow_random")
    public boolean allowRandom;

    // 是否需要打点上报
    @SerializedName("is_upload")
    public boolean isUpload;

    // 流程的异常结束点
    @SerializedName("is_abnormal")
    public boolean isAbnormal;

    // 上报方式
    @SerializedName("upload_mode")
    public int uploadMode;

    /**
     * These three fields have no SerializedName, so Gson maps them by their field names.
     */
    public FlowNode[] childNodes; // 子节点
    /**
     * Gson builds the object through the no-arg constructor and leaves fields absent from the JSON
     * untouched, so enabled and visible stay true when omitted.
     */
    public boolean enabled = true;
    public boolean visible = true;

}
