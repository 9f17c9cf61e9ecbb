/*
 * Pairs an integer rank with a DeviceProfile3, built through its Builder. equals and hashCode
 * cover both fields, so records with the same rank and equal, or both null, info are equal.
 */
package com.alvotia.core;

public class RankedInfo {

    private final int rank;
    private final DeviceProfile3 info;

    /**
     * This constructor is public but only copies the builder's fields, so new RankedInfo(builder)
     * and builder.build() give the same result.
     */
    public RankedInfo(final Builder builder) {
        this.rank = builder.rank;
        this.info = builder.info;
    }

    public DeviceProfile3 getInfo() {
        return this.info;
    }

    public int getRank() {
        return this.rank;
    }

    /**
     * A null info contributes 0, so null info with rank 5 hashes to 31 * 0 + 5 = 5.
     */
    @Override
    public int hashCode() {
        final int result = this.info != null ? this.info.hashCode() : 0;

        return 31 * result + this.rank;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        final RankedInfo that = (RankedInfo) object;

        if (this.rank != that.rank) {
            return false;
        }

        return this.info != null ? this.info.equals(that.info) : that.info == null;
    }

    public static class Builder {

        private int rank;
        private DeviceProfile3 info;

        public Builder setRank(final int rank) {
            this.rank = rank;

            return this;
        }

        public Builder setInfo(final DeviceProfile3 info) {
            this.info = info;

            return this;
        }

        public RankedInfo build() {
            return new RankedInfo(this);
        }
    }
}
