// Stand-in for the RPC SDK's wire protocol names.
package com.didichuxing.foundation.rpc;

public enum Protocol {

    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
    QUIC("quic");

    private final String name;

    Protocol(String name) {
        this.name = name;
    }

    public static Protocol get(String name) {
        for (Protocol protocol : values()) {
            if (protocol.name.equals(name)) {
                return protocol;
            }
        }
        return name != null && name.startsWith("h2") ? HTTP_2 : HTTP_1_1;
    }

    @Override
    public String toString() {
        return name;
    }
}
