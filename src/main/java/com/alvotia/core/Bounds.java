package com.alvotia.core;

import androidx.annotation.NonNull;

public class Bounds {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    private Bounds(Builder builder) {
        this.left = Builder.readLeft(builder);
        this.right = Builder.readRight(builder);
        this.top = Builder.readTop(builder);
        this.bottom = Builder.readBottom(builder);
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Bounds bounds = (Bounds) obj;
        if (left != bounds.left) return false;
        if (right != bounds.right) return false;
        if (top != bounds.top) return false;
        return bottom == bounds.bottom;
    }

    public int getTop() {
        return top;
    }

    @Override
    public int hashCode() {
        int result = left;
        result = 31 * result + right;
        result = 31 * result + top;
        result = 31 * result + bottom;
        return result;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static Bounds create(CellInfoSnapshot cellInfo) {
        return new Builder()
                .setLeft(cellInfo.getCid())
                .setRight(cellInfo.getLac())
                .setTop(cellInfo.getMcc())
                .setBottom(cellInfo.getMnc())
                .build();
    }

    public static class Builder {

        private int bottom;

        private int top;

        private int left;

        private int right;

        public static int readBottom(Builder instance) {
            return instance.bottom;
        }

        public static int readTop(Builder instance) {
            return instance.top;
        }

        public Builder setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public static int readLeft(Builder instance) {
            return instance.left;
        }

        public Bounds build() {
            return new Bounds(this);
        }

        public static int readRight(Builder instance) {
            return instance.right;
        }

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setRight(int right) {
            this.right = right;
            return this;
        }
    }
}
