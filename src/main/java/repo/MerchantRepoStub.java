/*
 * Base class for a merchant repository in which every operation except setSettingConfig throws
 * RuntimeException with ERROR_MESSAGE, so a subclass must override each method it is meant to
 * support and any call that reaches this class fails loudly. The methods cover settings, print
 * options, shop selection, upgrade checks and RPC requests that report through callbacks.
 */
package repo;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingUnique;

import app.print.entity.SystemSettingEntity;

import functions.BiConsumer2;

import io.reactivex.processors.BehaviorProcessor;

public abstract class MerchantRepoStub extends Repo<Void> {

    /**
     * One message is shared by every throwing method, so the stack trace, not the text, shows
     * which call reached this class.
     */
    public final static String ERROR_MESSAGE = "Can not call RepoInterface";

    /**
     * Unlike every other method this one does nothing, so a config set on a subclass that does not
     * override it is dropped without error.
     */
    public void setSettingConfig(SettingConfig settingConfig) {

    }

    public void requestList(ScopeContext context, int flag, int merchantId, BaseRpcCallback<NullData> caller) {
        // The exception is thrown before the callback is touched, so caller never receives a
        // success or failure from this default.
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void setNotify(ScopeContext context, boolean isNotify, int shopId, BaseRpcCallback<Object> caller) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void requestAction(ScopeContext context, int shopId, BaseRpcCallback<Object> caller) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void setPrintType(int printType) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void sendCommand(ScopeContext context, int shopId, BaseRpcCallback<BaseResponse> caller) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void checkUpgrade(ScopeContext context, Context ctx, BiConsumer2<UpgradeEntity, Throwable> cb) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public int getStatus() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    /**
     * Callers that subscribe through this default get an exception instead of a processor to
     * observe.
     */
    public BehaviorProcessor<SettingConfig> observeSettingConfig() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public int getPageSize() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public BehaviorProcessor<SystemSettingEntity> observeState() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    /**
     * setSettingConfig stores nothing here, so a subclass must override both methods for a config
     * to be read back after it is set.
     */
    public SettingConfig getSettingConfig() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public SettingUnique getSettingUnique() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void clearCache() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public boolean isAutoPrint() {
        throw new RuntimeException(ERROR_MESSAGE);
    }
    
    public boolean isConnected() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public boolean isLoggedIn() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public boolean isSupported() {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void fetchPrintTemplates(ScopeContext context, BaseRpcCallback<SystemSettingEntity> cb) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void setAutoPrint(boolean isAutoPrint) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void setPrintCount(int printCount) {
        throw new RuntimeException(ERROR_MESSAGE);
    }

    public void setShop(Shop shop) {
        throw new RuntimeException(ERROR_MESSAGE);
    }
}
