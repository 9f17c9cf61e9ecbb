package com.didi.unifylogin.spi;

import androidx.fragment.app.Fragment;

import android.content.Context;

import spi.ServiceLoaderUtil;

/**
 * Runs the host's CPF verification as the step after the user's info is filled in, when the host offers one.
 */
public class SerialVerifyUtil {

    /** Starts the check and returns true, or returns false when the host has no CPF verification. */
    public static boolean verifySerial(Context context, CPFVerifySerialInterface.TestCallback callback) {
        if (ServiceLoaderUtil.getFirstService(CPFVerifySerialInterface.class) == null) {
            return false;
        }
        CPFVerifyHelper.testCpf(context, callback);
        return true;
    }

    /** Opens the host's verification page from this fragment. */
    public static void startSerial(String url, Fragment fragment, CPFVerifySerialInterface.CpfCallback callback) {
        CPFVerifyHelper.openCpf(fragment.getActivity(), url, callback != null ? callback : (errno, msg) -> {
        });
    }
}
