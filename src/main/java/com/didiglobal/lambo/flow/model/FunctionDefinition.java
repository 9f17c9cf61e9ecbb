/*
 * Gson model of one function configured on a node. customData holds string options, and
 * TimingDetectionRunnable reads its duration key from there.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FunctionDefinition {

    @SerializedName("function_id")
    public String functionId;
    @SerializedName("function_type")
    public String functionType; // 任务类型
    @SerializedName("function_name")
    public String functionName; // 任务名称
    @SerializedName("custom_data")
    public Map<String, String> customData; // 额外信息

}
