package com.didichuxing.blank.monitor.spi

import spi.ServiceApi

// 服务接口
@ServiceApi
interface ResultListener {
    // 检测结果回调
    fun onResult(ret: HashMap<String, Any>?)
}
