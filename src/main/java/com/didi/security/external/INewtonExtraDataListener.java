package com.didi.security.external;

import androidx.annotation.Keep;

/**
 * @Description: 预热额外数据监听器
 */
@Keep
public interface INewtonExtraDataListener {

    /**
     * 获取额外数据
     *
     * @return 额外数据，作为 bizParam 使用
     */
    String getExtraData();
}
