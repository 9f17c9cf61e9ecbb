package com.didiglobal.lambo;

import java.util.Map;

/**
 * 参数变换器，可以将所有透传参数扩展修改，进行转换
 */

public interface ParamTransformer {
    /**
     * 转换参数
     */
    Map<String,Object> transform(Map<String,Object> params);

}
