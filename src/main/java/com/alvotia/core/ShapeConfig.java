/*
 * Immutable grid description of rows, columns and a seed, created through its Builder. Value
 * equality and hashing cover all three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ShapeConfig implements Describable {

    private long seed;
    private int rows;
    private int columns;

    private ShapeConfig(Builder builder) {
        this.rows = builder.rows;
        this.columns = builder.columns;
        this.seed = builder.seed;
    }

    /**
     * Rows and columns default to 4 and the seed to 0, so new Builder().build() gives a 4 by 4
     * config with seed 0. Values are not validated, so zero or negative sizes pass through.
     */
    public static class Builder {

        private long seed;
        private int rows = 4;
        private int columns = 4;

        public Builder setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Builder setRows(int rows) {
            this.rows = rows;
            return this;
        }

        public Builder setSeed(long seed) {
            this.seed = seed;
            return this;
        }

        public ShapeConfig build() {
            return new ShapeConfig(this);
        }
    }

    public long getSeed() {
        return this.seed;
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    /**
     * Folds the long seed into 32 bits by XOR of its halves. For 4 rows, 4 columns and seed 0 this
     * gives (31 * 4 + 4) * 31 = 3968.
     */
    @Override
    public int hashCode() {
        int result = this.rows;

        result = 31 * result + this.columns;
        result = 31 * result + (int) (this.seed ^ this.seed >>> 32);

        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        ShapeConfig shapeConfig = (ShapeConfig) object;

        if (this.rows != shapeConfig.rows) {
            return false;
        }

        if (this.columns != shapeConfig.columns) {
            return false;
        }

        return this.seed == shapeConfig.seed;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
