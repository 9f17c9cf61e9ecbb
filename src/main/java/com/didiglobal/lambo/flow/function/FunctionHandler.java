/*
 * Bundles the context one function call needs: its node, its function definition, its flow, the
 * start time, the record lists and the params. It also carries a Callback through which an
 * executor reports a result, a break or an abnormal outcome.
 */
package com.didiglobal.lambo.flow.function;

import com.didiglobal.lambo.flow.model.FlowDefinition;
import com.didiglobal.lambo.flow.model.FlowNode;
import com.didiglobal.lambo.flow.model.FlowRecord;
import com.didiglobal.lambo.flow.model.FunctionDefinition;

import java.util.List;
import java.util.Map;

public class FunctionHandler {

    public FlowNode node; // 当前Node信息
    public FunctionDefinition definition; // 当前函数配置信息
    public FlowDefinition flow; // 当前流程定义信息
    public long startTime; // 开始时间
    public List<FlowRecord> records; // 流程经过的节点记录
    public List<FlowRecord> abnormalRecords; // 异常节点记录
    public Map<String, Object> params;
    public Callback callback;

    /**
     * An executor reports through these methods. The overloads without a map report the outcome
     * with no result data.
     */
    public interface Callback {
        void onResult(Map<String, Object> result, boolean peek);
        void onResult(boolean peek);
        void onResult();
        void onBreak();
        void onBreak(Map<String, Object> result);
        void onAbnormal();
        void onAbnormal(Map<String, Object> result);
    }

}
