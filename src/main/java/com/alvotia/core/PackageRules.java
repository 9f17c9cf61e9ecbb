/*
 * Holds a name and three string arrays (allowed, blocked, required), created only through the
 * chaining builder. The arrays are stored and returned by reference, so changing an array passed
 * to a setter or returned by a getter changes this instance and its hash code. Equality and
 * hashing compare array contents, not identity.
 */
package com.alvotia.core;

import java.util.Arrays;

public class PackageRules {
    private final String[] allowed;
    private final String[] blocked;
    private final String name;
    private final String[] required;

    /**
     * The builder's getters exist so the private constructor can read its fields; any array never
     * set stays null.
     */
    public static class PackageRulesBuilder {
        private String[] allowed;
        private String[] blocked;
        private String name;
        private String[] required;

        public String getName() {
            return this.name;
        }

        public String[] getAllowed() {
            return this.allowed;
        }

        public String[] getBlocked() {
            return this.blocked;
        }

        public String[] getRequired() {
            return this.required;
        }

        public PackageRulesBuilder setAllowed(String[] allowedHosts) {
            this.allowed = allowedHosts;
            return this;
        }

        public PackageRulesBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public PackageRulesBuilder setRequired(String[] requiredHosts) {
            this.required = requiredHosts;
            return this;
        }

        public PackageRulesBuilder setBlocked(String[] blockedHosts) {
            this.blocked = blockedHosts;
            return this;
        }

        public PackageRules build() {
            return new PackageRules(this);
        }
    }

    private PackageRules(PackageRulesBuilder packageRulesBuilder) {
        this.name = packageRulesBuilder.getName();
        this.allowed = packageRulesBuilder.getAllowed();
        this.blocked = packageRulesBuilder.getBlocked();
        this.required = packageRulesBuilder.getRequired();
    }

    public String[] getAllowed() {
        return this.allowed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PackageRules packageRules = (PackageRules) obj;
        String ownName = this.name;
        if (ownName != null ? !ownName.equals(packageRules.name) : packageRules.name != null) {
            return false;
        }
        // Arrays.equals treats two null arrays as equal but a null and an empty array as
        // different, and order counts: {"a","b"} and {"b","a"} are unequal.
        if (!Arrays.equals(this.allowed, packageRules.allowed)) {
            return false;
        }
        if (!Arrays.equals(this.blocked, packageRules.blocked)) {
            return false;
        }
        return Arrays.equals(this.required, packageRules.required);
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        String ownName = this.name;
        // Arrays.hashCode of a null array is 0; the name hash and then each array's hash are
        // folded in with a factor of 31.
        return ((((((ownName != null ? ownName.hashCode() : 0) * 31) + Arrays.hashCode(this.allowed)) * 31) + Arrays.hashCode(this.blocked)) * 31) + Arrays.hashCode(this.required);
    }

    public String[] getBlocked() {
        return this.blocked;
    }

    public String[] getRequired() {
        return this.required;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
