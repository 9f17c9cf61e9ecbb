// Stands in for the SDK's holder of the host constants, set once by the host app.
package com.didi.sdk.dependency;

public class ConstantHolder {

    private static final ConstantHolder INSTANCE = new ConstantHolder();

    private volatile ConstantListener constantListener;

    public static ConstantHolder getInstance() {
        return INSTANCE;
    }

    public ConstantListener getConstantListener() {
        return constantListener;
    }

    public void setConstantListener(ConstantListener listener) {
        this.constantListener = listener;
    }
}
