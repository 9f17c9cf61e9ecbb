package com.didiglobal.lambo;

import java.util.Map;

/**
 * 事件上报器
 */

public interface EventReporter {
    /**
     * 上报事件
     */
    void report(String name,Map<String,Object> params);
}
