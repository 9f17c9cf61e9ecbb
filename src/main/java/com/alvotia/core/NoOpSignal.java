package com.alvotia.core;

public class NoOpSignal implements MarkerInterface {}
