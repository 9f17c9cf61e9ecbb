/*
 * Reports the gap between the two most recent flow records as time_taken, through onResult with
 * peek set to true.
 */
package com.didiglobal.lambo.flow.function;

import com.didiglobal.lambo.flow.model.FlowRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * 最后两个节点相差时长
 */
public class TimeTakenFunction implements FunctionExecutor {

    @Override
    public void execute2(FunctionHandler fh) {
        // 最后两个节点
        int size = fh.records.size();
        // With fewer than two records, no callback fires. For example, timestamps 1000 and 1450
        // give a time_taken of 450.
        if (size >= 2) {
            FlowRecord last = fh.records.get(size - 1);
            FlowRecord sub = fh.records.get(size - 2);
            Map<String, Object> res = new HashMap<>(1);
            res.put("time_taken", last.timestamp - sub.timestamp);
            fh.callback.onResult(res, true);
        }
    }

}
