package com.alvotia.core;

/**
 * One signal's contribution to a similarity comparison: the signal kind (mode 0 wifi, 1 location,
 * 2 cells, 3 activity), its score, whether it matched, whether it counts as flagged, and the
 * details the report shows for that kind.
 */
public class Config3 {
    private final int mode;
    private final boolean matched;
    private final Boolean flag;
    private final Aggregate options;
    private final Integer limit;
    private final String label;
    private final Double ratio;
    private final Integer count;
    private final Float scale;
    private final double offset;

    private Config3(Builder builder) {
        this.mode = builder.mode;
        this.matched = builder.matched;
        this.flag = builder.flag;
        this.options = builder.options != null ? builder.options : new Aggregate();
        this.limit = builder.limit;
        this.label = builder.label;
        this.ratio = builder.ratio;
        this.count = builder.count;
        this.scale = builder.scale;
        this.offset = builder.offset;
    }

    public static Config3 create(int mode) {
        return new Builder().setMode(mode).build();
    }

    public int getMode() {
        return mode;
    }

    public boolean isMatched() {
        return matched;
    }

    public boolean isFlagged() {
        return Boolean.TRUE.equals(flag);
    }

    public Boolean getFlag() {
        return flag;
    }

    public Aggregate getOptions() {
        return options;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public Double getRatio() {
        return ratio;
    }

    public Integer getCount() {
        return count;
    }

    public Float getScale() {
        return scale;
    }

    public double getOffset() {
        return offset;
    }

    public static class Builder {
        private int mode;
        private boolean matched;
        private Boolean flag;
        private Aggregate options;
        private Integer limit;
        private String label;
        private Double ratio;
        private Integer count;
        private Float scale;
        private double offset;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMatched(boolean matched) {
            this.matched = matched;
            return this;
        }

        public Builder setFlag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setOptions(Aggregate options) {
            this.options = options;
            return this;
        }

        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setRatio(Double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder setScale(Float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setOffset(double offset) {
            this.offset = offset;
            return this;
        }

        public Config3 build() {
            return new Config3(this);
        }
    }
}
