package com.alvotia.core;

public final class ProcessPaths {

    public static final String LINE_MARKER = CryptoHelper.decryptToString(new byte[]{});
    public static final String PID_FILE_FORMAT = CryptoHelper.decryptToString(new byte[]{});
}
