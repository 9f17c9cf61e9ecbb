/*
 * Holds the string keys under which cached app data is stored, grouped by common configuration,
 * account, navigation, dishes, network errors, web pages, Bluetooth and settings.
 */
package app.cache;

public class CacheKeys {

    // 公共配置相关
    public static final String APP_CONFIG = "cache.common.app.config";
    public static final String ENVIRONMENT = "cache.common.environment";
    public static final String PHONE_PROTECTION = "cache.common.phone.protection";

    // 账号相关
    public static final String MERCHANT = "cache.account.merchant";// 商家
    public static final String SHOP = "cache.account.shop";
    public static final String SHOP_STATUS = "cache.account.shop.status";
    public static final String CONTRACTOR = "cache.account.contractor";

    /**
     * Changing one of these strings points the constant at a separate entry, e.g. with a suffix
     * like .v2; values saved under the old string are no longer read through it.
     */
    public static final String NAVIGATION_DATA = "cache.navigation.data.v2";

    public static final String DISHES_GUIDELINE = "cache.dishes.guideline";
    /**
     * 网络请求错误缓存
     */
    public static final String NET_ERROR_INFO = "cache.net.error.info";

    /**
     * WebView的Html的链接
     */
    public static final String WEB_HTML_URLS = "cache.web.html.urls";

    /**
     * 标记 蓝牙连接的设备
     */
    public static final String BLUETOOTH_CONNECT_DEVICE = "cache.bluetooth.connect.device";

    // 配置类相关
    public static final String SETTING_CONFIG = "cache.setting.config.2";
    public static final String ORDER_RECORD = "cache.order.record.v2";// 已新单提醒的订单列表
    public static final String ORDER_REFUND_RECORD = "cache.order_refund.record.v2";// 已退单提醒的订单列表
}
