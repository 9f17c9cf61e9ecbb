package com.alvotia.core;

import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

public class ExternalFileCheck {

    // Returns null when the check does not apply or the file system cannot be read.
    @Nullable
    public static Boolean hasMarkerFile() {
        Boolean hasMarkerFile = null;
        if (FeatureFlags.isBelowApi29()) {
            try {
                hasMarkerFile = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + PathUtil.getDirName() +
                        File.separatorChar + PathUtil.getFileName()).exists();
            } catch (Throwable ignored) {
            }
        }
        return hasMarkerFile;
    }
}
