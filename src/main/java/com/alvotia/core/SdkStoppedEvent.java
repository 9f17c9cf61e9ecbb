package com.alvotia.core;

public class SdkStoppedEvent implements Describable {
}
