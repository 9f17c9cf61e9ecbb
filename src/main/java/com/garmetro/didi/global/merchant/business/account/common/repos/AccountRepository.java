/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmetro.didi.global.merchant.business.account.common.repos;

public final class AccountRepository {}
