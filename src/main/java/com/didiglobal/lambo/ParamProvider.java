package com.didiglobal.lambo;

import java.util.Map;

/**
 * 统一参数提供，某些公共参数，可以进行统一应用
 */

public interface ParamProvider {
    /**
     * 提供附加参数
     */
    Map<String,Object> provide();
}
