/*
 * Base for skeleton components that build their own view: on attach it inflates the subclass
 * layout and binds ButterKnife fields against the result. It also carries the host page, title bar
 * and feedback display, which callers set through setters; each stays null until set. Dialog and
 * floating controllers are not stored but looked up from the container's context each time, which
 * must be an activity implementing the matching interface.
 */
package com.didi.global.merchant.foundation.skeleton.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.Component;
import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;

import app.merchant.feedback.FeedbackDisplay;

public abstract class BaseComponent extends Component {

    private Page mHostPage;
    private MerchantTitleBar mMerchantTitleBar;

    private FeedbackDisplay mFeedbackController;

    public BaseComponent(@NonNull ViewGroup container) {
        super(container);
    }

    @NonNull
    public abstract View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @Override
    public void onAttach() {
        super.onAttach();
        // The inflated view is only the ButterKnife binding source; this call does not add it to
        // mContainer, so whether it is attached depends on the subclass's inflateLayout.
        ButterKnife.bind(BaseComponent.this, inflateLayout(LayoutInflater.from(mContainer.getContext()), mContainer));
    }

    public void setHostPage(Page hostPage) {
        mHostPage = hostPage;
    }

    public void setMerchantTitleBar(MerchantTitleBar merchantTitleBar) {
        mMerchantTitleBar = merchantTitleBar;
    }

    public Page getHostPage() {
        return mHostPage;
    }

    public MerchantTitleBar getMerchantTitleBar() {
        return mMerchantTitleBar;
    }

    public void setFeedbackController(FeedbackDisplay feedbackController) {
        mFeedbackController = feedbackController;
    }

    public FeedbackDisplay getFeedbackController() {
        return mFeedbackController;
    }

    public DialogController getDialogController() {
        // Throws IllegalStateException instead of returning null, so callers need no null check
        // but must run only while the container's context is an activity implementing
        // DialogController.
        if (getContainer().getContext() instanceof DialogController) {
            return (DialogController) getContainer().getContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
    }

    public FloatingController getFloatingController(){
        // Same lookup as getDialogController, with the same failure when the context does not
        // implement FloatingController.
        if (getContainer().getContext() instanceof FloatingController) {
            return (FloatingController) getContainer().getContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IFloatingController.");
    }
}
