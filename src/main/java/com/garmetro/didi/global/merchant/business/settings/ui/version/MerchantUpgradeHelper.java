/*
 * Shows an upgrade dialog built from an UpgradeEntity and starts the upgrade when the user
 * confirms or retries. Confirm and retry both call startUpgrade, while cancel and ignore only
 * dismiss the dialog. A forced upgrade gets no ignore button and is marked not cancelable.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.upgrade.UpgradeService;
import com.didi.global.merchant.foundation.upgrade.VersionUpgradeDialog;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import kotlin.Unit;

public class MerchantUpgradeHelper {
    public final static String LOG_TAG = "MerchantUpgradeHelperTAG";

    /**
     * The entity must not be null, because its fields are read while the dialog is built. The
     * plain R here comes from the foundation module, so the cancel label names the other R class
     * in full.
     */
    public static void showUpgradeDialog(Context context, ScopeContext scopeContext, UpgradeEntity entity) {
        VersionUpgradeDialog.Builder builder = new VersionUpgradeDialog.Builder()
                .setTitle(entity.mUpdateTitle)
                .setMessage(entity.mUpdateDesc)
                .setPositiveButton(entity.mUpdateBtn,
                        versionUpgradeDialog -> MerchantUpgradeHelper.onUpgradeConfirmed(context, entity, versionUpgradeDialog))
                .setCancelButton(
                        context.getString(com.garmetro.didi.global.merchant.R.string.merchant_common_cancel),
                        versionUpgradeDialog -> MerchantUpgradeHelper.onUpgradeCancelled(versionUpgradeDialog))
                .setRetryButton(
                        context.getString(R.string.merchant_common_retry),
                        versionUpgradeDialog -> MerchantUpgradeHelper.onUpgradeRetry(context, entity, versionUpgradeDialog));
        if (!entity.mIsForce) {
            builder.setNegativeButton(entity.mIgnoreBtn,
                    versionUpgradeDialog -> MerchantUpgradeHelper.onUpgradeIgnored(versionUpgradeDialog));
        } else {
            builder.setCancelable(false);
        }
        builder.create(context).show(scopeContext);
    }

    /**
     * The Unit return type lets this method serve as the builder's callback. It shares
     * startUpgrade with onUpgradeRetry, so both buttons start the same flow.
     */
    public static Unit onUpgradeConfirmed(Context context, UpgradeEntity upgradeEntity,
                                    VersionUpgradeDialog versionUpgradeDialog) {
        startUpgrade(versionUpgradeDialog, context, upgradeEntity);
        return null;
    }

    public static Unit onUpgradeCancelled(VersionUpgradeDialog versionUpgradeDialog) {
        versionUpgradeDialog.dismiss();
        return null;
    }

    public static Unit onUpgradeRetry(Context context, UpgradeEntity upgradeEntity, VersionUpgradeDialog versionUpgradeDialog) {
        startUpgrade(versionUpgradeDialog, context, upgradeEntity);
        return null;
    }

    public static Unit onUpgradeIgnored(VersionUpgradeDialog versionUpgradeDialog) {
        versionUpgradeDialog.dismiss();
        return null;
    }

    /**
     * Does nothing when the entity is null or has an empty mApkUrl; in those cases neither the
     * service nor the tracking event is reached. Otherwise it hands the open dialog to
     * UpgradeService and then records the start with the current version string and the target
     * mVersion.
     */
    public static void startUpgrade(VersionUpgradeDialog versionUpgradeDialog, Context context, UpgradeEntity upgradeEntity) {
        if (upgradeEntity == null) {
            return;
        }
        if (StringUtils.isEmpty(upgradeEntity.mApkUrl)) {
            return;
        }
        UpgradeService.getInstance().showUpgradeDialog(context, versionUpgradeDialog, upgradeEntity);
        MerchantTrackHelper.trackUpgradeStart("1.4.52", upgradeEntity.mVersion);
    }
}
