package app.service;

/**
 * Callers depend only on this single method to get the account id.
 */
public interface AccountIdProvider {

    /**
     * 获取accountId
     *
     * @return accountId
     */
    String getAccountId();

}
