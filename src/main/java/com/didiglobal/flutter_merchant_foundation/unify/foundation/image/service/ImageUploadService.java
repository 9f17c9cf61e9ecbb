/*
 * Declares image and logo upload operations that report their progress through keep-alive
 * callbacks. Each callback holds the messenger and a callback name. Every UploadStatus it receives
 * is sent over one shared callback channel, tagged with that name, so that one channel serves
 * every pending upload.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.image.service;

import dravitro.KeepAliveCallback;
import dravitro.EventListener;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import media.model.UploadStatus;

/**
 * Implementations are also EventListeners, which lets the channel code pass the service itself as
 * the handler of each callback.
 */
public interface ImageUploadService extends EventListener {

  /**
   * 上传图片
   *
   * @param picType 图片类型
   * @param path 文件路径
   * @param mime_type 图片文件 mime_type
   * @param callback 上传结果回调
   */
  void uploadImage2(
      long picType,
      String path,
      String mime_type,
      ImageUploadService.OnUploadImageCallback callback);

  /**
   * 上传 logo 图片
   *
   * @param picType 图片类型
   * @param path 文件路径
   * @param mime_type 图片文件 mime_type
   * @param callback 上传结果回调
   */
  void uploadLogoImage2(
      long picType,
      String path,
      String mime_type,
      ImageUploadService.OnUploadLogoImageCallback callback);

  /**
   * Callback for uploadImage2; the callbackName field it sends is inherited from
   * KeepAliveCallback.
   */
  public static class OnUploadImageCallback extends KeepAliveCallback {
    private BinaryMessenger messenger;

    public OnUploadImageCallback(
        BinaryMessenger messenger, String callbackName, EventListener handler) {
      super(callbackName, handler);
      this.messenger = messenger;
    }

    /**
     * Sends {"callbackName": name, "data": status map} with no reply handler. data must be
     * non-null, because toMap is called on it.
     */
    public void onEvent(UploadStatus data) {
      Map map = new HashMap();
      map.put("callbackName", callbackName);
      map.put("data", data.toMap());
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
              StandardMessageCodec.INSTANCE);
      channel.send(map);
    }
  }

  /**
   * Logo counterpart of OnUploadImageCallback; it sends the same message shape to the same
   * channel.
   */
  public static class OnUploadLogoImageCallback extends KeepAliveCallback {
    private BinaryMessenger messenger;

    public OnUploadLogoImageCallback(
        BinaryMessenger messenger, String callbackName, EventListener handler) {
      super(callbackName, handler);
      this.messenger = messenger;
    }

    public void onEvent(UploadStatus data) {
      Map map = new HashMap();
      map.put("callbackName", callbackName);
      map.put("data", data.toMap());
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
              StandardMessageCodec.INSTANCE);
      channel.send(map);
    }
  }
}
