/*
 * Gives the shared shop push base key 113 and the platform offline prompt key as its alert text.
 */
package merchant.push;

public class ShopOfflineNoticePush extends AbstractShopPushListener {

    @Override
    public String getAlertText() {
        return "MERCHANT_SHOP_OFFLINE_BY_PLAFORM";
    }

    @Override
    public int getPushKey() {
        return 113;
    }
}
