package com.alvotia.core;

public class LogWrapper {
    private ErrorLogger mErrorLogger;
    public LogWrapper(ErrorLogger pErrorLogger) {
        mErrorLogger = pErrorLogger;
    }

    public void logError(String pE, Throwable pException) {
        if(mErrorLogger != null) {
            mErrorLogger.log(pE, pException, InitStages.STREAM);
        }
    }
}
