/*
 * Supplies UpgradeProvider through the service-provider annotation by delegating to the upgrade
 * SDK. startUpgrade asks it to sync updates, and the callback is turned into either onFail with
 * the error code or onSuccess with an UpgradeEntity copied field by field from the response. The
 * upgrade dialog is never shown.
 */
package upgrade;

import android.content.Context;

import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.upgrade.UpgradeLogListener;
import com.didi.global.merchant.foundation.upgrade.UpgradeProvider;
import com.didi.global.merchant.foundation.upgrade.UpgradeResultListener;
import com.didi.global.merchant.foundation.upgrade.VersionUpgradeDialog;
import com.didichuxing.bean.UpdateResponse;
import com.didichuxing.upgrade.UpgradeSDK;

import spi.ServiceProvider;

@ServiceProvider(UpgradeProvider.class)
public class UpgradeSdkAdapter implements UpgradeProvider {
    @Override
    public void showUpgradeDialog(Context context, VersionUpgradeDialog versionUpgradeDialog, UpgradeEntity upgradeEntity) {
        // 不显示弹窗
    }

    @Override
    public void startUpgrade(Context context,
                             final UpgradeLogListener logListener,
                             final UpgradeResultListener resultListener) {
        // The SDK's three callback values are forwarded unchanged to onUpdateResult, which ignores
        // the boolean flag.
        UpgradeSDK.Companion.getInstance().syncUpdates(context, true,
                (errorCode, updateResponse, flag) -> onUpdateResult(resultListener, errorCode, updateResponse, flag));
    }

    public final void onUpdateResult(final UpgradeResultListener resultListener,
                                int errorCode, UpdateResponse updateResponse, boolean flag) {
        // A null response counts as failure even when errorCode is 0, in which case onFail
        // receives 0.
        if (updateResponse == null || errorCode != 0) {
            resultListener.onFail(errorCode);
        } else {
            UpgradeEntity upgradeEntity = toUpgradeEntity(updateResponse);
            resultListener.onSuccess(upgradeEntity);
        }
    }

    /**
     * Copies fourteen response fields one-to-one into the entity; nothing is transformed or
     * validated.
     */
    public final UpgradeEntity toUpgradeEntity(UpdateResponse updateResponse) {
        UpgradeEntity entity = new UpgradeEntity();
        entity.mErrNum = updateResponse.errNum;
        entity.mErrMsg = updateResponse.errMsg;
        entity.mVersion = updateResponse.version;
        entity.mVersionCode = updateResponse.versionCode;
        entity.mVersionId = updateResponse.versionId;
        entity.mTaskId = updateResponse.taskId;
        entity.mUpdateType = updateResponse.updateType;
        entity.mIsForce = updateResponse.isForce;
        entity.mNeedUpdate = updateResponse.needUpdate;
        entity.mUpdateTitle = updateResponse.updateTitle;
        entity.mUpdateDesc = updateResponse.updateDesc;
        entity.mUpdateBtn = updateResponse.updateBtn;
        entity.mIgnoreBtn = updateResponse.ignoreBtn;
        entity.mApkUrl = updateResponse.apkUrl;
        return entity;
    }

}
