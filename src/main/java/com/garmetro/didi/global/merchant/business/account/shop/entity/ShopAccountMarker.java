/*
 * Empty marker interface with no members, implemented by ShopAccountEntity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

public interface ShopAccountMarker {
}
