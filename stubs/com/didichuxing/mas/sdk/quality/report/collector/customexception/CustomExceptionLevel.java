// Stand-in for the app-quality SDK's severity of a reported custom exception.
package com.didichuxing.mas.sdk.quality.report.collector.customexception;

public enum CustomExceptionLevel {
    ERROR
}
