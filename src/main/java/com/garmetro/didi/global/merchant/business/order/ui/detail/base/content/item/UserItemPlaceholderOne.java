/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item;

public final class UserItemPlaceholderOne {
}
