package com.alvotia.core;

public class NoOpSignal implements Describable {}
