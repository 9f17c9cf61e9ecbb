// Stand-in for the IM SDK's message-center entry view (the IM server is a host): no unread messages, and no session list opens here.
package com.didi.beatles.im.access.exportUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.didi.beatles.im.utils.IMLog;

import java.util.HashMap;
import java.util.Map;

public class IMMessageEnterView extends FrameLayout {

    public interface IMEnterViewCallBack {
        boolean isLogin();
    }

    private final Map<String, Object> stateMap = new HashMap<>();
    private IMEnterViewCallBack callBack;
    private int needSessionType;

    public IMMessageEnterView(Context context) {
        this(context, null);
    }

    public IMMessageEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateMap.put("number", 0);
    }

    public void setIMEnterViewCallBack(IMEnterViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNeedSessionType(int sessionType) {
        needSessionType = sessionType;
    }

    public Map<String, Object> getStateMap() {
        return stateMap;
    }

    public void handClick() {
        if (callBack != null && !callBack.isLogin()) {
            IMLog.d("[IMMessageEnterView] not logged in");
            return;
        }
        IMLog.d("[IMMessageEnterView] no IM server: no sessions of type " + needSessionType);
    }
}
