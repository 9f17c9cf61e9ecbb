package callback;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;

import login.LoginPageView;

/**
 * A passport callback bound to a login page: answers reach the page only while it is alive, and an
 * answer the page does not handle shows the server's message as the notice.
 */
public abstract class ResponseCallback<T extends BaseResponse> extends NetCallback<T> {
    private final LoginPageView page;
    private final boolean hideLoading;

    public ResponseCallback(LoginPageView view) {
        this(view, true);
    }

    /** hideLoading false leaves the progress shown on an answer, for callers that go on to another request. */
    public ResponseCallback(LoginPageView view, boolean hideLoading) {
        this.page = view;
        this.hideLoading = hideLoading;
    }

    /** Returns true when the answer was handled; false shows the server's message. */
    public abstract boolean handleResponse(T response, int errno, String error);

    public void handleError(RpcRequest request) {
    }

    @Override
    public void onSuccess(RpcCallResult<T> result) {
        super.onSuccess(result);
        if (!page.isAlive()) return;
        T response = result.getContent();
        if (response == null) {
            page.setProgressVisible(false);
            page.setNoticeResId(R.string.login_unify_net_error);
            handleError(result.getRequest());
            return;
        }
        if (hideLoading) page.setProgressVisible(false);
        if (!handleResponse(response, response.errno, response.error)) {
            page.setProgressVisible(false);
            page.setNoticeText(response.error);
        }
    }

    @Override
    public void onFailure(RpcRequest request, IOException e) {
        super.onFailure(request, e);
        if (!page.isAlive()) return;
        page.setProgressVisible(false);
        page.setNoticeResId(R.string.login_unify_net_error);
        handleError(request);
    }
}
