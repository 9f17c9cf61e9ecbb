package com.alvotia.core;

import java.util.Set;

/**
 * A request to change the watched activity transitions: type 1 adds the tagged transitions, type 2
 * removes them; the payload is the handler told about the transitions.
 */
public class Payload2 implements Describable {
    private final int type;
    private final Set<IntPair> tags;
    private final TaggedEventHandler<ShapeConfig> payload;

    private Payload2(Builder builder) {
        this.type = builder.type;
        this.tags = builder.tags;
        this.payload = builder.payload;
    }

    public int getType() {
        return type;
    }

    public Set<IntPair> getTags() {
        return tags;
    }

    public TaggedEventHandler<ShapeConfig> getPayload() {
        return payload;
    }

    public static class Builder {
        private final int type;
        private Set<IntPair> tags;
        private TaggedEventHandler<ShapeConfig> payload;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setTags(Set<IntPair> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setPayload(TaggedEventHandler<ShapeConfig> payload) {
            this.payload = payload;
            return this;
        }

        public Payload2 build() {
            return new Payload2(this);
        }
    }
}
