/*
 * Operations that the handlers in StoreOperationChannel call on the native side.
 */
package app.store;

import java.util.List;

public interface StoreOperations {
    List<String> getRedDotModules();
    boolean isNewBizTimeModule();
    void refreshRedDot();
    void syncData(String data);
}
