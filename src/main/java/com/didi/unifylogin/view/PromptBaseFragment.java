/*
 * createContentView inflates one shared layout and keeps its widgets in public fields, and
 * updateViews later fills them from the messenger's PromptPageData. createContentView must run
 * before updateViews, because the fields stay null until then. Subclasses supply the login state
 * and any button behaviour, since no click listener is set in this class.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.view.adpter.HintDesListAdapter;

/**
 * Base for prompt pages filled from the messenger's prompt page data. Back navigation is always refused
 * on these pages.
 */
public abstract class PromptBaseFragment extends AbsLoginBaseFragment {

    /**
     * Widget references set in createContentView, read by updateViews and open to subclasses.
     */
    public TextView titleView;
    public TextView subTitleView;
    public TextView subSecondTitleView;
    public ListView hintListView;
    public Button nextButton;

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_prompt, container, false);
        titleView = rootView.findViewById(R.id.tv_title);
        subTitleView = rootView.findViewById(R.id.tv_sub_title);
        subSecondTitleView = rootView.findViewById(R.id.tv_sub_sencend_title);
        hintListView = rootView.findViewById(R.id.lv_des);
        nextButton = rootView.findViewById(R.id.btn_next);
        return rootView;
    }

    @Override
    public LoginPresenterContract createPresenter() {
        return new LoginBasePresenter(this, context);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        PromptPageData pageData = messenger.getPromptPageData();
        // Without page data, every widget keeps its layout defaults and nothing from the messenger
        // is shown.
        if (pageData == null) {
            return;
        }

        titleView.setText(pageData.getTitle());
        subTitleView.setText(pageData.getSubTitle());
        // This code only ever shows the second subtitle and never hides it. An empty value
        // therefore leaves its visibility as the layout or an earlier call left it.
        if (!StringUtils.isEmpty(pageData.getSubSecondTitle())) {
            subSecondTitleView.setText(pageData.getSubSecondTitle());
            subSecondTitleView.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call from the current description list, so the list
        // always reflects the latest page data.
        hintListView.setAdapter(new HintDesListAdapter(context, pageData.getDesList()));
        nextButton.setText(pageData.getButtonText());
    }
}
