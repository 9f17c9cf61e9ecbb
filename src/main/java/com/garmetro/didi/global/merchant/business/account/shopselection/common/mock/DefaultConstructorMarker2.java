/*
 * Empty marker type; the only shown use is an argument to ContractorListMockDataGenerate's
 * constructor, which ignores it.
 */
package com.garmetro.didi.global.merchant.business.account.shopselection.common.mock;

public final class DefaultConstructorMarker2 {}
