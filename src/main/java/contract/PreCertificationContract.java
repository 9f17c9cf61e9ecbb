package contract;

import com.didi.unifylogin.base.presenter.ResumablePresenter;

/**
 * Presenter of the page before the identity check: opens the check's web page, and goes on once the server says it passed.
 */
public interface PreCertificationContract extends ResumablePresenter {
    void openCertification(String url);

    void checkIdentityStatus();
}
