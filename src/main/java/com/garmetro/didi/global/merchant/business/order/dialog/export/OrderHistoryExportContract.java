/*
 * Declares the view and presenter pair for exporting order history. The presenter loads saved
 * emails and sends the report, and the view shows the emails, a loading state and the send result.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

import java.util.List;

public interface OrderHistoryExportContract {
    abstract class View extends MerchantPage<Presenter> {

        /**
         * emailsConfigured tells whether any email was loaded; the presenter passes true exactly
         * when the list is non-empty.
         */
        public abstract void showData(List<String> emails, boolean emailsConfigured);

        public abstract void showLoading();

        public abstract void hideLoading();

        public abstract void sendReportSuccess();

        public abstract void sendReportFailed();
    }

    abstract class Presenter extends HostPagePresenter<View> {

        public abstract void loadData();

        /**
         * start and end bound the reported period, and ignoreDuplicateFile is passed through to
         * the save request.
         */
        public abstract void sendReport(List<String> emails, long start, long end, boolean ignoreDuplicateFile);
    }
}
