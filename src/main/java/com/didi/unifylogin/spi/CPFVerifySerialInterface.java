package com.didi.unifylogin.spi;

import android.app.Activity;
import android.content.Context;

/**
 * The host's CPF (Brazilian tax number) verification, which the login pages start: the host
 * registers it as a service.
 */
public interface CPFVerifySerialInterface {

    /** Whether the CPF verification can run for this user now. */
    interface TestCallback {
        void onFailed();

        void onSuccess();
    }

    /** The verification page's outcome: errno 0 is a pass. */
    interface CpfCallback {
        void onResult(int errno, String msg);
    }

    void testCpf(Context context, TestCallback callback);

    void openCpf(Activity activity, String url, CpfCallback callback);

    void openCpfForce(Activity activity, String url, CpfCallback callback);
}
