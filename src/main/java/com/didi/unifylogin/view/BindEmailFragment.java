/*
 * Code-entry page that passes its logic to BindEmailPresenter and puts the messenger's new email
 * into the description text.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.BindEmailPresenter;

public class BindEmailFragment extends VerifyCodeFragment {

    @Override
    public void updateViews() {
        super.updateViews();
        // This is set after super so that it replaces the parent's description.
        descriptionView.setText(getString(R.string.GRider_change_KDCh_XRss, messenger.getNewEmail()));
    }

    @Override
    public BaseCodePresenter createPresenter() {
        return new BindEmailPresenter(this, context);
    }
}
