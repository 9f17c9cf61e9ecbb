package com.alvotia.core;

public class NullListener implements Describable {
}
