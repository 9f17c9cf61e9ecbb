/*
 * Loads the current shop's export settings and sends an order history report by email through
 * StatisticsRepo. loadData must run first, because it stores shopId and exportSettings, which
 * sendReport reads. loadData also turns the comma-separated email string into a list for the view.
 * sendReport joins the chosen emails back into one comma-separated string and saves the task. Each
 * callback returns early if the presenter is destroyed, so no view is touched after teardown.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.google.android.gms.common.util.ArrayUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.statistics.StatisticsRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.List;

import statisticsmodel.ExportSettings;

public class OrderHistoryExportPresenter extends OrderHistoryExportContract.Presenter {

    public StatisticsRepo statisticsRepo;
    public MerchantRepo merchantRepo;
    public String shopId;
    public ExportSettings exportSettings;

    public OrderHistoryExportPresenter() {
        statisticsRepo = RepoFactory.getRepo(StatisticsRepo.class);
        merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        // Stays null until loadData finds a current shop, which keeps sendReport from doing
        // anything before then.
        shopId = null;
    }

    @Override
    public void loadData() {
        Shop shop = merchantRepo.getCurrentShop();
        if (shop == null) {
            // With no current shop, no loading state is shown and nothing is fetched.
            return;
        }
        getLogicView().showPageLoading();
        shopId = shop.getShopId();
        statisticsRepo.fetchTaskInfo(getScopeContext(), shopId, 3, new BaseRpcCallback<ExportSettings>() {
            @Override
            public void onRpcSuccess(ExportSettings result) {
                if (isDestroyed()) {
                    return;
                }
                exportSettings = result;
                List<String> emails = new ArrayList<>();
                if (!TextUtils.isEmpty(exportSettings.businessExt)) {
                    // For example, "a,b" becomes ["a", "b"]; an empty or null string leaves the
                    // list empty, so showData receives false for emailsConfigured.
                    emails.addAll(ArrayUtils.toArrayList(exportSettings.businessExt.split(",")));
                }
                getLogicView().showData(emails, !emails.isEmpty());
                getLogicView().hidePageLoading();
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                // The base failure handler runs even when the presenter is already destroyed.
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().showPageError(e.getCode(), e.getMessage());
            }
        });

    }

    @Override
    public void sendReport(List<String> emails, long start, long end, boolean ignoreDuplicateFile) {
        // Returns without sending when loadData has not yet stored a shop id.
        if (shopId == null) {
            return;
        }
        MerchantTrackHelper.trackHistoryOrderSendReportClick();
        getLogicView().showLoading();
        StringBuilder emailBuilder = new StringBuilder();
        int size = emails.size();
        // Joins with commas and no trailing separator, so ["a", "b", "c"] becomes "a,b,c" and an
        // empty list gives "".
        for (int i = 0; i < size; ++i) {
            emailBuilder.append(emails.get(i));
            if (i < size - 1) {
                emailBuilder.append(",");
            }
        }
        // Passes the task id taken from the settings that loadData fetched.
        statisticsRepo.saveTask(getScopeContext(), shopId, 3, exportSettings.taskId, start, end, emailBuilder.toString(), ignoreDuplicateFile, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData result) {
                if (isDestroyed()) {
                    return;
                }
                // Loading is hidden before the result is reported, on both success and failure.
                getLogicView().hideLoading();
                getLogicView().sendReportSuccess();
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                getLogicView().sendReportFailed();
            }
        });
    }
}
