/*
 * Handles push key 123 without reading its Object-typed payload; it only asks the merchant repo to
 * fetch the order switch.
 */
package merchant.push;

import app.repo.RepoProvider;

public class ShopClearPush extends BaseMessageListener<Object> {

    @Override
    public Class<?> getEntityClass() {
        return Object.class;
    }

    @Override
    public void handleMessage(final Object data) {
        RepoProvider.getMerchantRepo().fetchOrderSwitch(null);
    }

    @Override
    public int getPushKey() {
        return 123;
    }
}
