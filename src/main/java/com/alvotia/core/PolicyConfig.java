package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.SortedMap;

public class PolicyConfig implements Describable {
    private final Integer priority;
    private final String label;
    private final SortedMap<Integer, Integer> thresholds;

    private PolicyConfig(PolicyConfigBuilder policyConfigBuilder) {
        this.priority = policyConfigBuilder.priority;
        this.label = policyConfigBuilder.label;
        this.thresholds = policyConfigBuilder.thresholds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PolicyConfig policyConfig = (PolicyConfig) obj;
        Integer num = this.priority;
        if (num != null) {
            if (!num.equals(policyConfig.priority)) {
                return false;
            }
        } else if (policyConfig.priority != null) {
            return false;
        }
        String str = this.label;
        if (str != null) {
            if (!str.equals(policyConfig.label)) {
                return false;
            }
        } else if (policyConfig.label != null) {
            return false;
        }
        SortedMap<Integer, Integer> sortedMap = this.thresholds;
        if (sortedMap != null) {
            return sortedMap.equals(policyConfig.thresholds);
        }
        if (policyConfig.thresholds != null) {
            return false;
        }
        return true;
    }

    public SortedMap<Integer, Integer> getThresholds() {
        return this.thresholds;
    }

    @Override
    public int hashCode() {
        Integer num = this.priority;
        int i = 0;
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.label;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        SortedMap<Integer, Integer> sortedMap = this.thresholds;
        if (sortedMap != null) {
            i = sortedMap.hashCode();
        }
        return hashCode2 + i;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getPriority() {
        return this.priority;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class PolicyConfigBuilder {
        private SortedMap<Integer, Integer> thresholds;
        private Integer priority;
        private String label;

        public PolicyConfigBuilder setPriority(Integer num) {
            this.priority = num;
            return this;
        }

        public PolicyConfigBuilder setLabel(String str) {
            this.label = str;
            return this;
        }

        public PolicyConfigBuilder setThresholds(SortedMap<Integer, Integer> sortedMap) {
            this.thresholds = sortedMap;
            return this;
        }

        public PolicyConfig build() {
            return new PolicyConfig(this);
        }
    }
}
