/*
 * Immutable value pairing a name with a UserAddress, created only through the nested builder.
 * build copies the builder's current references, so one builder can produce several instances and
 * later setter calls leave already-built ones unchanged. Equality and hashing cover both fields
 * and treat null as a value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public final class ClientInfo {
    private final String name;
    private final UserAddress metadata;

    /**
     * Each setter returns the builder for chaining; any field never set stays null in the built
     * object.
     */
    public static class ClientInfoBuilder {
        private String name;
        private UserAddress metadata;

        public String getName() {
            return this.name;
        }

        public UserAddress getMetadata() {
            return this.metadata;
        }

        public ClientInfoBuilder setMetadata(UserAddress userMetadata) {
            this.metadata = userMetadata;
            return this;
        }

        public ClientInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }

    private ClientInfo(ClientInfoBuilder clientInfoBuilder) {
        this.name = clientInfoBuilder.getName();
        this.metadata = clientInfoBuilder.getMetadata();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Compares classes exactly; since the class is final this accepts the same objects an
            // instanceof check would.
            if (ClientInfo.class == obj.getClass()) {
                ClientInfo clientInfo = (ClientInfo) obj;
                String ownName = this.name;
                if (ownName != null ? !ownName.equals(clientInfo.name) : clientInfo.name != null) {
                    return false;
                }
                UserAddress userMetadata = this.metadata;
                return userMetadata != null ? userMetadata.equals(clientInfo.metadata) : clientInfo.metadata == null;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String ownName = this.name;
        int metadataHash = 0;
        // Name hash times 31 plus the metadata hash, nulls counting as 0; e.g. both fields null
        // hash to 0.
        int hashCode = (ownName != null ? ownName.hashCode() : 0) * 31;
        UserAddress userMetadata = this.metadata;
        if (userMetadata != null) {
            metadataHash = userMetadata.hashCode();
        }
        return hashCode + metadataHash;
    }

    public String getName() {
        return this.name;
    }

    public UserAddress getMetadata() {
        return this.metadata;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
