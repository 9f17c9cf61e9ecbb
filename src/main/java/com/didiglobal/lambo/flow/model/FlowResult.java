/*
 * Gson-serializable outcome of a flow. It holds a result code, the flow's identity, its first and
 * last nodes, the function involved, extra data, and abnormal and active record lists.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FlowResult {

    // 结束标记
    public static final int CODE_1000 = 1000;
    /**
     * Only the numeric values of these codes are defined here, grouped into 1000, 2000 and 3000
     * ranges.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_3000 = 3000;
    public static final int CODE_3001 = 3001;

    /**
     * A plain int, so nothing here restricts it to the CODE_ constants.
     */
    @SerializedName("result_code")
    public int resultCode;

    @SerializedName("flow_id")
    public String flowId;
    @SerializedName("flow_version")
    public String flowVersion; // 流程版本号
    @SerializedName("flow_display_name")
    public String flowDisplayName;

    /**
     * First and last nodes are each described by both their node id and their node key.
     */
    @SerializedName("first_node_id")
    public String firstNodeId;
    @SerializedName("first_node_key")
    public String firstNodeKey;

    @SerializedName("last_node_id")
    public String lastNodeId;
    @SerializedName("last_node_key")
    public String lastNodeKey;

    /**
     * These three fields use the same JSON keys as FunctionDefinition.
     */
    @SerializedName("function_id")
    public String functionId;
    @SerializedName("function_type")
    public String functionType; // 任务类型
    @SerializedName("function_name")
    public String functionName; // 任务名称

    // 额外信息
    @SerializedName("data")
    public Map<String, Object> data;

    // 异常记录
    @SerializedName("abnormal_record")
    public List<FlowRecord> abnormalRecord;
    /**
     * Serialized under active_record, next to abnormal_record.
     */
    @SerializedName("active_record")
    public List<FlowRecord> activeRecord;

}
