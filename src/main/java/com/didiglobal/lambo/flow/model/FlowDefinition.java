/*
 * Gson model of one flow, mapping snake_case JSON keys such as flow_id and node_list onto public
 * fields.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FlowDefinition {

    @SerializedName("flow_id")
    public String flowId;  // 流程唯一标识
    @SerializedName("flow_version")
    public String flowVersion; // 流程版本号
    @SerializedName("flow_display_name")
    public String flowDisplayName;  // 流程名称
    @SerializedName("node_list")
    public FlowNode[] nodeList;  // 节点阶段
    /**
     * Nodes read from break_node_list, held apart from nodeList.
     */
    @SerializedName("break_node_list")
    public FlowNode[] breakNodeList;
    @SerializedName("custom_data")
    public Map<String, String> customData; // 额外信息

}
