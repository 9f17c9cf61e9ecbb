/*
 * String keys passed to MerchantStorageManager. Each value becomes both the entry key inside a
 * storage and part of that storage's name, so each key gets a storage of its own per level and id.
 */
package com.garmetro.didi.global.merchant.common.storage;

import android.annotation.SuppressLint;

/**
 * Storage keys used in this app
 */
@SuppressLint("HideUtilityClassConstructor")
public class StorageKeys {

    //订单页面
    public static final String ORDER_RECORD = "storage.order.record";
    /**
     * Changing any value here changes the storage name built in createStorage, so data saved under
     * the old value is no longer read.
     */
    public static final String ORDER_RECORD_UPDATED = "storage.order.record.updated";
    public static final String ORDER_REFUND_RECORD = "storage.order.refund.record";
    public static final String ORDER_REFUND_RECORD_UPDATED = "storage.order.refund.record.updated";
    public static final String ORDER_CONTRACT_RECORD = "storage.order.contract.record";
    public static final String ORDER_REPLACE_ITEM_RULE_NOT_SHOW_AGAIN = "storage.order.replace.item.rule.not.show.again";

    public static final String OPERATION_PIC_ADD_TIMES="storage.operation.pic.add.times";
    public static final String OPERATION_PIC_LOGO_ADD_TIMES="storage.operation.pic.logo.add.times";
    public static final String OPERATION_PIC_HEAD_ADD_TIMES="storage.operation.pic.head.add.times";
    public static final String OPERATION_PIC_STORE_LOCATION_ADD_TIMES="storage.operation.pic.store.location.add.times";
    public static final String OPERATION_CAMERA_GUDE_SHOW = "storage.operation.camera.gude.show";

    /**
     * The constants carry no level; the same key used at GLOBAL, USER and SHOP names three
     * different storages.
     */
    public static final String SETTING_CONFIG = "storage.setting.config";
    /**
     * Unlike its neighbours, this value ends in a dot; any suffix a caller adds becomes part of
     * the storage name as well.
     */
    public static final String ORDER_DELIVER_CODE_PIC_DISMISSED ="storage.order.deliver.code.pic.dismissed.";
    public static final String SETTING_CONFIG_UPDATED = "storage.setting.config.updated";
    public static final String SETTING_CONFIG_UPDATED_IS_MULTI_SHOP_OPEN = "storage.setting.config.updated.is.multi.shop.open";

    public static final String NET_ERROR_INFO = "storage.net.error.info";
    public static final String NET_ERROR_INFO_UPDATED = "storage.net.error.info.updated";

    public static final String BLUETOOTH_CONNECT_DEVICE = "storage.bluetooth.connect.device";
    public static final String BLUETOOTH_CONNECT_DEVICE_UPDATED = "storage.bluetooth.connect.device.updated";

    public static final String WEB_HTML_URLS = "storage.web.html.urls";
    public static final String DOWNGRADE = "storage.downgrade";
    public static final String SPLASH_PIC="storage.splash.pic";

    public static final String SUNMI_SN = "storage.sunmi.sn";
    public static final String FIRST_OPEN="storage.first.open";

    public static final String COMMON_POLLING_INTERVAL = "storage.common.polling.interval";

    public static final String COMMON_PRINTER_INFO = "storage.common.printer.info";
    public static final String COMMON_PRINTER_MODEL = "storage.common.printer.model";
    public static final String COMMON_PRINTER_MODEL_V1 = "storage.common.printer.model.v1";
    public static final String COMMON_PRINTER_MODEL_V2 = "storage.common.printer.model.v2";
    public static final String COMMON_PRINTER_CONNECT = "storage.common.printer.connect";

    public static final String COMMON_CONFIG = "storage.common.config";
    public static final String COMMON_CONFIG_MODULE_SHOWN = "storage.common.config.module.shown";

    public static final String COMMON_INTRODUCE_ENTER = "storage.common.introduce.enter";
    public static final String COMMON_INTRODUCE_WELCOME_SHOWN = "storage.common.introduce.welcome.shown";
    public static final String COMMON_INTRODUCE_HOME_GUIDE_SHOWN = "storage.common.introduce.home.guide.shown";
    public static final String COMMON_OPEN_CHECK_SUCCESS = "storage.common.open.check.success";

    /**
     * A key must be read with the getter of the type it was written with to hit the cache; e.g. a
     * value set with setLong and read with getInt skips the cached Long and goes to storage.
     */
    public static final String POLLING_NEW_ORDERS_INTERNAL = "storage.polling.new.orders.internal";
    public static final String POLLING_ING_ORDERS_INTERNAL = "storage.polling.ing.orders.internal";

    /**
     * clearUidStorage clears this key at USER level while the uid is still set, before dropping
     * the user storages.
     */
    public static final String ACCOUNT_SHOP_ID="storage.account.shop.id";
    public static final String ACCOUNT_MERCHANT = "storage.account.merchant";
    public static final String ACCOUNT_MERCHANT_UPDATED = "storage.account.merchant.updated";

    public static final String ACCOUNT_CONTRACTOR = "storage.account.contractor";
    public static final String ACCOUNT_CONTRACTOR_UPDATED = "storage.account.contractor.updated";

    /**
     * Each *_UPDATED constant is its own key, so it lives in a storage separate from the value key
     * it sits beside.
     */
    public static final String ACCOUNT_SHOP = "storage.account.shop";
    public static final String ACCOUNT_SHOP_UPDATED = "storage.account.shop.updated";
    public static final String ACCOUNT_SHOP_STATUS= "storage.account.shop.status";
    public static final String ACCOUNT_SHOP_STATUS_UPDATED = "storage.account.shop.status.updated";
    public static final String ACCOUNT_MULTIPLE_SHOP_IDS = "storage.account.multiple_shop_ids";

    public static final String NAVIGATION_GOOD_STORE_CLICK = "storage.navigation.good.store.click";
    /**
     * This value is a prefix of NAVIGATION_DATA_UPDATED, but keys are matched whole, so the two
     * remain separate entries and storages.
     */
    public static final String NAVIGATION_DATA = "storage.navigation.data";
    public static final String NAVIGATION_DATA_UPDATED = "storage.navigation.data.updated";
}
