package checker;

/**
 * Tells whether a shop is on a feature's whitelist.
 */
public interface WhitelistChecker {
    boolean isShopWhitelisted(String shopId);
}
