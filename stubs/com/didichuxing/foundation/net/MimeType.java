// Stand-in for the network SDK's media type.
package com.didichuxing.foundation.net;

public final class MimeType {

    public static final MimeType APPLICATION_FORM_URLENCODED = new MimeType("application/x-www-form-urlencoded");

    public static final MimeType APPLICATION_JSON = new MimeType("application/json");

    private final String value;

    private MimeType(String value) {
        this.value = value;
    }

    public static MimeType parse(String value) {
        return value == null ? null : new MimeType(value.trim());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MimeType && ((MimeType) o).value.equalsIgnoreCase(value);
    }

    @Override
    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
