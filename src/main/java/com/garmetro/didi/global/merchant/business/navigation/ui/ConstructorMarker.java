package com.garmetro.didi.global.merchant.business.navigation.ui;

/**
 * Empty class to indicate the source of a code is the constructor of the outer class
 */
public final class ConstructorMarker {
}
