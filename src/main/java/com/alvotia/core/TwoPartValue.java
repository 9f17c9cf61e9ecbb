/*
 * Holder of a primary string, an optional secondary string and an optional Boolean, with value
 * equality over all three.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TwoPartValue {
    private final String primaryValue;
    private final String secondaryValue;
    /**
     * Boxed Boolean with three states: true, false, and null when not given.
     */
    private final Boolean flag;

    /**
     * Single-value form: secondaryValue and flag stay null.
     */
    public TwoPartValue(String primaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = null;
        this.flag = null;
    }

    public TwoPartValue(String primaryValue, String secondaryValue, Boolean flag) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.flag = flag;
    }

    public String getPrimaryValue() {
        return this.primaryValue;
    }

    public String getSecondaryValue() {
        return this.secondaryValue;
    }

    public Boolean getFlag() {
        return this.flag;
    }

    /**
     * Null-safe field-by-field comparison: two nulls in the same field count as equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            TwoPartValue that = (TwoPartValue)o;
            if (this.primaryValue != null) {
                if (!this.primaryValue.equals(that.primaryValue)) {
                    return false;
                }
            } else if (that.primaryValue != null) {
                return false;
            }

            if (this.secondaryValue != null) {
                if (!this.secondaryValue.equals(that.secondaryValue)) {
                    return false;
                }
            } else if (that.secondaryValue != null) {
                return false;
            }

            return this.flag != null ? this.flag.equals(that.flag) : that.flag == null;
        } else {
            return false;
        }
    }

    /**
     * Null fields add 0, and the fields are combined with 31 in declaration order. So
     * TwoPartValue("a") and TwoPartValue("a", null, null) are equal and share a hash.
     */
    public int hashCode() {
        int result = this.primaryValue != null ? this.primaryValue.hashCode() : 0;
        result = 31 * result + (this.secondaryValue != null ? this.secondaryValue.hashCode() : 0);
        result = 31 * result + (this.flag != null ? this.flag.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
