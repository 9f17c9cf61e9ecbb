/*
 * SdkException naming the table whose insert failed; getMessage builds its text from a fixed
 * prefix plus the table name on each call. equals and hashCode use only tableName and handle null,
 * so two instances for the same table compare equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;

public class TableException extends SdkException {

    private final String tableName;

    public TableException(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TableException other = (TableException) o;

        return tableName != null ? tableName.equals(other.tableName) : other.tableName == null;
    }

    @Nullable
    @Override
    public String getMessage() {
        return StringBuilderFactory.newBuilder("Database error while inserting in table: ")
                .append(tableName)
                .toString();
    }

    @Override
    public int hashCode() {
        return tableName != null ? tableName.hashCode() : 0;
    }

    public String getTableName() {
        return this.tableName;
    }
}
