/*
 * Holds a shop name and id, shown in a DialogList by its name and compared for equality by both
 * fields.
 */
package com.garmetro.didi.global.merchant.business.staff.entity;

import androidx.annotation.Keep;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@Keep
@JsonNullPolicy
public class ShopUserShopEntity implements DialogList.Item {

    @JsonField("shopName")
    public String shopName;

    @JsonField("shopId")
    public String shopId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopUserShopEntity entity = (ShopUserShopEntity) o;
        if (!Objects.equals(shopName, entity.shopName)) {
            return false;
        }
        return Objects.equals(shopId, entity.shopId);
    }

    /**
     * Hashes only shopId. Equal entities share shopId, so equal objects still get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(shopId);
    }

    @Override
    public String title() {
        // The dialog list shows shopName as the item's label.
        return shopName;
    }
}
