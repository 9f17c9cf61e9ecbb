/*
 * Phone-number login page built on the base phone-input fragment: it inflates its own layout,
 * re-points the inherited law and third-party views to that layout, and hands clicks, back presses
 * and resume to a presenter it also uses as a LoginController. initViews must run before
 * initListener, onResume and goBack, because those use loginController and view fields that only
 * initViews sets. A hint image URL is cached so that a later empty request can still show the last
 * image.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.didi.sdk.util.SPUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.LoginPhonePresenterV2;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import app.account.view.RoleSelectView;
import app.locations.LoginProvider;
import presenter.LoginController;
import presenter.LoginPresenter;
import text.SimpleTextWatcher;

import com.didi.unifylogin.api.ApiUtils;

/**
 * 输入手机号
 */
public class InputPhoneFragmentV2 extends InputPhoneFragment implements RoleSelectView {

    /**
     * Same object as presenter, cast in initViews; null until then.
     */
    private LoginController loginController;
    /**
     * Preference key holding the last non-empty hint image URL passed to showPhoneHint.
     */
    public static final String IMAGE_URL_KEY = "unify_login_image_url_key";
    private ImageView preBgImage;
    private View phoneContainer;
    private TextView countryCodeView;
    private TextView phoneInput;

    private ImageView clearPhoneView;

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    public final void setViewVisible(View v, boolean isVisible) {
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhoneHint(String url) {
        // A non-empty URL is saved first. An empty one is replaced by the saved URL, and if
        // nothing was saved, the default "" skips both the image load and the event.
        if (!TextUtils.isEmpty(url)) {
            SPUtils.put(getContext(), IMAGE_URL_KEY, url);
        } else {
            url = (String) SPUtils.get(getContext(), IMAGE_URL_KEY, "");
        }

        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(preBgImage);
            // The tracking event is sent only when an image load was started.
            new LoginOmegaUtil("pub_ibtpaslogin_photo_sw").send();
        }
    }

    @Override
    public void goBack() {
        // The controller handles back first; base navigation runs only when it returns false.
        if (!loginController.onBackPressed()) {
            super.goBack();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        phoneContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginController.onNumberClick();
            }
        });

        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginController.onCountryClick();
            }
        });

        clearPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginController.onDeleteClick();
            }
        });

        // Keeps the clear button in step with the text: empty text gives GONE, any text gives
        // VISIBLE.
        phoneEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    clearPhoneView.setVisibility(View.GONE);
                } else {
                    clearPhoneView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public boolean isKeyboardShown() {
        // Always reports the keyboard as hidden.
        return false;
    }

    @Override
    public void hideCodeInput() {
        // Clearing the text also fires the watcher above, which hides the clear button.
        phoneEditText.setText("");
    }


    @Override
    public boolean onBackPressed() {
        return loginController.onBackPressed();
    }

    @Override
    public void onResume() {
        // The controller is told before super.onResume. The calling code is reread on every
        // resume, so a country changed elsewhere shows on return.
        loginController.onPageResume();
        super.onResume();
        countryCodeView.setText(CountryManager.getInstance().getCurrentCountry().calling_code);
    }

    @Override
    public LoginPresenter createPresenter() {
        // Must implement LoginController, because initViews casts the presenter to it.
        return new LoginPhonePresenterV2(this, context);
    }

    @Override
    public View createContentView2(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_phone_v2, container, false);
    }

    @Override
    public int getPageId() {
        return 2;
    }

    @Override
    public void initViews(View rootView) {
        // Super runs first, since presenter, headerView and messenger are read below.
        super.initViews(rootView);
        loginController = (LoginController) presenter;
        headerView.setVisibility(View.GONE);
        phoneContainer = rootView.findViewById(R.id.ll_phone_container);

        preBgImage = rootView.findViewById(R.id.iv_login_pre_bg);

        // Inherited law fields now point to the v2 views, so base logic acts on this layout.
        lawLayout = (LinearLayout) rootView.findViewById(R.id.ll_law2);
        lawCheckBox = (CheckBox) rootView.findViewById(R.id.cb_law2);
        lawTextView = (TextView) rootView.findViewById(R.id.tv_law2);
        lawTextView.setText(ApiUtils.getLawText());
        lawCheckBoxLayout = (LinearLayout) rootView.findViewById(R.id.ll_cb_law2);

        countryCodeView = (TextView) rootView.findViewById(R.id.tv_switch_country_code2);
        phoneInput = rootView.findViewById(R.id.et_phone2);

        // Hides the base layout's law row and third-party hint.
        setViewVisible(rootView.findViewById(R.id.ll_law), false);
        setViewVisible(rootView.findViewById(R.id.rl_third_party_hint), false);

        phoneInput.setText(messenger.getPhone());

        //第三方快捷登录
        thirdPartyGridView = (GridView) rootView.findViewById(R.id.gv_third_party2);
        loginController.bindViews(rootView, headerView);

        clearPhoneView = rootView.findViewById(R.id.iv_clear_phone);


        // An empty URL makes showPhoneHint fall back to the cached image.
        showPhoneHint("");
    }

    @Override
    public void trackSocialClick(LoginProvider provider) {
        // The event records which provider was tapped.
        new LoginOmegaUtil("pub_ibtpaslogin_social_ck", provider).send();
    }
}
