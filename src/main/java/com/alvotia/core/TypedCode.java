/*
 * Holds a type code and a status code as an int pair, with value equality over both.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TypedCode {

    private int status;
    private int type;

    /**
     * Arguments come in the order type then status, the reverse of the field declarations.
     */
    public TypedCode(int type, int status) {
        this.type = type;
        this.status = status;
    }

    private String toDisplayName() {
        String displayName;

        switch (this.type) {
            case 0:
                displayName = StringConstants10.ITEM_4;
                break;
            case 1:
                displayName = StringConstants10.ITEM_5;
                break;
            case 2:
                displayName = StringConstants10.ITEM_6;
                break;
            case 3:
                displayName = StringConstants10.ITEM_7;
                break;
            case 5:
                displayName = StringConstants10.ITEM_9;
                break;
            case 7:
                displayName = StringConstants10.ITEM_10;
                break;
            case 8:
                displayName = StringConstants10.ITEM_11;
                break;
            default:
                displayName = StringConstants10.ITEM_8;
        }

        return displayName;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Type is weighted by 31, so (1, 2) hashes to 33 and (2, 1) to 63. Hashes can still collide:
     * (0, 31) and (1, 0) both give 31, and equals tells them apart.
     */
    @Override
    public int hashCode() {
        int result = this.type;
        result = 31 * result + this.status;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        TypedCode otherTyped = (TypedCode) obj;

        if (this.type != otherTyped.type) {
            return false;
        }

        return this.status == otherTyped.status;
    }
}
