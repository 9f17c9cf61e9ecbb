package com.didi.unifylogin.spi;

import android.app.Activity;
import android.content.Context;

import spi.ServiceLoaderUtil;

/**
 * Starts the host's CPF verification; without a host service the test fails and a page
 * answers ERRNO_UNAVAILABLE.
 */
public class CPFVerifyHelper {
    public static final int ERRNO_UNAVAILABLE = -1;

    private static CPFVerifySerialInterface service() {
        return ServiceLoaderUtil.getFirstService(CPFVerifySerialInterface.class);
    }

    public static void testCpf(Context context, CPFVerifySerialInterface.TestCallback callback) {
        CPFVerifySerialInterface service = service();
        if (service == null) {
            callback.onFailed();
        } else {
            service.testCpf(context, callback);
        }
    }

    public static void openCpf(Activity activity, String url, CPFVerifySerialInterface.CpfCallback callback) {
        CPFVerifySerialInterface service = service();
        if (service == null) {
            callback.onResult(ERRNO_UNAVAILABLE, null);
        } else {
            service.openCpf(activity, url, callback);
        }
    }

    public static void openCpfForce(Activity activity, String url, CPFVerifySerialInterface.CpfCallback callback) {
        CPFVerifySerialInterface service = service();
        if (service == null) {
            callback.onResult(ERRNO_UNAVAILABLE, null);
        } else {
            service.openCpfForce(activity, url, callback);
        }
    }
}
