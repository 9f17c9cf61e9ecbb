package com.alvotia.core;

import java.util.List;

public class SignalRecord4 {
    private final String label;
    private final Long timestamp;
    private final String token;
    private final String category;
    private final Integer priority;
    private final Boolean enabled;
    private final String description;
    private final List<String> tags;
    private final Long expiresAt;

    private SignalRecord4(Builder builder) {
        label = builder.label;
        timestamp = builder.timestamp;
        token = builder.token;
        category = builder.category;
        priority = builder.priority;
        enabled = builder.enabled;
        description = builder.description;
        tags = builder.tags;
        expiresAt = builder.expiresAt;
    }

    public String getLabel() {
        return label;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getCategory() {
        return category;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public static class Builder {
        private String label;
        private Long timestamp;
        private String token;
        private String category;
        private Integer priority;
        private Boolean enabled;
        private String description;
        private List<String> tags;
        private Long expiresAt;

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setExpiresAt(Long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public SignalRecord4 build() {
            return new SignalRecord4(this);
        }
    }
}
