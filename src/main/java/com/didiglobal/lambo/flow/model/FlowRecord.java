/*
 * One entry in a flow's record list. TimeTakenFunction subtracts the timestamp values of the last
 * two entries.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 流程执行节点记录
 */
public class FlowRecord {

    @SerializedName("key")
    public String key;

    // 事件发生时间
    @SerializedName("when")
    public long timestamp;
    // 触发该事件的Node标识
    @SerializedName("node_id")
    public String nodeId;
    // 额外数据
    @SerializedName("data")
    public Map<String, Object> data;

}
