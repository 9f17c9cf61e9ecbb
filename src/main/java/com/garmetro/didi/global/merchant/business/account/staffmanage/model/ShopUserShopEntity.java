/*
 * Holds one shop entry of a ShopUser, with its id and name. equals compares both fields while
 * hashCode uses only shopId; objects that are equal therefore share a hash, and two entries with
 * the same id but different names are still distinct.
 */
package com.garmetro.didi.global.merchant.business.account.staffmanage.model;

import androidx.annotation.Keep;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
@Keep
public class ShopUserShopEntity {
	/**
	 * 门店id
	 */
	@JsonField("shopId")
	public String shopId;

	/**
	 * 门店名称
	 */
	@JsonField("shopName")
	public String shopName;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass means a subclass instance is never equal to a base instance.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ShopUserShopEntity entity = (ShopUserShopEntity) obj;
		return Objects.equals(shopName, entity.shopName) && Objects.equals(shopId, entity.shopId);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.shopId);
	}
}
