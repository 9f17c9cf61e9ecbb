/*
 * Submits profile details (email, name, extra and remark) for the stored uid and reacts to the
 * result. On success it records the email in LoginStore and runs a serial verification. The
 * presenter resumes when that check is not started, when it fails, or when there is no hosting
 * fragment. Errno 41029 stores the returned email and shows a promo when one is returned. Other
 * errors hide the title bar and show the server's message or the generic network error. An
 * activity result with request code 35 also resumes the flow.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.account.view.SetEmailView;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenterImpl;
import com.didi.unifylogin.spi.CPFVerifySerialInterface;
import com.didi.unifylogin.spi.SerialVerifyUtil;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;
import contract.InputInfoContract;
import store.LoginStore;
import netclient.LoginApi;

import java.io.IOException;

public class InputInfoPresenter extends ResumablePresenterImpl<SetEmailView> implements InputInfoContract {

    public InputInfoPresenter(@NonNull SetEmailView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submit() {
        view.setNoticeText(null);
        // Each field comes from a view getter as mapped here: email from getTitle, name from
        // getErrorText, extra from getHint and remark from getSubmitText.
        SetEmailParam param = new SetEmailParam(context, getSceneCode())
                .setUid(LoginStore.getInstance().getUid())
                .setEmail(view.getTitle())
                .setName(view.getErrorText())
                .setExtra(view.getHint())
                .setRemark(view.getSubmitText());

        LoginApi.getInstance(context).setEmail(param, new NetCallback<SetEmailResponse>() {
            @Override
            public void onFailure(final RpcRequest request, final IOException e) {
                super.onFailure(request, e);
                view.hideTitleBar();
                view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
            }

            @Override
            public void onSuccess(final RpcCallResult<SetEmailResponse> response) {
                super.onSuccess(response);

                final SetEmailResponse t = response.getContent();
                // A response with no content is handled the same way as a network failure.
                if (t == null) {
                    view.hideTitleBar();
                    view.setSecondaryText(context.getResources().getString(R.string.login_unify_net_error));
                    return;
                }
                int errno = t.errno;
                switch (errno) {
                    case 0:
                        // The email and the hasEmail flag are written before verification starts,
                        // so they stay set whatever the serial check later reports.
                        LoginStore.getInstance().setEmail(t.email);
                        LoginStore.getInstance().setHasEmail(true);
                        LoginLogger.log("InputInfoPresenter: finish");
                        CPFVerifySerialInterface.TestCallback serialCallback = new CPFVerifySerialInterface.TestCallback() {
                            @Override
                            public void onFailed() {
                                InputInfoPresenter.this.resume();
                            }

                            @Override
                            public void onSuccess() {
                                // With no Fragment host the flow resumes at once; otherwise
                                // startSerial is called with the fragment, and nothing resumes
                                // here.
                                if (getHostFragment() == null) {
                                    InputInfoPresenter.this.resume();
                                } else {
                                    SerialVerifyUtil.startSerial(null, getHostFragment(), null);
                                }
                            }
                        };
                        // When verifySerial returns false the flow resumes here at once; otherwise
                        // resuming is left to the callback above.
                        if (!SerialVerifyUtil.verifySerial(context, serialCallback)) {
                            InputInfoPresenter.this.resume();
                        }
                        break;
                    case 41029:
                        LoginStore.getInstance().setEmail(t.email);
                        view.hideTitleBar();
                        // A returned promo config is shown in place of the error text; without
                        // one, the server message or the generic error is shown.
                        if (null != t.promoConfig) {
                            view.showPromo(t.promoConfig);
                        } else {
                            view.setSecondaryText(TextUtils.isEmpty(t.error) ? context.getResources().getString(R.string.login_unify_net_error) : t.error);
                        }
                        break;
                    default:
                        view.hideTitleBar();
                        // Errno 51002 also sends the tone_p_x_email_reg event before the error
                        // text is shown.
                        if (t.errno == 51002) {
                            new LoginOmegaUtil("tone_p_x_email_reg").send();
                        }
                        view.setSecondaryText(TextUtils.isEmpty(t.error) ? context.getResources().getString(R.string.login_unify_net_error) : t.error);
                        break;
                }
            }
        });
    }

    /**
     * Resumes the flow when the result for request code 35 comes back.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read, and any other request code is ignored.
        if (requestCode == 35) {
            resume();
        }
    }

    /**
     * Returns the view when it is a Fragment, otherwise null.
     */
    public final Fragment getHostFragment() {
        if (view instanceof Fragment) {
            return (Fragment) view;
        }
        return null;
    }
}
