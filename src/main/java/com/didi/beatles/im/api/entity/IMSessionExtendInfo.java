package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the server tells about a chat besides its id: the order it is about, the input it allows,
 * its actions and bars.
 */
public class IMSessionExtendInfo implements Serializable {
    public String orderId;
    public List<Integer> actionIds;
    public List<Integer> openActionIds;
    public int input;
    public String qk_key;
    public String watermark;
    public int ack;
    public String lag_ty;
    public String titleExtendInfo;
    public String slink;
    public String payload;
    public Integer barPluginId;
    public BottomBarTopTabData bottomBarTopTabData;
    public List<BottomTabInfo> bottomTabInfoList;
    public List<Integer> longPressActionList;
    public QuickControl quickControl;
    public UserControl userControl;

    public IMSessionExtendInfo() {
    }

    public IMSessionExtendInfo(List<Integer> actionIds, List<Integer> openActionIds, int input, String qk_key,
                               String watermark, int ack, String lag_ty) {
        this.actionIds = actionIds;
        this.openActionIds = openActionIds;
        this.input = input;
        this.qk_key = qk_key;
        this.watermark = watermark;
        this.ack = ack;
        this.lag_ty = lag_ty;
    }

    public static class BottomTabInfo implements Serializable {
        public int id;
        public String name;
    }

    public static class QuickControl implements Serializable {
        public int isSupportAdd;
        public int isSupportImage;
    }

    public static class UserControl implements Serializable {
        public ControlStatus controlStatus;
    }

    public static class ControlStatus implements Serializable {
        public Integer isControl;
        public List<Integer> disableActions;
        public String tips;
    }
}
