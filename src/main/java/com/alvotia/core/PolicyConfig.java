/*
 * Holds a priority, a label and a sorted map of integer thresholds, filled in through
 * PolicyConfigBuilder and read back through getters. equals and hashCode compare all three fields
 * and treat two nulls as equal. Instances therefore behave consistently as map keys or set members
 * only while the thresholds map is left unchanged.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.SortedMap;

public class PolicyConfig implements Describable {
    private final Integer priority;
    private final String label;
    /**
     * Stores the builder's reference without copying it here, so later changes to that map show
     * through getThresholds and alter hashCode.
     */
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
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // PolicyConfig.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PolicyConfig policyConfig = (PolicyConfig) obj;
        Integer ownPriority = this.priority;
        if (ownPriority != null) {
            if (!ownPriority.equals(policyConfig.priority)) {
                return false;
            }
        } else if (policyConfig.priority != null) {
            return false;
        }
        String ownLabel = this.label;
        if (ownLabel != null) {
            if (!ownLabel.equals(policyConfig.label)) {
                return false;
            }
        } else if (policyConfig.label != null) {
            return false;
        }
        SortedMap<Integer, Integer> ownThresholds = this.thresholds;
        if (ownThresholds != null) {
            // Map equality compares entries, so two different SortedMap implementations holding
            // the same pairs count as equal.
            return ownThresholds.equals(policyConfig.thresholds);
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
        Integer ownPriority = this.priority;
        int thresholdsHash = 0;
        // For example, with priority 2, label null and thresholds null: 2*31 = 62, then (62 +
        // 0)*31 = 1922, plus 0 gives 1922.
        int hashCode = (ownPriority != null ? ownPriority.hashCode() : 0) * 31;
        String ownLabel = this.label;
        int hashCode2 = (hashCode + (ownLabel != null ? ownLabel.hashCode() : 0)) * 31;
        SortedMap<Integer, Integer> ownThresholds = this.thresholds;
        if (ownThresholds != null) {
            thresholdsHash = ownThresholds.hashCode();
        }
        return hashCode2 + thresholdsHash;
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
        // Gives Object's default text, the class name and hex hash code, with no field values.
        return super.toString();
    }

    /**
     * Setters return the builder for chaining. Any field left unset stays null, and build performs
     * no checks.
     */
    public static class PolicyConfigBuilder {
        private SortedMap<Integer, Integer> thresholds;
        private Integer priority;
        private String label;

        public PolicyConfigBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public PolicyConfigBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public PolicyConfigBuilder setThresholds(SortedMap<Integer, Integer> thresholds) {
            this.thresholds = thresholds;
            return this;
        }

        public PolicyConfig build() {
            return new PolicyConfig(this);
        }
    }
}
