package com.didi.flutter_merchant_manager.merchant_uni_api.operation.biz_time;

import app.uni.model.ApiResult;

import com.garmetro.didi.global.merchant.flutter.PluginRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 营业时间与 Flutter 的通道
 */
public class BizTimePlugin {
  public interface Result<T> {
    void result(T reply);
  }

  public BinaryMessenger messenger;

  public void attach(BinaryMessenger binaryMessenger) {
    this.messenger = binaryMessenger;
    PluginRegistry.INSTANCE.registerPlugin(this);
  }

  /**
   * 切换营业时间模式并回调结果
   */
  public void updateBizTimeMode(long mode, Result<ApiResult> result) {
    BasicMessageChannel<Object> channel = new BasicMessageChannel<>(messenger,
        "com.didi.flutter.uni_api.BizTimePlugin.updateBizTimeMode",
        new StandardMessageCodec());
    Map<String, Object> args = new HashMap<>();
    args.put("mode", mode);
    channel.send(args, reply -> {
      if (result != null) {
        result.result(ApiResult.fromMap((Map<String, Object>) reply));
      }
    });
  }
}
