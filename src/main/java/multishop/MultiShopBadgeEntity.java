package multishop;

/**
 * 多门店入口角标：可操作的门店数，以及是否有子账号
 */
public class MultiShopBadgeEntity {
    private int shopCount;
    private boolean hasSubAccount;

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public boolean isHasSubAccount() {
        return hasSubAccount;
    }

    public void setHasSubAccount(boolean hasSubAccount) {
        this.hasSubAccount = hasSubAccount;
    }
}
