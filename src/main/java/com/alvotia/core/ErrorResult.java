package com.alvotia.core;

import java.util.List;

public class ErrorResult implements Describable {
    private final List<String> messages;
    private final String errorMessage;

    public ErrorResult(List<String> messages) {
        this.messages = messages;
        this.errorMessage = null;
    }

    public ErrorResult(WrappedException exception) {
        this.messages = null;
        this.errorMessage = exception.getMessage();
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
