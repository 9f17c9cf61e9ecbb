/*
 * Defines the string event ids and attribute keys reported for the share panel: showing it,
 * tapping or cancelling a channel, showing or tapping refresh, showing the slide page, and the
 * channel result. The nested classes only group constants.
 */
package com.didi.onekeyshare.track;

public final class OmegaEventId {
    public static final String EMPTY_VALUE = "";
    /**
     * 分享弹层点击
     */
    public static final String SHARE_CHANNEL_CLICK = "share_chanel_ck";
    /**
     * 点击取消
     */
    public static final String SHARE_CANCEL_CLICK = "share_cancel_ck";
    /**
     * 刷新按钮点击
     */
    public static final String SHARE_REFRESH_CLICK = "share_refresh_ck";
    /**
     * 渠道结果
     */
    public static final String SHARE_CHANNEL_RESULT = "share_chanel_result";
    /**
     * 刷新显示
     */
    public static final String SHARE_REFRESH_SHOW = "share_refresh_sw";
    /**
     * 分享滑页显示
     */
    public static final String SHARE_SLIDEPAGE_SHOW = "share_slidepg_sw";
    /**
     * 分享弹层显示
     */
    public static final String SHARE_WINDOW_SHOW = "share_window_sw";

    public static final class EventLabel {

    }

    /**
     * Keys for the attributes attached to the events above: channel, resource id, share type and
     * source.
     */
    public static final class AttrKey {
        /**
         * 渠道名
         */
        public static final String CHANNEL = "chanel";
        /**
         * 业务线名称
         */
        public static final String RESOURCEID = "resource_id";
        /**
         * 分享类型
         */
        public static final String TYPE = "share_chanel_type";
        /**
         * 来源
         */
        public static final String SOURCE = "share_chanel_source";
    }
}
