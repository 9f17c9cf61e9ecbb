package com.alvotia.core;

public class SdkStartedEvent implements Describable {
}
