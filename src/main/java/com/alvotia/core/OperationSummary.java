package com.alvotia.core;

public interface OperationSummary extends Describable {
}
