package com.alvotia.core;

public class ErrorReportCallback implements ErrorHandler2 {
    private ErrorLogger reporter;
    private Module target;
    private String tag;

    public ErrorReportCallback(ErrorLogger manager, InitStages.InitStage module, String tag) {
        this.reporter = manager;
        this.target = module;
        this.tag = tag;
    }

    @Override
    public void onError(Throwable th) {
        ErrorLogger errorLogger = this.reporter;
        if (errorLogger != null) {
            errorLogger.logDetailed(this.tag, th, this.target, false);
        }
    }
}
