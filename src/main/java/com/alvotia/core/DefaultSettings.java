package com.alvotia.core;

public class DefaultSettings implements Describable {
}
