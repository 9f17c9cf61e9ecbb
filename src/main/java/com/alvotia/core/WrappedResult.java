/*
 * Carries a ClientInfo session as a Describable; the constructor stores null as given.
 */
package com.alvotia.core;

public class WrappedResult implements Describable {

    private ClientInfo session;

    public WrappedResult(ClientInfo session) {
        this.session = session;
    }

    public ClientInfo getSession() {
        return session;
    }
}
