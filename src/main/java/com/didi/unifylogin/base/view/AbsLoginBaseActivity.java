package com.didi.unifylogin.base.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import store.LoginStore;

/**
 * Hosts the pages of one login flow, one at a time, and the messenger they share. The flow ends
 * when a page reports it finished.
 */
public abstract class AbsLoginBaseActivity extends FragmentActivity {
    private final FragmentMessenger messenger = FragmentMessenger.create();
    /** The flow ended with its result; one that ends without it tells its listener onCancel, once. */
    private boolean answered;

    /** The page the flow opens with; null when it has none, which ends the flow. */
    public abstract AbsLoginBaseFragment createFirstPage();

    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ApiUtils.getTheme());
        super.onCreate(savedInstanceState);
        ApiUtils.getActivityDelegate().onCreate(savedInstanceState, this);
        setContentView(R.layout.login_unify_activity_main);
        if (savedInstanceState == null) {
            AbsLoginBaseFragment firstPage = createFirstPage();
            if (firstPage == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment, firstPage)
                    .commitNow();
        }
    }

    public AbsLoginBaseFragment getCurrentPage() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        return page instanceof AbsLoginBaseFragment ? (AbsLoginBaseFragment) page : null;
    }

    public void switchPage(LoginState from, LoginState to) {
        AbsLoginBaseFragment page = LoginFragmentManager.newPage(to);
        if (page == null) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, page)
                .addToBackStack(to.name())
                .commit();
    }

    /** The user is signed in; the host's interceptor, if any, decides when the flow may close. */
    public void onFlowFinish() {
        LoginListeners.LoginInterceptor interceptor = LoginListenerHolder.getLoginInterceptor();
        if (interceptor == null) {
            finishSignedIn();
            return;
        }
        interceptor.onInterceptor(LoginStore.getInstance().getPhone(), this, new LoginListeners.InterceptorCallback() {
            @Override
            public void onSuccess() {
                finishSignedIn();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                AbsLoginBaseFragment page = getCurrentPage();
                if (page != null) page.setNoticeText(errmsg);
            }
        });
    }

    /** A page ended the flow with this result, e.g. RESULT_OK once a new email is set. */
    public void finishWithResult(int resultCode) {
        answered = resultCode == RESULT_OK;
        setResult(resultCode);
        finish();
    }

    private void finishSignedIn() {
        answered = true;
        setResult(RESULT_OK);
        finish();
        for (LoginListeners.LoginListener listener : LoginListenerHolder.getLoginListeners()) {
            listener.onSuccess(this, LoginStore.getInstance().getToken());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !answered) onFlowCancel();
    }

    /** The flow ended without its result: the sign-in listeners hear it; the other flows tell their own listener. */
    protected void onFlowCancel() {
        for (LoginListeners.LoginListener listener : LoginListenerHolder.getLoginListeners()) {
            listener.onCancel();
        }
    }

    @Override
    public void onBackPressed() {
        AbsLoginBaseFragment page = getCurrentPage();
        if (page != null && page.onBackPressed()) return;
        super.onBackPressed();
    }
}
