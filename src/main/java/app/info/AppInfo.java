/*
 * Supplies the app's identity values to the config layer and is registered as a ConfigProvider
 * through the ServiceProvider annotation. Most getters return constants. The package-name getter
 * instead reads the country code from the MerchantRepo obtained via RepoFactory, so its result
 * depends on that repo's state at call time.
 */
package app.info;

import com.didi.global.merchant.foundation.interconfig.ConfigProvider;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import spi.ServiceProvider;

@ServiceProvider(ConfigProvider.class)
public class AppInfo implements ConfigProvider {

    @Override
    public String getBuildNumber() {
        return String.valueOf(2026060106);
    }

    @Override
    public String getAppId() {
        return String.valueOf(393);
    }

    @Override
    public String getChannel() {
        return "DEFAULT";
    }


    @Override
    public String getPackageName() {
        return RepoFactory.getRepo(MerchantRepo.class).getCountryCode();
    }

    @Override
    public String getAppKey() {
        return "DEFAULT";
    }

    @Override
    public String getVersionName() {
        return "1.4.52";
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
