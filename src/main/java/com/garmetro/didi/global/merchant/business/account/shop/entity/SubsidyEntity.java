/*
 * Single-field subsidy model bound from the platformSubsidy JSON key and compared by value.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import java.util.Objects;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy()
public class SubsidyEntity {
    @JsonField(value = "platformSubsidy")
    public String platformSubsidy;
    
    public SubsidyEntity() {
        super();
    }
    
    @Override()
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubsidyEntity that = (SubsidyEntity) o;
        return platformSubsidy != null ? platformSubsidy.equals(that.platformSubsidy) : that.platformSubsidy == null;
    }
    
    @Override()
    public int hashCode() {
        // Objects.hash over the one field, so equal entities, including two with null
        // platformSubsidy, get the same hash.
        return Objects.hash(platformSubsidy);
    }
}
