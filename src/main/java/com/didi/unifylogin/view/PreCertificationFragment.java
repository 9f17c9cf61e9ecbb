/*
 * Builds the pre-certification screen from the current action's config map: the title, a target
 * url and a list of tag/message prompts shown through HintDesListAdapter. Tapping the next button
 * sends a tracking event and passes the stored url to the presenter. On each resume, the presenter
 * re-checks identity status if LoginAccountUtil.shouldRefresh() says so. setupViews and
 * initListener use the views bound in createContentView, so that method must run first.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.presenter.PreCertificationPresenter;
import com.didi.unifylogin.utils.LoginAccountUtil;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.HintDesListAdapter;

import contract.PreCertificationContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreCertificationFragment extends AbsLoginBaseFillerFragment<PreCertificationContract> {

    public ListView listView;
    public Button nextButton;
    /**
     * Set from the config's "url" entry in setupViews. It stays null when there is no action or
     * config, and is passed unchanged to the presenter on tap.
     */
    public String url;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PRE_CERTIFICATION;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ActionResponse.Action action = this.getAction();
        // Without an action there is nothing to apply, so the title and list keep their layout
        // defaults.
        if (action == null) {
            return;
        }

        Map configJson = action.config;
        LoginLogger.log(logTag + "updateView() - configJson:" + configJson);
        if (configJson != null) {
            // These casts throw ClassCastException if "url" or "title" holds a non-String value.
            url = (String) configJson.get("url");
            titleView.setText((String) configJson.get("title"));

            if (configJson.get("content")!=null){
                // "content" must be a list of maps with "tag" and "msg" keys. Null entries are
                // skipped, so [{tag:A, msg:x}, null] yields one row.
                List<Map> nfos = (List<Map>) configJson.get("content");

                List<PromptContent> promptContents = new ArrayList<>();
                for (int i = 0; i < nfos.size(); i++) {
                    Map item = nfos.get(i);
                    if (item!=null) {
                        promptContents.add(new PromptContent()
                                .setTag((String) item.get("tag"))
                                .setDesc((String) item.get("msg")));
                    }
                }
                // No adapter is set when "content" is absent, which leaves the list empty.
                HintDesListAdapter listAdapter = new HintDesListAdapter(context, promptContents);
                listView.setAdapter(listAdapter);
            }
        }
    }

    @Override
    public PreCertificationContract createPresenter() {
        return new PreCertificationPresenter(this, context);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginOmegaUtil omegaUtil = new LoginOmegaUtil("tone_p_x_login_confm_ck");
                omegaUtil.send();
                // Uses url as last set by setupViews, which may be null.
                presenter.openCertification(url);
            }
        });
    }

    @Override
    public boolean isKeyboardShown() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Identity status is fetched only when the shared refresh flag is raised, not on every
        // resume.
        if (LoginAccountUtil.shouldRefresh()) {
            presenter.checkIdentityStatus();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_pre_certification, container, false);
        // Fills the inherited titleView field that setupViews later writes the config title into.
        titleView = rootView.findViewById(R.id.tv_title);
        listView = rootView.findViewById(R.id.lv_des);
        nextButton = rootView.findViewById(R.id.btn_next);
        return rootView;
    }
}
