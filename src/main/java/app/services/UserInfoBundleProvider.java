/*
 * Builds a new Bundle on each call from the UserSession looked up in ServiceRegistry when the
 * instance is created. It puts the session's phone, uid and token under fixed keys, plus a
 * phonecountrycode entry holding an empty string.
 */
package app.services;

import android.os.Bundle;

import app.service.BundleProvider;

import app.framework.ServiceRegistry;
import app.framework.UserSession;
import spi.ServiceProvider;

@ServiceProvider(BundleProvider.class)
public class UserInfoBundleProvider implements BundleProvider {

    public final UserSession userInfo = ServiceRegistry.get(UserSession.class);


    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("phone", userInfo.getPhone());
        bundle.putString("uid", userInfo.getUid());
        bundle.putString("token", userInfo.getToken());
        bundle.putString("phonecountrycode", "");
        return bundle;
    }
}
