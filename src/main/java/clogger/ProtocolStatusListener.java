/*
 * Callback that receives an event name with an integer status.
 */
package clogger;

import androidx.annotation.RestrictTo;

/**
 * 通知上层协议库工作状态的接口
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ProtocolStatusListener {

    void protocolStatus(String eventName, int statu);

}
