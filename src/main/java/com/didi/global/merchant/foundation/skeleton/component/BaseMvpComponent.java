/*
 * MVP variant of the component base: subclasses supply the view and presenter through createV and
 * createP, and the skeleton's onCreateView and onCreatePresenter wrap them to pass down the host
 * page, title bar and feedback display held here. The setters must run before the skeleton creates
 * the view and presenter, because the values are copied in only at creation; later calls change
 * just this component's fields.
 */
package com.didi.global.merchant.foundation.skeleton.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.mvp.MvpComponent;
import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

import app.merchant.feedback.FeedbackDisplay;

public abstract class BaseMvpComponent<V extends MvpView, P extends MvpPresenter> extends MvpComponent<V, P> {

    private Page mHostPage;
    private MerchantTitleBar mMerchantTitleBar;

    private FeedbackDisplay mFeedbackController;

    public BaseMvpComponent(@NonNull ViewGroup container) {
        super(container);
    }

    public abstract V createV();

    public abstract P createP();

    public void setHostPage(Page hostPage) {
        mHostPage = hostPage;
    }

    public void setMerchantTitleBar(MerchantTitleBar merchantTitleBar) {
        mMerchantTitleBar = merchantTitleBar;
    }

    public Page getHostPage() {
        return mHostPage;
    }

    @Override
    public V onCreateView() {
        V v = createV();
        // Only views implementing MerchantPage receive the three references; any other view is
        // returned untouched and gets none of them.
        if (v instanceof MerchantPage) {
            ((MerchantPage) v).setMerchantTitleBar(mMerchantTitleBar);
            ((MerchantPage) v).setFeedbackController(mFeedbackController);
            ((MerchantPage) v).setHostPage(mHostPage);
        }
        return v;
    }

    @Override
    public P onCreatePresenter() {
        P p = createP();
        // Presenters receive only the host page, and only when they implement HostPagePresenter.
        if (p instanceof HostPagePresenter) {
            ((HostPagePresenter) p).setHostPage(mHostPage);
        }
        return p;
    }

    public void setFeedbackController(FeedbackDisplay feedbackController) {
        mFeedbackController = feedbackController;
    }

    public DialogController getDialogController() {
        // Same context lookup as the non-MVP base: throws rather than returning null when the
        // context does not implement DialogController.
        if (getContainer().getContext() instanceof DialogController) {
            return (DialogController) getContainer().getContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
    }
}
